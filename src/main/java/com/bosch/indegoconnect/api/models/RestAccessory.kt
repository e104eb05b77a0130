/*
 * Holds one accessory record for Gson, each nullable property bound to the JSON key named in its
 * SerializedName annotation and left null when that key is absent.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class RestAccessory(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("ean")
    var ean: String? = null,
    @SerializedName("group")
    var group: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("readOnly")
    var readOnly: Boolean? = null,
    @SerializedName("ttnr")
    var ttnr: String? = null
)
