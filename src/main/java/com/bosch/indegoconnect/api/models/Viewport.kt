package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Either corner may be null, and nothing here requires both to be set.
 */
data class Viewport(
    @JsonName("northeast")
    var northeast: Northeast? = null,
    @JsonName("southwest")
    var southwest: Southwest? = null,
)
