/*
 * Gson model holding the JSON "predictions" array as AddressList items, with the property visible
 * only within its module.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class LocationResponseBody
    (
    @SerializedName("predictions")
    internal var predictions: List<AddressList>? = null
)
