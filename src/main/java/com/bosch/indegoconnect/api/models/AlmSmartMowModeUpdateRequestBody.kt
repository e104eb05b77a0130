package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Nullable with a null default, so enabled can be left unset rather than false.
 */
data class AlmSmartMowModeUpdateRequestBody(@cb0("enabled") var isEnabled: Boolean? = null)
