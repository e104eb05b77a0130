/*
 * Holds the state of the time selection screen and mirrors each change into SmartRepository. Start
 * and end times are kept as hour and minute fields plus formatted text. Each time change writes
 * the full StartStopTimes to the repository, and then asks it to recompute the enabled state,
 * which comes back through the subscription made in init. initialState and descriptionLiveData are
 * lazy, so their first read loads the stored times or builds the description. save sends the setup
 * and then either sets toggleEnabled or shows an error dialog.
 */
package com.bosch.indegoconnect.ui.main.schedule.smart

import android.view.View
import androidx.lifecycle.LiveData
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.StartStopTimes
import javax.inject.Inject
import javax.inject.Named
import unnamed.ErrorHandling
import unnamed.BaseViewModel
import unnamed.AppInfo
import unnamed.FirebaseAnalyticsWrapper
import unnamed.LocaleHelper
import androidx.lifecycle.MutableLiveData
import unnamed.ObservableString
import io.reactivex.functions.Consumer
import io.reactivex.Scheduler
import unnamed.SmartRepository

class TimeSelectionViewModel @Inject constructor(
    private val smartRepository: SmartRepository,
    private val defaultErrorHandling: ErrorHandling,
    private val localeHelper: LocaleHelper,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {
    /**
     * Written only by the repository subscription in init, never directly by the setters.
     */
    private val saveEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val saveEnabledData: LiveData<Boolean> = saveEnabled

    init {
        // One subscription for the view model's life; updateSaveEnabled only asks the repository
        // for a new state.
        disposables.add(smartRepository.observeSmartEnabled()
            .subscribeOn(mainScheduler)
            .subscribe(Consumer { enabled: Boolean ->
                saveEnabled.value = enabled
            })
        )
    }

    /**
     * Becomes true only after a successful save; the fragment switches screens when it sees true.
     */
    private val toggleEnabled = MutableLiveData(false)
    val toggleEnabledData: LiveData<Boolean> = toggleEnabled

    val lunchEnabled = MutableLiveData(false)
    /**
     * VISIBLE while lunch is enabled, INVISIBLE otherwise.
     */
    private val timeVisibility = MutableLiveData(View.INVISIBLE)

    // Loads the stored start/stop times once and applies them to the view model
    val initialState: LiveData<Int> by lazy {
        // Each onSet call below also persists, so the loaded values are written straight back to
        // the repository.
        smartRepository.resetStartStopTimes().apply {
            // Set first, so that the times persisted below keep the loaded lunch break.
            lunchEnabled.value = isLunch
            onSetStartTime(stHr, stMin)
            onSetEndTime(enHr, enMin)
        }.also {
            timeVisibility.value = if (it.isLunch) View.VISIBLE else View.INVISIBLE
        }
        // The lazy value is the same timeVisibility object, so later setLunchEnabled calls keep
        // updating what initialState observers see.
        timeVisibility
    }

    /**
     * The setters are private, so these change only through onSetStartTime and onSetEndTime, which
     * also refresh the text and the repository.
     */
    var startHour = 0
        private set
    var startMinute = 0
        private set
    var endHour = 0
        private set
    var endMinute = 0
        private set

    /**
     * These show "00:00" until a time is set.
     */
    val startTimeText = ObservableString("00:00")
    val endTimeText = ObservableString("00:00")

    val summaryText = ObservableString()

    fun onSetStartTime(hours: Int, minutes: Int) {
        startHour = hours
        startMinute = minutes
        startTimeText.set(formatTime(hours, minutes))
        persistTimes()
        updateSaveEnabled()
    }

    fun onSetEndTime(hours: Int, minutes: Int) {
        endHour = hours
        endMinute = minutes
        endTimeText.set(formatTime(hours, minutes))
        persistTimes()
        updateSaveEnabled()
    }

    fun setLunchEnabled(enabled: Boolean) {
        timeVisibility.value = if (enabled) View.VISIBLE else View.INVISIBLE
        lunchEnabled.value = enabled
        // Only the lunch flag is sent here; the stored times are not rewritten.
        smartRepository.setLunchBreak(enabled)
        updateSaveEnabled()
    }

    fun save() {
        // observeOn moves the result to the main scheduler before the LiveData is set or the
        // dialog is shown.
        disposables.add(smartRepository.saveSetup()
            .observeOn(mainScheduler)
            .subscribe(Consumer { response: ResponseWrapper<Any> ->
                if (response.wasSuccessful()) {
                    toggleEnabled.value = true
                } else {
                    // A failed response is turned into a dialog by defaultErrorHandling, and
                    // toggleEnabled stays false.
                    showDialog(defaultErrorHandling.fromResponse(response))
                }
            })
        )
    }

    private val timeDescription: MutableLiveData<TimeDescriptionData> = MutableLiveData()

    data class TimeDescriptionData(
        val textResource: Int,
        val gardenSize: Int,
        val mowerName: String,
        val workingHours: Int
    )

    /**
     * Picks the template from the running hours: a value of 1 gives the week text, and 2 or more
     * gives the weekend text.
     */
    val descriptionLiveData: LiveData<TimeDescriptionData> by lazy {
        timeDescription.value = TimeDescriptionData(
            if (smartRepository.updateRunningHours() < 2) R.string.smart_mower_times_text_week else R.string.smart_mower_times_text_weekend,
            smartRepository.getGardenSize(),
            AppInfo.appName(),
            smartRepository.updateRunningHours()
        )
        timeDescription
    }

    /**
     * Builds the same data as the lazy descriptionLiveData and pushes it to its observers, then
     * requests a new enabled state.
     */
    fun updateDescription() {
        timeDescription.value = TimeDescriptionData(
            if (smartRepository.updateRunningHours() < 2) R.string.smart_mower_times_text_week else R.string.smart_mower_times_text_weekend,
            smartRepository.getGardenSize(),
            AppInfo.appName(),
            smartRepository.updateRunningHours()
        )
        updateSaveEnabled()
    }

    /**
     * A null lunch flag counts as false.
     */
    fun persistTimes() {
        smartRepository.setStartStopTimes(
            StartStopTimes(
                startHour,
                startMinute,
                endHour,
                endMinute,
                lunchEnabled.value == true
            )
        )
    }

    fun updateSaveEnabled() {
        // The subscription made at init receives the new state.
        smartRepository.updateEnabledState()
    }

    /**
     * For example, (7, 5) becomes "07:05"; both parts are padded to two digits and formatted with
     * localeHelper.locale.
     */
    fun formatTime(hours: Int, minutes: Int): String {
        val locale = localeHelper.locale
        return String.format(
            locale, "%02d", hours
        ) + ":" + String.format(locale, "%02d", minutes)
    }
}
