/*
 * Gson model holding one nullable description, read from the "description" key.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AddressList(
  @field:SerializedName("description")
  var description: String? = null
)
