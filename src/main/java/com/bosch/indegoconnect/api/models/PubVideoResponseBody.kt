package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * The url is nullable, so callers must handle its absence.
 */
data class PubVideoResponseBody(

    @cb0("url")
    var url: String? = null,
)
