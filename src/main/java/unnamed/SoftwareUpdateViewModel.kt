/*
 * Drives a software update screen. On the first read of viewData it refreshes the mower's software
 * version and, at the same time, combines the mower's update endpoint with the alert list into one
 * availability result. Results arrive on the main scheduler through three Consumer handlers, which
 * either mutate the shared SoftwareUpdateViewData and repost it or show an error dialog. The
 * merged result is kept in updateInfo, and performUpdate needs it, so loading must finish before
 * an update can start.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmFirmwareAvailableResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.RestAlert
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Named

class SoftwareUpdateViewModel @Inject constructor(
    private val mowerRepository: MowerRepository,
    private val almRepository: AlmRepository,
    private val alertsRepository: AlertsRepository,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {
    /**
     * Fields are var so the handlers can change the current instance in place with apply and
     * repost it. The defaults describe the state before any response arrives: loading, with the
     * "check update" text and no update shown.
     */
    data class SoftwareUpdateViewData(
        var mowerSoftwareVersion: String = "",
        var mowerSoftwareDetails: Int = R.string.software_update_mower_check_update,
        var uiLoading: Boolean = true,
        var uiMowerUpdated: Boolean = true
    )

    /**
     * A null available means the source gave no answer. Each mapper fills at most one of the ids,
     * and only responseMerger can set both.
     */
    data class UpdateAvailable(
        val available: Boolean? = null,
        val alertUpdateId: String? = null,
        val normalUpdateId: String? = null
    )

    /**
     * Written only by UiStateHandler when the merged response succeeds. It stays null until then,
     * so performUpdate does nothing before loading completes.
     */
    private var updateInfo: UpdateAvailable? = null

    private val viewDataLive = MutableLiveData(SoftwareUpdateViewData())
    /**
     * Lazy delays both subscriptions until viewData is first read, so they run once per view
     * model. Because this block runs after construction, responseMerger and the flows, which are
     * declared further down, are already initialized when it is used.
     */
    private val viewDataLazy: Lazy<LiveData<SoftwareUpdateViewData>> = lazy {
        disposables.add(
            almRepository.refreshSoftwareVersion()
                .observeOn(mainScheduler)
                .subscribe(VersionLoadHandler(this))
        )
        // zip emits only once both Singles have produced a value, so the loading flag stays set
        // until the slower source answers.
        disposables.add(
            Single.zip(
                normalUpdateFlow,
                alertUpdateFlow,
                responseMerger
            )
                .observeOn(mainScheduler)
                .subscribe(UiStateHandler(this))
        )
        viewDataLive
    }

    // Combines the mower's and the alerts' update state into one response
    private val responseMerger =
        BiFunction { normalResponse: ResponseWrapper<UpdateAvailable>, alertResponse: ResponseWrapper<UpdateAvailable> ->
            if (!normalResponse.wasSuccessful()) normalResponse
            else if (!alertResponse.wasSuccessful()) alertResponse
            else {
                // Reached only when both responses succeeded. The branches above pass a failure
                // through unchanged, and a normal-update failure is checked before an alert
                // failure.
                val normalUpdate = normalResponse.responseObject
                val alertUpdate = alertResponse.responseObject
                // Replaces both status codes with 200 OK. A null available counts as false.
                // Example: normal (false, id "n") plus alert (true, id "a") gives available true,
                // alertUpdateId "a" and normalUpdateId "n".
                ResponseWrapper(
                    statusCode = HttpURLConnection.HTTP_OK,
                    responseObject = UpdateAvailable(
                        available = normalUpdate?.available == true || alertUpdate?.available == true,
                        alertUpdateId = alertUpdate?.alertUpdateId,
                        normalUpdateId = normalUpdate?.normalUpdateId
                    )
                )
            }
        }
    /**
     * A getter, so every read builds a new request Single; the lazy block reads it once.
     */
    private val alertUpdateFlow: Single<ResponseWrapper<UpdateAvailable>>
        get() = alertsRepository.getAlerts(99)
            .map(UpdateAlertMapper)

    /**
     * A getter like alertUpdateFlow, so every read issues a new getUpdates request.
     */
    private val normalUpdateFlow: Single<ResponseWrapper<UpdateAvailable>>
        get() = mowerRepository.getUpdates()
            .map(UpdateAvailabilityMapper)

    /**
     * The first read starts loading; later reads return the same LiveData.
     */
    val viewData: LiveData<SoftwareUpdateViewData>
        get() = viewDataLazy.value

    fun performUpdate(updateCompletion: () -> Unit) {
        // Does nothing while updateInfo is null or its available flag is false or null.
        if (updateInfo?.available == true) {
            // An update announced by an alert takes precedence over the normal update
            val update: Single<out ResponseWrapper<*>>? =
                updateInfo?.alertUpdateId?.let {
                    // Confirms the update process named by the alert's updateProcessId.
                    mowerRepository.confirmFirmwareUpdate(it)
                } ?: updateInfo?.normalUpdateId?.let {
                    // The normal id only chooses this branch, since putUpdates takes no id. If
                    // both ids are null, update is null and updateCompletion is never called.
                    mowerRepository.putUpdates()
                }
            update?.let {
                disposables.add(
                    it
                        .observeOn(mainScheduler)
                        .subscribe(UpdateCompletionHandler(updateCompletion, this))
                )
            }
        }
    }

    private object UpdateAvailabilityMapper :
        Function<ResponseWrapper<AlmFirmwareAvailableResponseBody>, ResponseWrapper<UpdateAvailable>> {
        override fun apply(t: ResponseWrapper<AlmFirmwareAvailableResponseBody>): ResponseWrapper<UpdateAvailable> =
            if (!t.wasSuccessful())
                /**
                 * A failure keeps the status, error code and message but carries no
                 * responseObject.
                 */
                ResponseWrapper(t.statusCode, t.errorCode, t.errorMessage)
            else {
                val response = t.responseObject
                // When the body is null, available and normalUpdateId are both null.
                ResponseWrapper(
                    t.statusCode,
                    responseObject = UpdateAvailable(
                        available = response?.isAvailable,
                        normalUpdateId = response?.swUpdateId
                    )
                )
            }
    }

    private object UpdateAlertMapper : Function<ResponseWrapper<List<RestAlert>>, ResponseWrapper<UpdateAvailable>> {
        override fun apply(t: ResponseWrapper<List<RestAlert>>): ResponseWrapper<UpdateAvailable> {
            return if (!t.wasSuccessful())
                ResponseWrapper(t.statusCode, t.errorCode, t.errorMessage)
            else {
                val alerts = t.responseObject
                // firstOrNull takes the first matching alert in list order, so when several alerts
                // share a code, only the first one's date counts.
                val updateAvailabilityTime = alerts?.firstOrNull {
                    it.errorCode == "firmware.updateAvailable"
                }?.date
                val uploadInProgressTime = alerts?.firstOrNull {
                    it.errorCode == "firmware.uploadInProgress"
                }?.date
                val updateInProgressTime = alerts?.firstOrNull {
                    it.errorCode == "firmware.updateInProgress"
                }?.date
                val updateCompleteTime = alerts?.firstOrNull {
                    it.errorCode == "firmware.updateComplete"
                }?.date
                // Available only when an updateAvailable alert exists and each later-stage alert
                // is either absent or dated before it.
                val updateIsAvailable = updateAvailabilityTime != null &&
                        (uploadInProgressTime == null || uploadInProgressTime.isBefore(updateAvailabilityTime)) &&
                        (updateInProgressTime == null || updateInProgressTime.isBefore(updateAvailabilityTime)) &&
                        (updateCompleteTime == null || updateCompleteTime.isBefore(updateAvailabilityTime))
                // Example: updateAvailable at 10:00 and updateComplete at 09:00 gives available;
                // updateComplete at 11:00 does not. Equal times also count as not available,
                // because isBefore returns false.
                ResponseWrapper(
                    t.statusCode,
                    responseObject = UpdateAvailable(
                        available = updateIsAvailable,
                        alertUpdateId = if (updateIsAvailable)
                            alerts?.firstOrNull {
                                // Searches again with the same predicate, so this finds the same
                                // alert that supplied updateAvailabilityTime.
                                it.errorCode == "firmware.updateAvailable"
                            }?.data?.updateProcessId else null
                    )
                )
            }
        }
    }

    class VersionLoadHandler(private val viewModel: SoftwareUpdateViewModel) : Consumer<ResponseWrapper<*>> {
        override fun accept(t: ResponseWrapper<*>) {
            if (t.wasSuccessful()) {
                // apply changes the held object; setValue with that same instance still notifies
                // observers.
                viewModel.viewDataLive.setValue(viewModel.viewDataLive.value?.apply {
                    // The version is read back from the repository after the refresh reports
                    // success; it is not taken from the response.
                    mowerSoftwareVersion = viewModel.almRepository.getSoftwareVersion()!!
                })
            } else {
                viewModel.showDialog(viewModel.defaultErrorHandling.fromResponse(t))
            }
        }
    }

    class UiStateHandler(private val viewModel: SoftwareUpdateViewModel) : Consumer<ResponseWrapper<UpdateAvailable>> {
        override fun accept(t: ResponseWrapper<UpdateAvailable>) {
            // Loading is cleared before the success check, so the spinner also stops on failure.
            viewModel.viewDataLive.setValue(viewModel.viewDataLive.value?.apply {
                uiLoading = false
            })
            if (t.wasSuccessful()) {
                // On failure this line is skipped, and updateInfo keeps its previous value.
                viewModel.updateInfo = t.responseObject
                if (t.responseObject?.available == true) {
                    viewModel.viewDataLive.setValue(viewModel.viewDataLive.value?.apply {
                        mowerSoftwareDetails = R.string.software_update_mower_update_available
                        uiMowerUpdated = false
                    })
                } else {
                    viewModel.viewDataLive.setValue(viewModel.viewDataLive.value?.apply {
                        mowerSoftwareDetails = R.string.software_update_mower_up_to_date
                        uiMowerUpdated = true
                    })
                }
            } else {
                viewModel.showDialog(viewModel.defaultErrorHandling.fromResponse(t))
            }
        }
    }

    class UpdateCompletionHandler(
        private val updateCompletion: () -> Unit, private val viewModel: SoftwareUpdateViewModel
    ) : Consumer<ResponseWrapper<*>> {
        /**
         * updateCompletion runs only on success; a failed response shows the error dialog instead.
         */
        override fun accept(t: ResponseWrapper<*>) =
            if (t.wasSuccessful()) {
                updateCompletion()
            } else {
                viewModel.showDialog(viewModel.defaultErrorHandling.fromResponse(t))
            }
    }
}
