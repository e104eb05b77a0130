package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Both the list and its elements may be null.
 */
data class AddressComponent(
  @field:cb0("long_name")
  var longName: String? = null,
  @field:cb0("short_name")
  var shortName: String? = null,
  @field:cb0("types")
  var types: List<String?>? = null
)
