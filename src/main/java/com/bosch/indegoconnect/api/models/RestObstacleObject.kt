/*
 * Wraps a single nullable Int that Gson reads from the JSON key obstacle.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class RestObstacleObject ( 

    @SerializedName("obstacle")
    var obstacle: Int? = null

)
