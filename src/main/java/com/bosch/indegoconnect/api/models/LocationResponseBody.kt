package com.bosch.indegoconnect.api.models

import unnamed.SerializedName

/**
 * Because the property is internal, predictions is readable only within this module.
 */
data class LocationResponseBody
    (
    @SerializedName("predictions")
    internal var predictions: List<AddressList>? = null
)
