package unnamed

/**
 * What a delete removed: everything (isEmpty) or the alerts with these ids.
 */
data class AlertsResult(val isEmpty: Boolean, val alerts: List<String>)
