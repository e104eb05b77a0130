/*
 * Holds setup flags that Gson parses from camelCase keys, and a key missing from the response
 * leaves its property null, which is distinct from an explicit false.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmSetupStatusResponseBody(
    @SerializedName("hasAutoCal")
    var isHasAutoCal: Boolean? = null,
    @SerializedName("hasIntegrityCheckPassed")
    var isHasIntegrityCheckPassed: Boolean? = null,
    @SerializedName("hasMap")
    var isHasMap: Boolean? = null,
    @SerializedName("hasOwner")
    var isHasOwner: Boolean? = null,
    @SerializedName("hasPin")
    var isHasPin: Boolean? = null
)
