/*
 * Gson-mapped reply carrying a single video url, null when absent.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class PubVideoResponseBody(

    @SerializedName("url")
    var url: String? = null,
)
