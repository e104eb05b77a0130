package unnamed

import com.bosch.indegoconnect.R

/**
 * Told by CalendarDisplayView which weekday row was touched and where: on the day column
 * (DAYONOFF) or on the time track (SLOTEDIT).
 */
abstract class DayClickListener {
    enum class Day(val index: Int, private val title: Int) {
        NONE(-1, 0),
        MONDAY(0, R.string.weekday_monday),
        TUESDAY(1, R.string.weekday_tuesday),
        WEDNESDAY(2, R.string.weekday_wednesday),
        THURSDAY(3, R.string.weekday_thursday),
        FRIDAY(4, R.string.weekday_friday),
        SATURDAY(5, R.string.weekday_saturday),
        SUNDAY(6, R.string.weekday_sunday);

        fun titleRes(): Int = title
    }

    enum class TouchArea {
        SLOTEDIT,
        DAYONOFF
    }

    abstract fun onDayClick(day: Day, clickAction: TouchArea)
}
