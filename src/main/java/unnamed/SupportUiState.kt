package unnamed

/**
 * App, device and mower details shown on the support screen. The mower fields and [statusText]
 * (a string resource, 0 while unknown) are filled in as the support view model's streams deliver.
 */
class SupportUiState(
    var version: String,
    var userName: String?,
    var os: String,
    var serialNumber: String?
) {
    var title: String = ""
    var runtime: String? = null
    var almSerial: String = ""
    var statusText: Int = 0
}
