package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * All fields default to null, so a body built with some arguments leaves the rest null.
 */
data class AlmUpdateRequestBody(

    @cb0("alm_name")
    var almName: String? = null,

    @cb0("blade_life_threshold")
    var bladeLifeThreshold: Int? = null,

    @cb0("needs_service")
    var isNeedsService: Boolean? = null,

    @cb0("opDataLevel")
    var opDataLevel: OpDataLevelEnum? = null

) {

    /**
     * Each value repeats its annotation string, so change both together.
     */
    enum class OpDataLevelEnum(val value: String) {
        @cb0("ONE")
        ONE("ONE"),

        @cb0("TWO")
        TWO("TWO")
    }
}
