/*
 * Hour-and-minute time window whose defaults, 8:00 to 20:00, span the default runningHours of 12.
 */
package com.bosch.indegoconnect.api.models

class StartStopTimes(
        var stHr: Int = 8,
        var stMin: Int = 0,
        var enHr: Int = 20,
        var enMin: Int = 0, var isLunch: Boolean = false,
        var runningHours: Int = 12)
