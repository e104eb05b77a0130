package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Every field is nullable with a null default, so an instance can be built with no arguments.
 */
data class MatchedSubstring(

    @cb0("length")
    var length: Int? = null,

    @cb0("offset")
    var offset: Int? = null
)
