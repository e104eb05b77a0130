/*
 * Gson model nesting a Location and a Viewport; either is null if absent.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class Geometry (
    @SerializedName("location") var location: Location? = null,
    @SerializedName("viewport") var viewport: Viewport? = null
)
