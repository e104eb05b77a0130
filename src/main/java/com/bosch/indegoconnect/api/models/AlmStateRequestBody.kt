package com.bosch.indegoconnect.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as cb0

/**
 * Both fields default to null, so a body can be built with only a state or only a strategy.
 */
data class AlmStateRequestBody(

    @cb0("state")
    var state: StateEnum? = null,

    @cb0("strategy")
    var strategy: StrategyEnum? = null

) {

    /**
     * Keep stops code shrinking from removing or renaming this enum. Each value repeats its
     * annotation string, so change both together.
     */
    @Keep
    enum class StrategyEnum(val value: String) {
        @cb0("intensive")
        INTENSIVE("intensive"),

        @cb0("restart")
        RESTART("restart")
    }

    @Keep
    enum class StateEnum(val value: String) {
        @cb0("mow")
        MOW("mow"),

        @cb0("returnToDock")
        RETURNTODOCK("returnToDock"),

        @cb0("pause")
        PAUSE("pause")
    }
}
