package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Both fields default to null, so a missing charge or operate stays distinct from zero.
 */
data class RestRuntimeData ( 

    @cb0("charge")
    var charge: Int? = null,

    @cb0("operate")
    var operate: Int? = null

)
