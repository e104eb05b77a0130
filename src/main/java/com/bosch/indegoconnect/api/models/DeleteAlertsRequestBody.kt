/*
 * Gson model holding a list of id strings under the JSON key "ids".
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class DeleteAlertsRequestBody (
        @SerializedName("ids")
        var ids: List<String>? = null
    )
