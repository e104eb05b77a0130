/*
 * Loads the user's alerts, turns each into a card item and publishes the list, the loading flag
 * and an emptiness flag as LiveData for the screen to observe. Deletions go through the
 * repository, and applyResponse then trims the already published list by the ids the server
 * reports, so the list is never fetched again after a delete. Every result is observed on
 * mainScheduler so LiveData values are set on that thread, and each subscription goes into the
 * shared disposables.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.utility.PushwooshWrapper
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class AlertsViewModel @Inject constructor(
    private val alertsRepository: AlertsRepository,
    private val pushwooshWrapper: PushwooshWrapper,
    private val alertCardBuilder: AlertCardBuilder,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    /**
     * Set true when a load starts and false once a response arrives, whether it succeeded or
     * failed.
     */
    private val loadingMutable = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingMutable

    private val emptyMutable = MutableLiveData(false)
    val empty: LiveData<Boolean> = emptyMutable

    private val alertsMutable = MutableLiveData<List<AlertItem>>()
    val alerts: LiveData<List<AlertItem>> = alertsMutable

    fun loadAlerts() {
        loadingMutable.value = true
        disposables.add(
            alertsRepository.getAlerts(99)
                .observeOn(mainScheduler)
                .subscribe { response ->
                    loadingMutable.value = false
                    if (response.wasSuccessful()) {
                        pushwooshWrapper.clearNotificationStatus()
                        // A null responseObject makes data null, so alerts becomes null while
                        // empty stays false.
                        response.responseObject?.map { alert ->
                            alertCardBuilder.build(
                                alert,
                                alertsRepository,
                                defaultErrorHandling,
                                mainScheduler,
                                getAnalytics()
                            )
                        }.let { data ->
                            alertsMutable.value = data
                            // An empty list gives true; a null list gives false, because null ==
                            // true is false.
                            emptyMutable.value = data?.isEmpty() == true
                        }
                    } else {
                        // On failure the list and both flags keep their previous values and only
                        // the error dialog is shown.
                        showDialog(defaultErrorHandling.buildResult(response.errorMessage))
                    }
                })
    }

    /**
     * Each position indexes the currently published list; an out-of-range position or an item with
     * a null id throws here.
     */
    fun deleteAlerts(selectedPositions: List<Number>) {
        val alertsIds = selectedPositions.map { position ->
            alerts.value?.get(position.toInt())?.id!!
        }
        (if (alerts.value?.size == alertsIds.size) {
            alertsRepository.deleteAllAlerts()
        } else {
            alertsRepository.deleteSelectedAlerts(alertsIds)
        }).observeOn(mainScheduler)
            .subscribe { response ->
                if (response.wasSuccessful()) {
                    // A successful response is assumed to carry a result; a null one throws here.
                    applyResponse(response.responseObject!!)
                } else {
                    showDialog(defaultErrorHandling.buildResult(response.errorMessage))
                }
            }.also(disposables::add)
    }

    /**
     * Example: published ids a, b, c and result.alerts holding b leaves a and c, with empty false.
     */
    private fun applyResponse(result: AlertsResult) {
        if (result.isEmpty) {
            alertsMutable.value = mutableListOf()
            emptyMutable.value = true
        } else {
            alertsMutable.setValue(
                alerts.value?.filter { item -> !result.alerts.contains(item.id) }
            )
            emptyMutable.value = alertsMutable.value?.isEmpty() == true
        }
    }

    /**
     * A failed response changes nothing and shows no dialog, unlike deleteAlerts.
     */
    fun deleteAlert(alertId: String) {
        disposables.add(
            alertsRepository.deleteSelectedAlerts(listOf(alertId))
                .observeOn(mainScheduler)
                .subscribe { response ->
                if (response.wasSuccessful()) {
                    response.responseObject?.also {
                        applyResponse(it)
                    }
                }
            })
    }
}
