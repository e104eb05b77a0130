/*
 * Holds the home screen's navigation state: a mode, the device status and a list of button view
 * models, all exposed through LiveData. Two subscriptions made at construction feed it, each
 * handing its updates to a consumer built around this model. The show methods pick the button set
 * and mode, and setFlag changes the badge state. Every path ends in publish, which keeps the raw
 * list so a later flag change can reapply it, puts the flag on the alerts button, and emits a new
 * list only when the result differs from the one last shown.
 */
package com.bosch.indegoconnect.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmResponseBody
import com.bosch.indegoconnect.utility.PushwooshWrapper
import io.reactivex.Flowable
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named
import unnamed.AlertsRepository
import unnamed.AlmRepository
import unnamed.BaseViewModel
import unnamed.DeviceStatus
import unnamed.FirebaseAnalyticsWrapper
import unnamed.NavButton
import unnamed.NavigationViewModel

/**
 * The home grid: which buttons show follows the mower's state (StatusConsumer), the alerts button
 * gets a badge while a push has come in or an alert is unread (FlagConsumer).
 */
class MainNavigationViewModel @Inject constructor(
    private val almRepository: AlmRepository,
    alertsRepository: AlertsRepository,
    pushwooshWrapper: PushwooshWrapper,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    /**
     * SETUP: only the configuration button reacts; STANDARD: every button; OFFLINE: none.
     */
    enum class Mode { SETUP, STANDARD, OFFLINE }

    /**
     * Starts as OFFLINE and changes only through the three show methods.
     */
    var mode = Mode.OFFLINE
        private set

    /**
     * This field is public and mutable, so outside code can post a status; deviceStatus is a
     * read-only view of the same object.
     */
    val deviceStatusLiveData = MutableLiveData<DeviceStatus>()
    val deviceStatus: LiveData<DeviceStatus> = deviceStatusLiveData

    private val navButtonsLiveData = MutableLiveData<List<NavigationViewModel>>()
    val navButtons: LiveData<List<NavigationViewModel>> = navButtonsLiveData

    /**
     * Read from the repository on each access, so it reflects whatever the repository last stored.
     */
    val almMode: AlmResponseBody.AlmModeEnum
        get() = almRepository.almMode

    private var flag = false
    private var buttons: List<NavButton> = emptyList()
    private var shown: List<NavButton>? = null

    init {
        disposables.add(
            almRepository.observeStateChargePercent()
                .observeOn(mainScheduler)
                .subscribe(StatusConsumer(this))
        )
        // startWith(false) lets combineLatest emit before any push status arrives; the alerts side
        // yields true when any alert's readStatus is "unread", and false when responseObject is
        // null.
        disposables.add(
            Flowable.combineLatest(
                pushwooshWrapper.getNotificationStatus().startWith(false),
                alertsRepository.getAlerts(null)
                    .map { response -> response.responseObject?.any { it.readStatus == "unread" } == true }
                    .toFlowable(),
                OrCombiner
            ).observeOn(mainScheduler).subscribe(FlagConsumer(this))
        )
    }

    /**
     * Reads the mower info again; almMode gives the mode known until the answer arrives.
     */
    fun refreshAlmMode() {
        // Both callbacks are empty, so the result and any error are dropped; the subscription goes
        // into disposables so it is disposed along with the others.
        disposables.add(almRepository.fetchMowerInfo().subscribe({}, {}))
    }

    fun setFlag(flag: Boolean) {
        this.flag = flag
        // Republishes the last button set so the badge follows the new flag while the mode stays
        // the same.
        publish(buttons)
    }

    fun showOffline(operateIconRes: Int) {
        mode = Mode.OFFLINE
        publish(standardButtons(operateIconRes, false))
    }

    fun showUnpaired() {
        mode = Mode.SETUP
        publish(listOf(NavButton(R.drawable.ic_bosch_configuration, R.string.nav_configuration)))
    }

    fun showOnline(operateIconRes: Int) {
        mode = Mode.STANDARD
        publish(standardButtons(operateIconRes, true))
    }

    private fun standardButtons(operateIconRes: Int, enabled: Boolean) = listOf(
        NavButton(operateIconRes, R.string.operate, enabled),
        NavButton(R.drawable.ic_bosch_calendar_settings, R.string.schedule, enabled),
        NavButton(R.drawable.ic_bosch_notification, R.string.alerts, enabled),
        NavButton(R.drawable.ic_lawn_map, R.string.my_lawn, enabled),
        NavButton(R.drawable.ic_bosch_cloud, R.string.weather, enabled),
        NavButton(R.drawable.ic_bosch_setting_selector, R.string.nav_settings, enabled)
    )

    private fun publish(list: List<NavButton>) {
        buttons = list
        // Only the button with the ic_bosch_notification icon takes the flag, and it is copied, so
        // buttons keeps the lists as the show methods built them.
        val withFlag = list.map { if (it.iconRes == R.drawable.ic_bosch_notification) it.copy(flag = flag) else it }
        // Every state update arrives here; the grid is rebuilt only when it changes.
        if (withFlag == shown) return
        shown = withFlag
        // A new NavigationViewModel list is built per emission; for example, calling showOnline
        // twice with the same icon and flag emits only once, because the second list equals shown.
        navButtonsLiveData.value = withFlag.map { NavigationViewModel(it, mainScheduler, getAnalytics()) }
    }
}
