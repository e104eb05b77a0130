package unnamed

import com.bosch.indegoconnect.R

/**
 * The mower's states. A positive [code] is the number the cloud API sends as "state"; its hundreds
 * tell the group: 1 in the dock, 2 in the lawn, 3 returning to the dock, 4 software update,
 * 5 service, 6 waking up or sleeping. A negative code is a state the app sets itself.
 */
enum class DeviceStatus(val code: Int) {
    IN_DOCK_CHARGING(101),
    IN_DOCK_DOCKED(102),
    IN_DOCK_SOFTWARE_UPDATE(103),
    IN_DOCK_LOADING_MAP(104),
    IN_DOCK_SAVING_MAP(105),
    IN_DOCK_LEAVING_DOCK(106),
    LEAVING_DOCK(107),
    IN_DOCK_CHARGING2(108),
    IN_DOCK_DOCKED2(109),
    IN_LAWN_LEAVING_DOCK(201),
    IN_LAWN_MOWING(202),
    IN_LAWN_BORDER_CUT(203),
    IN_LAWN_RELOCALISING(204),
    IN_LAWN_LOADING_MAP(205),
    IN_LAWN_MAPPING(206),
    IN_LAWN_PAUSED(207),
    IN_LAWN_IDLE(208),
    IN_LAWN_MAPPING_PAUSED(209),
    IN_LAWN_BORDER_CUTTING(210),
    IN_LAWN_UNUSED(211),
    IN_LAWN_SPOT_MOWING(212),
    IN_LAWN_RANDOM_MOWING(213),
    IN_LAWN_SPOT_MOWING_COMPLETE(214),
    IN_LAWN_RANDOM_MOWING_COMPLETE(215),
    RET_DOCK(301),
    RET_DOCK_HMI(302),
    RET_DOCK_BS(303),
    RET_DOCK_BATTERY_LOW(304),
    RET_DOCK_CALENDAR(305),
    RET_DOCK_BATTERY_TEMP(306),
    RET_DOCK_APP(307),
    RET_DOCK_GARDEN_COMPLETE(308),
    RET_DOCK_RELOCALISING(309),
    SW_UPDATE_MODE(401),
    SERVICE_DIAGNOSTIC_MODE(501),
    SERVICE_EOL_MODE(502),
    SERVICE_REQUESTING_STATUS(503),
    WAKING_UP_INDEGO(601),
    LOW_POWER_MODE(602),
    GETTING_STATUS(-1),
    OFFLINE(-2),
    UNPAIRED(-3),
    NO_PIN(-4),
    NOT_MAPPED(-5),
    SYNTHETIC_COMMAND_SENT(-6);

    /**
     * The status text; most take the mower's name as %s.
     */
    fun getTextResource(): Int = when {
        this == OFFLINE -> R.string.device_status_offline
        this == UNPAIRED -> R.string.device_status_unpaired
        this == NO_PIN -> R.string.device_status_no_pin
        this == NOT_MAPPED -> R.string.device_status_not_mapped
        this == IN_DOCK_CHARGING -> R.string.device_status_charging
        this == IN_LAWN_MAPPING -> R.string.device_status_mapping
        this == IN_LAWN_PAUSED || this == IN_LAWN_IDLE || this == IN_LAWN_MAPPING_PAUSED -> R.string.device_status_paused
        isMowing(this) -> R.string.device_status_mowing
        isInDock(this) -> R.string.device_status_docked
        isInLawn(this) -> R.string.device_status_in_lawn
        code / 100 == 3 -> R.string.device_status_returning
        this == SW_UPDATE_MODE -> R.string.device_status_software_update
        code / 100 == 5 -> R.string.device_status_service
        this == LOW_POWER_MODE -> R.string.device_status_sleeping
        else -> R.string.device_status_getting_status
    }

    companion object {
        fun isInDock(state: DeviceStatus): Boolean = state.code / 100 == 1

        fun isInLawn(state: DeviceStatus): Boolean = state.code / 100 == 2

        fun isMowing(state: DeviceStatus): Boolean = state in listOf(
            IN_LAWN_MOWING, IN_LAWN_BORDER_CUT, IN_LAWN_BORDER_CUTTING, IN_LAWN_SPOT_MOWING, IN_LAWN_RANDOM_MOWING
        )
    }
}
