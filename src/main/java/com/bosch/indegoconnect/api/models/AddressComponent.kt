/*
 * Gson model for one address component: long and short names plus type labels, all nullable.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AddressComponent(
  @field:SerializedName("long_name")
  var longName: String? = null,
  @field:SerializedName("short_name")
  var shortName: String? = null,
  @field:SerializedName("types")
  var types: List<String?>? = null
)
