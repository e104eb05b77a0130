/*
 * Drives a calendar screen: loadCalendar fetches the calendar, sends it straight back as an update
 * and shows the entry whose cal is 2, while toggleDay changes day slots in the repository and
 * marks them pending. calendarUpdateRequest is state shared by these methods and is built only by
 * loadCalendar, so saveCalendar and turnOffCalendar, which force-unwrap it, throw unless a load
 * has succeeded first. disableCalendarMode saves pending changes as the view is hidden, and
 * turnOffCalendar switches the mode to MANUAL once the server accepts selCal 0.
 */
package unnamed

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.api.models.AlmCalendarResponseBody
import com.bosch.indegoconnect.api.models.AlmCalendarUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.RestCalendarEntry
import javax.inject.Inject
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Named

class CalendarViewModel @Inject constructor(
    private val calendarRepository: CalendarPresenter,
    private val almRepository: AlmRepository,
    private val defaultErrorHandling: ErrorHandling,
    private val restCalendarFactory: CalendarFactory,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
    ) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    private val progressVisibilityMutable = MutableLiveData(VISIBLE)
    val progressVisibilityData: LiveData<Int> = progressVisibilityMutable

    private val viewStateMutable = MutableLiveData<Int>(INVISIBLE)
    val viewStateData: LiveData<Int> = viewStateMutable

    /**
     * Holds the cals and selCal from the last successful load; after turnOffCalendar succeeds, its
     * selCal stays 0 for later saves.
     */
    private var calendarUpdateRequest: AlmCalendarUpdateRequestBody? = null

    private val calendarEntryMutable = MutableLiveData<RestCalendarEntry>()
    val calendarEntryData: LiveData<RestCalendarEntry> = calendarEntryMutable

    var calendarEnabled: Boolean? = false
        private set

    /**
     * Gets a new Event after each fully successful loadCalendar.
     */
    private val pendingMutable = MutableLiveData<Event<Unit>>()
    val pendingData: LiveData<Event<Unit>> = pendingMutable


    /**
     * Uses the entry whose cal is 2. If the body, its list or such an entry is missing, the
     * factory builds one with 2. For example, cals with cal values 1 and 3 give the factory's
     * entry.
     */
    private fun selectCalendarEntry(calendar: AlmCalendarResponseBody?): RestCalendarEntry {
        return calendar?.cals?.find { it.cal == 2 } ?:
        restCalendarFactory.createEntry(2)
    }

    private fun saveCalendar() {
        // Success only clears isPending. Failure shows a dialog and leaves isPending untouched
        // here.
        val disposable = calendarRepository.updateCalendar(calendarUpdateRequest!!)
            .observeOn(mainScheduler)
            .subscribe { response ->
                if (response.wasSuccessful()) {
                    calendarRepository.isPending = false
                } else {
                    showDialog(defaultErrorHandling.fromResponse(response))
                }
            }
        disposables.add(disposable)
    }

    /**
     * True when both of the first two slots are off and each starts and ends at the same hour and
     * minute. For example, 08:00 to 08:00 and 00:00 to 00:00, both off, give true. Fewer than two
     * slots or a null isEn throws.
     */
    fun isDayDisabled(day: DayClickListener.Day): Boolean {
        val slots = calendarRepository.getDaySlots(day.index)
        return  !slots[0].isEn!! && !slots[1].isEn!! &&
                slots[0].stHr == slots[0].enHr && slots[0].stMin == slots[0].enMin &&
                slots[1].stHr == slots[1].enHr && slots[1].stMin == slots[1].enMin
    }

    fun resetViewState() {
        viewStateMutable.value = VISIBLE
    }

    /**
     * The repository toggles the day and returns the calendar whose cal 2 entry is then shown.
     * Marking it pending makes the next disableCalendarMode save.
     */
    fun toggleDay(index: Int) {
        calendarEntryMutable.value = selectCalendarEntry(calendarRepository.toggleDaySlots(index))
        calendarRepository.isPending = true
    }

    fun turnOffCalendar(turnOff: () -> Unit) {
        // A copy with selCal 0 is sent. Only after the server accepts the change do later saves
        // also send selCal 0 and the mode become MANUAL.
        val disposable = calendarRepository.updateCalendar(calendarUpdateRequest!!.copy(selCal = 0))
            .observeOn(mainScheduler)
            .subscribe { response ->
                if (response.wasSuccessful()) {
                    calendarUpdateRequest?.selCal = 0
                    almRepository.setAlmMode(AlmResponseBody.AlmModeEnum.MANUAL)
                    // turnOff runs only after the local state has switched. On failure nothing
                    // changes and it is not called.
                    turnOff()
                } else {
                    showDialog(defaultErrorHandling.fromResponse(response))
                }
            }
        disposables.add(disposable)
    }

    fun disableCalendarMode() {
        // A pending change is saved once, and isPending is cleared at once without waiting for the
        // save's result.
        viewStateMutable.value = GONE
        if (calendarRepository.isPending) saveCalendar()
        calendarRepository.isPending = false
    }

    fun loadCalendar() {
        // Content stays hidden and progress shown until both requests succeed. A failure leaves
        // them as they are and only shows a dialog.
        viewStateMutable.value = INVISIBLE
        progressVisibilityMutable.value = VISIBLE
        val disposable = 
            calendarRepository.loadCalendar()
                .flatMap { calendarResponse ->
                    // A failed load is passed on as it is; nothing is sent back.
                    if (!calendarResponse.wasSuccessful()) return@flatMap Single.just(calendarResponse)
                    val selCal = calendarResponse.responseObject?.selCal
                    val cals = calendarResponse.responseObject?.cals
                    // The loaded body is sent straight back as an update. On success the subscriber
                    // sees the load response, otherwise the update's failure.
                    calendarUpdateRequest = AlmCalendarUpdateRequestBody(cals, selCal)
                    calendarRepository.updateCalendar(calendarUpdateRequest!!)
                        .map { update -> if (update.wasSuccessful()) calendarResponse else ResponseWrapper.mapFailure<Any, AlmCalendarResponseBody>(update) }
                }
                .observeOn(mainScheduler)
                .subscribe { response ->
                    if (response.wasSuccessful()) {
                        // Both the load and its echo update have succeeded here.
                        calendarEntryMutable.value = selectCalendarEntry(response.responseObject)
                        almRepository.setAlmMode(AlmResponseBody.AlmModeEnum.CALENDAR)
                        viewStateMutable.value = VISIBLE
                        progressVisibilityMutable.value = INVISIBLE
                        pendingMutable.value = Event(Unit)
                    } else {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        disposables.add(disposable)
    }
}
