/*
 * Holds one in-memory copy of the mower calendar, fetched through indegoApi on the IO scheduler
 * and reused until isStale reports the fetch time as stale. The per-day accessors all find the
 * entry for selectedCal, then the day with the given number, creating either through
 * restCalendarFactory when absent, so they mutate the cached calendar in place. updateCalendar
 * sends a request body built by the caller and leaves the cache alone. loadCalendar should succeed
 * before the day accessors run, because they can only add entries when calendar is non-null.
 */
package unnamed

import com.bosch.indegoconnect.api.models.AlmCalendarResponseBody
import com.bosch.indegoconnect.api.models.AlmCalendarUpdateRequestBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.RestCalendarSlot
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class CalendarPresenter @Inject constructor(
        indegoApi: IndegoApiService,
        preferencesWrapper: PreferencesWrapper,
        restCalendarFactory: CalendarFactory,
        @Named("IOScheduler") ioScheduler: Scheduler)
    : IndegoServiceBase(indegoApi, preferencesWrapper, restCalendarFactory, ioScheduler) {

    var isPending: Boolean = false

    var calendar: AlmCalendarResponseBody? = null
    private var lastUpdated: Date? = null
    /**
     * Program number used by all day lookups and stamped into selCal; reset restores it to 2.
     */
    private var selectedCal: Int = 2

    fun reset() {
        isPending = false
        calendar = null
        selectedCal = 2
        lastUpdated = null
    }

    /**
     * Goes to the network when isStale reports lastUpdated as stale or nothing is cached;
     * otherwise it wraps the cached object in a SUCCESS response without a request.
     */
    fun loadCalendar(): Single<ResponseWrapper<AlmCalendarResponseBody>> {
        return if (isStale(lastUpdated) || calendar == null) {
            val endpoint = ApiEndpoint.GET_CALENDAR
            indegoApi.getCalendar(
                    endpoint.path(getAlmSerial()))
                    .subscribeOn(ioScheduler)
                    .withEndpoint(endpoint.key())
                    .map { response ->
                        if (response.wasSuccessful()) {

                            // Makes sure a program 2 entry exists, inserting a factory default at
                            // index 0 when the server sent none.
                            val program2Entry =
                                    response.responseObject?.cals?.firstOrNull { it.cal == 2 }
                            if (program2Entry == null)
                                response.responseObject?.cals?.add(
                                        0,
                                        restCalendarFactory.createEntry(2))
                        }
                        response
                    }.doOnSuccess { response ->
                        if (response.wasSuccessful()) {
                            // The cache and its timestamp change only on a successful response, so
                            // a failed fetch keeps the previous calendar.
                            response.responseObject?.selCal = selectedCal
                            calendar = response.responseObject
                            lastUpdated = Calendar.getInstance().time
                        }
                    }
        } else {
            Single.just(ResponseWrapper(ErrorCode.SUCCESS.code, responseObject = calendar))
        }

    }

    /**
     * Returns the slots for day i of the selected program, first filling in whatever is missing:
     * the entry, the day, two inactive morning and afternoon slots when the day has none, then
     * null slot fields. Example: a slot with only isEn set gets 9:00 to 9:00.
     */
    fun getDaySlots(i: Int): List<RestCalendarSlot> {
        var entry = calendar?.cals?.firstOrNull { it.cal == selectedCal }

        if (entry == null) {
            // A missing entry replaces cals with a new list holding only a fresh entry for
            // selectedCal.
            calendar?.cals = arrayListOf()
            calendar?.cals?.add(
                    0,
                    restCalendarFactory.createEntry(selectedCal))
            calendar?.selCal = selectedCal
            entry = calendar?.cals?.get(0)
        }

        var day = entry?.days?.firstOrNull { it.day == i }

        if (day == null) {
            if (entry?.days == null) {
                entry?.days = arrayListOf()
            }
            entry?.days?.add(restCalendarFactory.createDayWithDefaultSlots(i))

            day = entry?.days?.firstOrNull { it.day == i }
        }

        if (day?.slots.isNullOrEmpty()) {
            day?.apply {
                slots = mutableListOf(
                        restCalendarFactory.createInactiveMorningSlot(),
                        restCalendarFactory.createInactiveAfternoonSlot()
                )
            }
        }

        // Fill in defaults for any slot fields that are still missing
        day?.apply {
            slots = slots?.onEach { slot ->
                if (slot.isEn == null)
                    slot.isEn = false
                if (slot.stHr == null)
                    slot.stHr = 9
                if (slot.stMin == null)
                    slot.stMin = 0
                if (slot.enHr == null)
                    slot.enHr = 9
                if (slot.enMin == null)
                    slot.enMin = 0
            }
        }

        // Throws when calendar is null, because nothing can then be created to hold the day.
        return day!!.slots!!
    }

    /**
     * Sends the caller's body as is; the cached calendar is not updated, so a later loadCalendar
     * may still return the old copy until it is stale.
     */
    fun updateCalendar(changedCalender: AlmCalendarUpdateRequestBody): Single<ResponseWrapper<Any>> {
        val endpoint = ApiEndpoint.PUT_CALENDAR
        return indegoApi.updateCalendar(
                changedCalender,
                endpoint.path(getAlmSerial())
        ).subscribeOn(ioScheduler)
                .withEndpoint(endpoint.key())
    }

    /**
     * Unlike getDaySlots, a missing entry is added to the existing cals list, and if that entry
     * has no days list nothing is stored.
     */
    fun setDaySlots(i: Int, slots: List<RestCalendarSlot?>) {
        var entry = calendar?.cals?.firstOrNull { it.cal == selectedCal }

        if (entry == null) {
            calendar?.cals?.add(0, restCalendarFactory.createEntry(selectedCal))
            entry = calendar?.cals?.get(0)
        }

        var day = entry?.days?.firstOrNull { it.day == i }

        if (day == null) {
            entry?.days?.add(restCalendarFactory.createDay(i))
            day = entry?.days?.firstOrNull { it.day == i }
        }

        // The list is stored as given, so later changes to the caller's list show up in the cache.
        day?.slots = slots as MutableList<RestCalendarSlot>?
    }

    fun toggleDaySlots(i: Int): AlmCalendarResponseBody? {
        var entry = calendar?.cals?.firstOrNull { it.cal == selectedCal }

        if (entry == null) {
            calendar?.cals?.add(0, restCalendarFactory.createEntry(selectedCal))
            entry = calendar?.cals?.get(0)
        }

        var day = entry?.days?.firstOrNull { it.day == i }

        if (day == null) {
            entry?.days?.add(restCalendarFactory.createDayWithDefaultSlots(i))
            day = entry?.days?.firstOrNull { it.day == i }
        }

        // When every slot of the day is off, switch them all on; otherwise switch them all off
        val offSlots = day?.slots?.filter { it.isEn == false }
        // Slots [off, off] become all on; [off, on] become all off; a day with no slots gives zero
        // off slots and takes the else branch, which changes nothing.
        if (offSlots?.size != 0 && offSlots?.size == day?.slots?.size) {
            day?.slots?.forEach { slot -> slot.isEn = true }
        } else {
            day?.slots?.forEach { slot -> slot.isEn = false }
        }

        return calendar
    }
}
