package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * All seven fields default to null, so a no-argument instance leaves every value unset.
 */
data class AuthenticateRequestBody(
    @field:cb0("accept_tc_id") var acceptTcId: String? = null,
    @field:cb0("app_version") var appVersion: String? = null,
    @field:cb0("device") var device: String? = null,
    @field:cb0("dvc_manuf") var dvcManuf: String? = null,
    @field:cb0("dvc_type") var dvcType: String? = null,
    @field:cb0("os_type") var osType: String? = null,
    @field:cb0("os_version") var osVersion: String? = null
)
