/*
 * Backs an editor for one calendar day's two time slots. selectDay pulls the day's slots from the
 * repository, and loadSlots keeps copies as a baseline and publishes formatted times and enabled
 * flags to bound observables. Each setter edits the live slot in place, keeps the slot at least 30
 * minutes long, refreshes both texts, then recomputes the pending flag against the baseline and
 * checks whether two enabled slots overlap. save writes the slots back and sends the whole
 * calendar, and restoreSlots puts the baseline back. A day must be loaded first, because most
 * members dereference the slots with !!.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmCalendarUpdateRequestBody
import com.bosch.indegoconnect.api.models.RestCalendarSlot
import com.bosch.indegoconnect.api.models.ResponseWrapper
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject
import io.reactivex.Scheduler
import javax.inject.Named

class CalendarSlotViewModel @Inject constructor(
    private val calendarRepository: CalendarPresenter,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    companion object {
        /**
         * Marks that no day has been chosen yet; save passes selectedIndex to updateSlots, so
         * selectDay must run before it.
         */
        private const val NAV_CAL_DAY_NONE = -1
    }

    /**
     * These are the objects taken from the list given to loadSlots, so every setter edits them in
     * place rather than editing copies.
     */
    private var firstSlot: RestCalendarSlot? = null
    private var secondSlot: RestCalendarSlot? = null
    /**
     * Copies taken in loadSlots as the baseline; updateHasChanges compares against them and
     * restoreSlots reinstates them.
     */
    private var originalFirstSlot: RestCalendarSlot? = null
    private var originalSecondSlot: RestCalendarSlot? = null
    private var selectedIndex = NAV_CAL_DAY_NONE

    /**
     * Both LiveData start at their initial values (no changes, save allowed) until a day is loaded
     * or edited.
     */
    private val hasChangesData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val saveEnabledData: MutableLiveData<Boolean> = MutableLiveData(true)

    private val hasChanges: LiveData<Boolean> = hasChangesData
    private val saveEnabled: LiveData<Boolean> = saveEnabledData

    /**
     * Bound to the view; the "00:00" defaults show only until loadSlots overwrites them.
     */
    private val firstEnabled = ObservableBoolean(false)
    private val firstStartText = ObservableString("00:00")
    private val firstEndText = ObservableString("00:00")
    private val secondEnabled = ObservableBoolean(false)
    private val secondStartText = ObservableString("00:00")
    private val secondEndText = ObservableString("00:00")

    fun getFirstStartText(): ObservableString {
        return firstStartText
    }

    fun getSecondEndText(): ObservableString {
        return secondEndText
    }

    fun getSecondStartText(): ObservableString {
        return secondStartText
    }

    /**
     * Records the index so that save later writes the edited slots back to the same day.
     */
    fun selectDay(dayIndex: Int) {
        selectedIndex = dayIndex
        loadSlots(calendarRepository.getDaySlots(dayIndex))
    }

    fun getFirstEnabled(): ObservableBoolean {
        return firstEnabled
    }

    fun getSecondEnabled(): ObservableBoolean {
        return secondEnabled
    }

    /**
     * The UI flag and the slot's isEn are kept in step, so toggling a slot also counts as a change
     * and can trigger the overlap check.
     */
    fun setFirstEnabled(enabled: Boolean) {
        firstEnabled.set(enabled)
        firstSlot!!.isEn = enabled
        updateHasChanges()
        updateSaveEnabled()
    }

    fun setSecondEnabled(enabled: Boolean) {
        secondEnabled.set(enabled)
        secondSlot!!.isEn = enabled
        updateHasChanges()
        updateSaveEnabled()
    }

    /**
     * Swaps the working references back to the baseline objects and hands them to the repository
     * for calIndex, which discards the edits made since loadSlots.
     */
    fun restoreSlots(calIndex: Int) {
        firstSlot = originalFirstSlot
        secondSlot = originalSecondSlot
        val slots = listOf(firstSlot!!, secondSlot!!)
        calendarRepository.setDaySlots(calIndex, slots)
    }

    /**
     * Save is disabled at once and re-enabled only inside the response callback, so it cannot be
     * pressed again while a request is in flight.
     */
    fun save(calendarSet: () -> Unit) {
        saveEnabledData.value = false
        // isPending is set by updateHasChanges, so nothing is sent unless the slots differ from
        // the baseline.
        if (calendarRepository.isPending) {
            updateSlots(selectedIndex, listOf(firstSlot!!, secondSlot!!))
            val cal = calendarRepository.calendar
            val updateRequestBody = AlmCalendarUpdateRequestBody(
                cal?.cals, cal?.selCal
            )
            // The subscription is added to disposables and its result is observed on
            // mainScheduler, because the callback updates LiveData and may show a dialog.
            disposables.add(
                calendarRepository.updateCalendar(updateRequestBody)
                    .observeOn(mainScheduler)
                    .subscribe { response: ResponseWrapper<Any> ->
                        if (response.wasSuccessful()) {
                            calendarSet.invoke()
                        } else {
                            showDialog(
                                defaultErrorHandling.fromResponse(response)
                            )
                        }
                        // Runs on both success and failure, so the user can retry after an error
                        // dialog.
                        saveEnabledData.value = true
                    }
            )
        }
    }

    /**
     * The adjustment may move the start as well as the end, so both texts are refreshed, not just
     * the end text.
     */
    fun setFirstEndTime(hr: Int, min: Int) {
        firstSlot?.enHr = hr
        firstSlot?.enMin = min
        firstSlot?.apply {
            adjustEndTime(this)
        }
        firstEndText.set(
            firstSlot?.let {
                formatEndTime(it)
            }
        )
        // For example, with a start of 10:00 and a new end of 10:15, adjustEndTime moves the start
        // to 09:45, and this line shows that change.
        firstStartText.set(
            firstSlot?.let {
                formatStartTime(it)
            }
        )
        updateHasChanges()
        updateSaveEnabled()
    }

    fun setFirstStartTime(hr: Int, min: Int) {
        firstSlot?.stHr = hr
        firstSlot?.stMin = min
        firstSlot?.apply {
            adjustStartTime(this)
        }
        firstStartText.set(
            firstSlot?.let {
                formatStartTime(it)
            }
        )
        firstEndText.set(
            firstSlot?.let {
                formatEndTime(it)
            }
        )
        updateHasChanges()
        updateSaveEnabled()
    }

    fun setSecondEndTime(hr: Int, min: Int) {
        secondSlot?.enHr = hr
        secondSlot?.enMin = min
        secondSlot?.apply {
            adjustEndTime(this)
        }
        secondEndText.set(
            secondSlot?.let {
                formatEndTime(it)
            }
        )
        secondStartText.set(
            secondSlot?.let {
                formatStartTime(it)
            }
        )
        updateHasChanges()
        updateSaveEnabled()
    }

    fun setSecondStartTime(hr: Int, min: Int) {
        secondSlot?.stHr = hr
        secondSlot?.stMin = min
        secondSlot?.apply {
            adjustStartTime(this)
        }
        secondStartText.set(
            secondSlot?.let {
                formatStartTime(it)
            }
        )
        secondEndText.set(
            secondSlot?.let {
                formatEndTime(it)
            }
        )
        updateHasChanges()
        updateSaveEnabled()
    }

    /**
     * Before writing the slots back, it orders them so the earlier slot comes first. The swap
     * changes the fields of firstSlot and secondSlot in place, so a list built from those objects,
     * as save builds one, carries the new order.
     */
    fun updateSlots(calIndex: Int, slots: List<RestCalendarSlot?>) {

        // All three calendars share the same date (year 1, month index 1, day 1), so comparing
        // them compares only the time of day.
        val firstStart = GregorianCalendar(1, 1, 1, firstSlot!!.stHr!!, firstSlot!!.stMin!!)
        val secondStart = GregorianCalendar(1, 1, 1, secondSlot!!.stHr!!, secondSlot!!.stMin!!)
        val secondEnd = GregorianCalendar(1, 1, 1, secondSlot!!.enHr!!, secondSlot!!.enMin!!)
        // When both slots are enabled and the second lies before the first, swap their times
        if (firstEnabled.get() &&
            secondEnabled.get() &&
            secondStart.before(firstStart) &&
            secondEnd.before(firstStart)
        ) {
            // Both slots' times are saved into temporaries before either is overwritten; the isEn
            // flags are not swapped, which is safe because both are enabled here.
            val tempOneStHr = secondSlot!!.stHr!!
            val tempOneStMin = secondSlot!!.stMin!!
            val tempOneEnHr = secondSlot!!.enHr!!
            val tempOneEnMin = secondSlot!!.enMin!!
            val tempTwoStHr = firstSlot!!.stHr!!
            val tempTwoStMin = firstSlot!!.stMin!!
            val tempTwoEnHr = firstSlot!!.enHr!!
            val tempTwoEnMin = firstSlot!!.enMin!!
            firstSlot?.stHr = tempOneStHr
            firstSlot?.stMin = tempOneStMin
            firstSlot?.enHr = tempOneEnHr
            firstSlot?.enMin = tempOneEnMin
            secondSlot?.stHr = tempTwoStHr
            secondSlot?.stMin = tempTwoStMin
            secondSlot?.enHr = tempTwoEnHr
            secondSlot?.enMin = tempTwoEnMin
        }
        // Stores the list for calIndex. The same slot objects are then read back from
        // calendarRepository.calendar when save builds the request body.
        calendarRepository.setDaySlots(calIndex, slots)
    }

    fun formatStartTime(slot: RestCalendarSlot): String {
        return String.format("%02d:%02d", slot.stHr, slot.stMin)
    }

    /**
     * slotList must hold at least two elements; only indices 0 and 1 are read.
     */
    fun loadSlots(slotList: List<RestCalendarSlot>) {
        // copy() makes the baseline separate objects, so in-place edits to the working slots leave
        // the baseline unchanged.
        originalFirstSlot = slotList[0].copy()
        originalSecondSlot = slotList[1].copy()
        firstSlot = slotList[0]
        secondSlot = slotList[1]
        firstStartText.set(
            firstSlot?.let {
                formatStartTime(it)
            } ?: "     "
        )
        firstEndText.set(
            firstSlot?.let {
                formatEndTime(it)
            } ?: "     "
        )
        secondStartText.set(
            secondSlot?.let {
                formatStartTime(it)
            } ?: "     "
        )
        secondEndText.set(
            secondSlot?.let {
                formatEndTime(it)
            } ?: "     "
        )
        // isEn must be non-null here, or the !! throws.
        firstEnabled.set(firstSlot!!.isEn!!)
        secondEnabled.set(secondSlot!!.isEn!!)
        updateHasChanges()
    }

    /**
     * Compares the working slots with the baseline using ==, so an edit that returns a slot to its
     * original times clears the pending flag again.
     */
    private fun updateHasChanges() {
        val dirty =
            !(originalFirstSlot == firstSlot &&
                    originalSecondSlot == secondSlot)
        // The flag is also stored in the repository, where save reads it to decide whether to send
        // anything.
        calendarRepository.isPending = dirty
        hasChangesData.value = dirty
    }

    // Keeps the end at least 00:30 and pulls the start back so the slot lasts at least 30 minutes
    private fun adjustEndTime(slot: RestCalendarSlot) {

        // For example, an end of 00:10 becomes 00:30; with a start of 08:00 the slot then ends
        // before it begins, so the start is reset to 00:00.
        if (slot.enHr != null && slot.enHr == 0 && slot.enMin!! < 30)
            slot.enMin = 30

        val calendarStart = GregorianCalendar(
            1, 1, 1, slot.stHr!!, slot.stMin!!, 0
        )
        val calendarEnd = GregorianCalendar(
            1, 1, 1, slot.enHr!!, slot.enMin!!, 0
        )
        // The difference is in milliseconds, so 1000 * 60 * 30 is 30 minutes; a negative
        // difference (end before start) also counts as too short.
        if (calendarEnd.timeInMillis - calendarStart.timeInMillis < 1000 * 60 * 30) {
            calendarEnd.add(Calendar.MINUTE, -30)
            if (calendarEnd.get(Calendar.HOUR_OF_DAY) == 23 && calendarEnd.get(Calendar.HOUR_OF_DAY) == 0) {
                slot.stHr = 0
                slot.stMin = 0
            } else {
                // For example, a start of 10:00 with an end of 10:15 gives 09:45 as the new start,
                // which is exactly 30 minutes before the end.
                slot.stHr = calendarEnd.get(Calendar.HOUR_OF_DAY)
                slot.stMin = calendarEnd.get(Calendar.MINUTE)
            }
        }
    }

    // Keeps the start at most 23:20 and pushes the end forward so the slot lasts at least 30 minutes
    private fun adjustStartTime(slot: RestCalendarSlot) {

        // For example, a start of 23:45 is clamped to 23:20.
        if (slot.stHr != null && slot.stHr == 23 && slot.stMin!! > 20)
            slot.stMin = 20

        val calendarStart = GregorianCalendar(
            1, 1, 1, slot.stHr!!, slot.stMin!!, 0
        )
        val calendarEnd = GregorianCalendar(
            1, 1, 1, slot.enHr!!, slot.enMin!!, 0
        )
        // The same 30-minute threshold applies as in adjustEndTime, and an end before the start
        // also counts as too short.
        if (calendarEnd.timeInMillis - calendarStart.timeInMillis < 1000 * 60 * 30) {
            calendarStart.add(Calendar.MINUTE, 30)
            if (calendarStart.get(Calendar.HOUR_OF_DAY) == 0 && calendarStart.get(Calendar.HOUR_OF_DAY) == 23) {
                slot.enHr = 23
                slot.enMin = 50
            } else {
                // For example, a start of 23:20 with an end of 23:30 moves the end to 23:50; a
                // start of 10:00 with an end of 10:10 moves the end to 10:30.
                slot.enHr = calendarStart.get(Calendar.HOUR_OF_DAY)
                slot.enMin = calendarStart.get(Calendar.MINUTE)
            }
        }
    }

    /**
     * Only an overlap between two enabled slots blocks saving; any other state re-enables save.
     */
    private fun updateSaveEnabled() {
        val firstStart = GregorianCalendar(1, 1, 1, firstSlot!!.stHr!!, firstSlot!!.stMin!!)
        val firstEnd = GregorianCalendar(1, 1, 1, firstSlot!!.enHr!!, firstSlot!!.enMin!!)
        val secondStart = GregorianCalendar(1, 1, 1, secondSlot!!.stHr!!, secondSlot!!.stMin!!)
        val secondEnd = GregorianCalendar(1, 1, 1, secondSlot!!.enHr!!, secondSlot!!.enMin!!)

        // Two enabled slots must not overlap
        if (firstEnabled.get() && secondEnabled.get()
        ) {
            val firstBeforeSecond = firstStart.before(secondStart) &&
                    firstEnd.before(secondStart)
            val secondBeforeFirst = secondStart.before(firstStart) &&
                    secondEnd.before(firstStart)
            // The comparisons use before(), so slots that merely touch count as overlapping. For
            // example, 08:00–10:00 and 10:00–12:00 fail both tests, because 10:00 is not before
            // 10:00.
            if (!firstBeforeSecond && !secondBeforeFirst) {
                saveEnabledData.value = false
                // Clearing hasChanges here hides the pending state from observers, but the
                // repository's isPending, set just before by updateHasChanges, is left unchanged.
                hasChangesData.value = false
                showDialog(
                    defaultErrorHandling.errorFromResId(R.string.t_cal_details_warning)
                )
            } else {
                saveEnabledData.value = true
            }
        } else {
            saveEnabledData.value = true
        }
    }

    /**
     * The %02d format pads each part to two digits, so an end of 9:5 shows as "09:05".
     */
    fun formatEndTime(slot: RestCalendarSlot): String {
        return String.format("%02d:%02d", slot.enHr, slot.enMin)
    }

    fun getSaveEnabled(): LiveData<Boolean> {
        return saveEnabled
    }

    fun getHasChanges(): LiveData<Boolean> {
        return hasChanges
    }

    /**
     * These getters give the current values, for example to open a time picker at them, and they
     * throw if no day has been loaded.
     */
    fun getFirstEndHour(): Int {
        return firstSlot!!.enHr!!
    }

    fun getFirstEndMinute(): Int {
        return firstSlot!!.enMin!!
    }

    fun getFirstStartHour(): Int {
        return firstSlot!!.stHr!!
    }

    fun getFirstStartMinute(): Int {
        return firstSlot!!.stMin!!
    }

    fun getSecondEndHour(): Int {
        return secondSlot!!.enHr!!
    }

    fun getSecondEndMinute(): Int {
        return secondSlot!!.enMin!!
    }

    fun getSecondStartHour(): Int {
        return secondSlot!!.stHr!!
    }

    fun getSecondStartMinute(): Int {
        return secondSlot!!.stMin!!
    }

    fun getFirstEndText(): ObservableString {
        return firstEndText
    }
}
