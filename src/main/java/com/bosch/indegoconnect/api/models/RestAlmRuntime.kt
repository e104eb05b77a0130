package com.bosch.indegoconnect.api.models

import unnamed.SerializedName

/**
 * Either field stays null when its key is missing.
 */
data class RestAlmRuntime(
    @SerializedName("session")
    var session: RestRuntimeData? = null,
    @SerializedName("total")
    var total: RestRuntimeData? = null
)
