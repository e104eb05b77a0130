package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as JsonName
import java.time.ZonedDateTime as RestTimestamp

/**
 * Only dateTime uses RestTimestamp, and wwsymbol_mg2008 maps to wwsymbolMg2008. Numeric fields mix
 * nullable Int and Float.
 */
data class WeatherForecastInterval(
    @JsonName("dateTime")
    var dateTime: RestTimestamp? = null,
    @JsonName("intervalLength")
    var intervalLength: Int? = null,
    @JsonName("prrr")
    var prrr: Int? = null,
    @JsonName("rrr")
    var rrr: Float? = null,
    @JsonName("td")
    var td: Float? = null,
    @JsonName("tt")
    var tt: Float? = null,
    @JsonName("wwsymbol_mg2008")
    var wwsymbolMg2008: String? = null,
    @JsonName("wwtext")
    var wwtext: String? = null,
)
