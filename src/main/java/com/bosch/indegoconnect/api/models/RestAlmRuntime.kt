/*
 * Pairs two RestRuntimeData values under the JSON keys session and total.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class RestAlmRuntime(
    @SerializedName("session")
    var session: RestRuntimeData? = null,
    @SerializedName("total")
    var total: RestRuntimeData? = null
)
