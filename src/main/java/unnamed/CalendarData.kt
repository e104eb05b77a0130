package unnamed

/**
 * What CalendarDisplayView draws: a week of days, each with its time slots. The calendar and the
 * smart schedule models of the cloud API implement these.
 */
interface CalendarData {
    val daySchedules: List<DaySchedule>?
}

interface ExclusionData {
    val schedules: List<DaySchedule>?
    val exclusions: List<DaySchedule>?
}

interface DaySchedule {
    val day: Int?
    val slots: List<TimeSlot>?
}

interface TimeSlot {
    val startHour: Int?
    val startMinute: Int?
    val endHour: Int?
    val endMinute: Int?
    val isActive: Boolean?
}
