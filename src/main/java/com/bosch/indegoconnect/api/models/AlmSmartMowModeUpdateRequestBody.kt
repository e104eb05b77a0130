/*
 * Gson request body whose one nullable flag is written under the JSON key enabled.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmSmartMowModeUpdateRequestBody(@SerializedName("enabled") var isEnabled: Boolean? = null)
