/*
 * Maps ping timings for Gson: request, response and total Long values plus an ip string, all null
 * by default.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlpPing(
    @field:SerializedName("alpRequestInMs") var alpRequestInMs: Long? = null,
    @field:SerializedName("alpResponseInMs") var alpResponseInMs: Long? = null,
    @field:SerializedName("ip") var ip: String? = null,
    @field:SerializedName("totalInMs") var totalInMs: Long? = null
)
