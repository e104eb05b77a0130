/*
 * Authentication request body that describes the client through app_version, device, dvc_manuf,
 * dvc_type, os_type and os_version, plus accept_tc_id. Every value is a nullable string that
 * defaults to null.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AuthenticateRequestBody(
    @field:SerializedName("accept_tc_id") var acceptTcId: String? = null,
    @field:SerializedName("app_version") var appVersion: String? = null,
    @field:SerializedName("device") var device: String? = null,
    @field:SerializedName("dvc_manuf") var dvcManuf: String? = null,
    @field:SerializedName("dvc_type") var dvcType: String? = null,
    @field:SerializedName("os_type") var osType: String? = null,
    @field:SerializedName("os_version") var osVersion: String? = null
)
