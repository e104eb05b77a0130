/*
 * Gson model with one nullable flag bound to the JSON key "approved", not "isApproved".
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class FirmwareConfirmNotificationRequestBody (
    @SerializedName("approved")
    var isApproved: Boolean? = null
)
