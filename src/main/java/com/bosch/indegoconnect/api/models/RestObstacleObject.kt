package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Obstacle defaults to null, so an unset value stays distinct from zero.
 */
data class RestObstacleObject ( 

    @cb0("obstacle")
    var obstacle: Int? = null

)
