package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Both coordinates default to null, so callers must check before using them.
 */
data class Northeast (

  @cb0("lat") var lat : Double? = null,
  @cb0("lng") var lng : Double? = null
)
