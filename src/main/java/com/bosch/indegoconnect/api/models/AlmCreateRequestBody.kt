package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * All fields are optional strings left null when unset; nothing here validates their format.
 */
data class AlmCreateRequestBody(
    @cb0("alm_bare_toolnumber")
    var almBareToolnumber: String? = null,
    @cb0("alm_commsmodule_version")
    var almCommsmoduleVersion: String? = null,
    @cb0("alm_firmware_version")
    var almFirmwareVersion: String? = null,
    @cb0("alm_iccid")
    var almIccid: String? = null,
    @cb0("alm_manufacturing_date")
    var almManufacturingDate: String? = null,
    @cb0("alm_sn")
    var almSn: String? = null
)
