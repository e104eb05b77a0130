package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * All fields default to null; the lists may be null rather than empty, so check before iterating.
 */
data class Prediction(

    @cb0("description")
    var description: String? = null,

    @cb0("id")
    var id: String? = null,

    @cb0("matched_substrings")
    var matchedSubstrings: List<MatchedSubstring>? = null,

    @cb0("place_id")
    var placeId: String? = null,

    @cb0("reference")
    var reference: String? = null,

    @cb0("terms")
    var terms: List<Term>? = null,

    @cb0("types")
    var types: List<String>? = null
)
