package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * Only dateTime uses ZonedDateTime, and wwsymbol_mg2008 maps to wwsymbolMg2008. Numeric fields mix
 * nullable Int and Float.
 */
data class WeatherForecastInterval(
    @SerializedName("dateTime")
    var dateTime: ZonedDateTime? = null,
    @SerializedName("intervalLength")
    var intervalLength: Int? = null,
    @SerializedName("prrr")
    var prrr: Int? = null,
    @SerializedName("rrr")
    var rrr: Float? = null,
    @SerializedName("td")
    var td: Float? = null,
    @SerializedName("tt")
    var tt: Float? = null,
    @SerializedName("wwsymbol_mg2008")
    var wwsymbolMg2008: String? = null,
    @SerializedName("wwtext")
    var wwtext: String? = null,
)
