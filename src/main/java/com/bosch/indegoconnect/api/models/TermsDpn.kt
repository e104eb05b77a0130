/*
 * Groups two CurrentAcceptedLatest records, one for terms and conditions and one for the data
 * protection notice.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class TermsDpn(
    @SerializedName("termsAndConditions")
    var termsAndConditions: CurrentAcceptedLatest? = null,
    @SerializedName("dataProtectionNotice")
    var dataProtectionNotice: CurrentAcceptedLatest? = null
)
