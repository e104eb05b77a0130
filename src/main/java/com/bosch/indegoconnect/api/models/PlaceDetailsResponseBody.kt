package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Every field defaults to null; result may be absent even when status is set.
 */
data class PlaceDetailsResponseBody (

  @cb0("html_attributions" ) var htmlAttributions : List<Any>? = null,
  @cb0("result"            ) var result           : Result?    = null,
  @cb0("status"            ) var status           : String?    = null

)
