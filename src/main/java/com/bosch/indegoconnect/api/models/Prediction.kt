/*
 * Gson-mapped prediction entry with description text, identifiers, type tags, and lists of
 * MatchedSubstring spans and Term parts; any field absent from the JSON stays null.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class Prediction(

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("matched_substrings")
    var matchedSubstrings: List<MatchedSubstring>? = null,

    @SerializedName("place_id")
    var placeId: String? = null,

    @SerializedName("reference")
    var reference: String? = null,

    @SerializedName("terms")
    var terms: List<Term>? = null,

    @SerializedName("types")
    var types: List<String>? = null
)
