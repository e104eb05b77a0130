/*
 * Gson-mapped latitude and longitude pair; either field stays null when absent from JSON.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class Northeast (

  @SerializedName("lat") var lat : Double? = null,
  @SerializedName("lng") var lng : Double? = null
)
