package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Defaults on every parameter give Kotlin a no-argument constructor too.
 */
data class AddressList(
  @field:cb0("description")
  var description: String? = null
)
