/*
 * Holds the charge and operate values from JSON; either stays null when its key is absent.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class RestRuntimeData ( 

    @SerializedName("charge")
    var charge: Int? = null,

    @SerializedName("operate")
    var operate: Int? = null

)
