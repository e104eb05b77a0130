/*
 * Gson model pairing two version strings; a key missing from the JSON leaves its field null.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class CurrentAcceptedLatest (

@SerializedName("currentAcceptedVersion")
var currentAcceptedVersion: String? = null,
@SerializedName("latestVersion")
var latestVersion: String? = null

)
