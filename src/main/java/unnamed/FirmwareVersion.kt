package unnamed

/**
 * Mower firmware versions the app checks for. [code] is compared as a number with the first five
 * digits of the firmware version the mower reports.
 */
enum class FirmwareVersion(val code: String) {
    FW_8_2("08200")
}
