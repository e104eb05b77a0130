/*
 * Gson request body naming a target state and a strategy; each enum is written as its
 * @SerializedName string, and Gson's default settings omit null fields.
 */
package com.bosch.indegoconnect.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

data class AlmStateRequestBody(

    @SerializedName("state")
    var state: StateEnum? = null,

    @SerializedName("strategy")
    var strategy: StrategyEnum? = null

) {

    /**
     * The value string repeats the serialized name, so code can read the wire text without Gson.
     */
    @Keep
    enum class StrategyEnum(val value: String) {
        @SerializedName("intensive")
        INTENSIVE("intensive"),

        @SerializedName("restart")
        RESTART("restart")
    }

    @Keep
    enum class StateEnum(val value: String) {
        @SerializedName("mow")
        MOW("mow"),

        @SerializedName("returnToDock")
        RETURNTODOCK("returnToDock"),

        @SerializedName("pause")
        PAUSE("pause")
    }
}
