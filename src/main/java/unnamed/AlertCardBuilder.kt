package unnamed

import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.RestAlert
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Turns an alert from the cloud API into a card. Alerts flagged "error" get the error icon, all
 * others the warning icon.
 */
class AlertCardBuilder @Inject constructor() {
    @Suppress("UNUSED_PARAMETER")
    fun build(
        alert: RestAlert,
        alertsRepository: AlertsRepository,
        errorHandling: ErrorHandling,
        mainScheduler: Scheduler,
        analytics: FirebaseAnalyticsWrapper
    ): AlertItem = AlertItem(
        alert.alertId ?: "",
        alert.headline ?: "",
        alert.message ?: "",
        alert.date?.formatTime() ?: "",
        if (alert.flag == "error") R.drawable.ic_bosch_alert_error else R.drawable.ic_bosch_alert_warning
    )
}
