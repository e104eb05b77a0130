/*
 * Holds the smart mow enabled flag parsed by Gson, which stays null when the key is absent.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmSmartMowModeResponseBody(
    @SerializedName("enabled")
    var isEnabled: Boolean? = null
)
