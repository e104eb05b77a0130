package unnamed

/**
 * A garden position picked on the map or loaded from the cloud API; the formatted values are
 * the strings the garden location request body takes.
 */
data class Coordinates(val latitude: Double, val longitude: Double) {
    fun formattedLatitude(): String = latitude.toString()

    fun formattedLongitude(): String = longitude.toString()
}
