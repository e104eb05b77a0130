/*
 * Gson pair of nullable Northeast and Southwest objects, keyed by their lowercase names.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class Viewport(
    @SerializedName("northeast")
    var northeast: Northeast? = null,
    @SerializedName("southwest")
    var southwest: Southwest? = null,
)
