/*
 * Carries the fields of a create request, which Gson writes under the snake_case keys. Every
 * value, including the manufacturing date and version fields, is a nullable String passed as text.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmCreateRequestBody(
    @SerializedName("alm_bare_toolnumber")
    var almBareToolnumber: String? = null,
    @SerializedName("alm_commsmodule_version")
    var almCommsmoduleVersion: String? = null,
    @SerializedName("alm_firmware_version")
    var almFirmwareVersion: String? = null,
    @SerializedName("alm_iccid")
    var almIccid: String? = null,
    @SerializedName("alm_manufacturing_date")
    var almManufacturingDate: String? = null,
    @SerializedName("alm_sn")
    var almSn: String? = null
)
