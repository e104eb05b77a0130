/*
 * Body for changing a user, in which each new_ field holds a replacement value and old_pswd holds
 * the current password; every field defaults to null.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class UserModifyRequestBody(
    @SerializedName("new_country")
    var newCountry: String? = null,
    @SerializedName("new_display_name")
    var newDisplayName: String? = null,
    @SerializedName("new_email")
    var newEmail: String? = null,
    @SerializedName("new_language")
    var newLanguage: String? = null,
    @SerializedName("new_pswd")
    var newPswd: String? = null,
    @SerializedName("old_pswd")
    var oldPswd: String? = null
)
