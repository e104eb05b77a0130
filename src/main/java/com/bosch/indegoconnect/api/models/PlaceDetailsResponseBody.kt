/*
 * Gson-mapped place details reply holding a status string, attribution entries and a nested
 * Result, each null when missing.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class PlaceDetailsResponseBody (

  @SerializedName("html_attributions" ) var htmlAttributions : List<Any>? = null,
  @SerializedName("result"            ) var result           : Result?    = null,
  @SerializedName("status"            ) var status           : String?    = null

)
