package unnamed

/**
 * Errors the mower reports with an HTTP 500, as the number in the body's "error" field. [key] is
 * the last part of an error key.
 */
enum class MowerErrorCode(val code: Int) {
    MOW_BATT_NOT_OK(1),
    MOW_UNKNOWN_GARDEN(2),
    MOW_PIN_ERROR(3),
    MOW_GOING_HOME(4),
    MOW_PIN_NOT_SET(5),
    MOW_MANUAL_INTERVENTION(6),
    DOCK_ALREADY_DOCKED(7),
    DOCK_GARDEN_ERROR(8),
    DOCK_MOWER_LEARNING(9),
    DOCK_UNKNOWN_GARDEN(10),
    PAUSE_MOWER_LEARNING(11),
    PAUSE_LOW_BATTERY(12),
    GET_MAP_NOT_AVAILABLE(13),
    MAP_BATTERY_NOT_OK(14),
    MAP_NOT_IN_DOCK(15),
    MAP_ALREADY_EXISTS(16),
    MAP_PIN_ERROR(17),
    MAP_GOING_HOME(18),
    MAP_PIN_NOT_SET(19),
    MAP_MANUAL_INTERVENTION(20),
    GENERAL_NOT_SUPPORTED_ID(21),
    CALENDAR_UNKNOWN_GARDEN(22),
    PIN_NOT_IN_DOCK(23),
    AUTOLOCK_CANNOT_BE_CHANGED(24),
    DEL_MAP_NOT_IN_DOCK(25),
    DEL_MAP_NO_MAPPED_GARDEN(26),
    BORDERCUT_CANNOT_BE_CHANGED(27);

    fun key(): String = keyOf(code)

    companion object {
        fun keyOf(error: Int): String = "_$error"
    }
}
