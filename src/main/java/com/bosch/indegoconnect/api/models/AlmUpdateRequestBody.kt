/*
 * Gson request body of settings to change; Gson's default settings drop null fields, so only
 * values that were set are sent.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmUpdateRequestBody(

    @SerializedName("alm_name")
    var almName: String? = null,

    @SerializedName("blade_life_threshold")
    var bladeLifeThreshold: Int? = null,

    @SerializedName("needs_service")
    var isNeedsService: Boolean? = null,

    @SerializedName("opDataLevel")
    var opDataLevel: OpDataLevelEnum? = null

) {

    /**
     * Each wire string equals its constant name.
     */
    enum class OpDataLevelEnum(val value: String) {
        @SerializedName("ONE")
        ONE("ONE"),

        @SerializedName("TWO")
        TWO("TWO")
    }
}
