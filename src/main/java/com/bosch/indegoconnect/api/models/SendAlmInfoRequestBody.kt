/*
 * Request body pairing an obstacle object under "data" with an integer "ident".
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class SendAlmInfoRequestBody(
    @SerializedName("data")
    var data: RestObstacleObject? = null,
    @SerializedName("ident")
    var ident: Int? = null
)
