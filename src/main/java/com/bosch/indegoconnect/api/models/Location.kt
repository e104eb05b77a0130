/*
 * Gson model of a latitude and longitude pair; each Double is null when missing.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class Location (

    @SerializedName("lat") var lat: Double? = null,
    @SerializedName("lng") var lng: Double? = null

)
