/*
 * Keeps a local copy of one device's smart-mowing setup, schedule, mode and last/next cut data.
 * Each item is fetched over indegoApi as an RxJava Single and cached in a private field. Getters
 * fill missing setup values with defaults, and setters change setupBody, startStopTimes and
 * disabledDays in memory. updateNoMowDays turns those into per-day calendar slots, and saveSetup
 * sends them through putSmartSetup. Derived figures (hours per day, load per open day, allowed
 * blocked days) feed updateEnabledState, which publishes a Boolean through enabledSubject. Any
 * method that dereferences setupBody or its fields with !! needs them to be non-null before it is
 * called.
 */
package unnamed

import com.bosch.indegoconnect.api.models.AlmLastCutResponseBody
import com.bosch.indegoconnect.api.models.AlmNextCutResponseBody
import com.bosch.indegoconnect.api.models.AlmSmartMowModeResponseBody
import com.bosch.indegoconnect.api.models.AlmSmartMowModeUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmSmartMowScheduleResponseBody
import com.bosch.indegoconnect.api.models.AlmSmartMowSetupRequestBody
import com.bosch.indegoconnect.api.models.AlmSmartMowSetupResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.RestCalendarDay
import com.bosch.indegoconnect.api.models.RestCalendarSlot
import com.bosch.indegoconnect.api.models.StartStopTimes
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.math.ceil
import kotlin.math.max

@Singleton
class SmartRepository @Inject constructor(
    indegoApi: IndegoApiService,
    restCalendarFactory: CalendarFactory,
    preferencesWrapper: PreferencesWrapper,
    private val localeHelper: LocaleHelper,
    @Named("IOScheduler") ioScheduler: Scheduler
) : IndegoServiceBase(indegoApi, preferencesWrapper, restCalendarFactory, ioScheduler) {
    /**
     * Last setup response, or a body created by a getter. Most derived figures read it, and
     * clearCachedResponses resets it to null.
     */
    private var setupBody: AlmSmartMowSetupResponseBody? = null
    /**
     * Cached schedule; fetchSmartSchedule calls the API only while this is null, and putSmartSetup
     * clears it.
     */
    private var scheduleBody: AlmSmartMowScheduleResponseBody? = null
    private var modeBody: AlmSmartMowModeResponseBody? = null
    private var lastCutBody: AlmLastCutResponseBody? = null
    private var nextCutBody: AlmNextCutResponseBody? = null

    /**
     * Time of the last stored last-cut response; isStale decides from it whether fetchLastCut
     * calls the API again.
     */
    private var lastCutTime: Date? = null
    private var nextCutTime: Date? = null

    /**
     * Working start/stop window and lunch flag used to build the non-blocked days and to compute
     * daily hours.
     */
    private var startStopTimes: StartStopTimes = StartStopTimes()

    /**
     * One flag per day index 0..6; true makes updateNoMowDays give that day a single 00:00–23:59
     * slot. Index 6 starts true, matching the single-slot day 6 in applyDefaultSchedule.
     */
    private var disabledDays: List<Boolean> = mutableListOf(false, false, false, false, false, false, true)
    private var openDayCount = 0

    /**
     * Lets hasRequiredLocation pass without a latitude; markAwaitingSetup sets it and
     * fetchSmartSetup clears it.
     */
    private var awaitingSetup = false
    private var customSchedule = false

    /**
     * BehaviorSubject replays its latest value to each new subscriber, and the LATEST backpressure
     * strategy in observeSmartEnabled and observeFullCuts keeps only the newest item for slow
     * consumers.
     */
    private val enabledSubject = BehaviorSubject.createDefault(true)
    private val fullCutsSubject = BehaviorSubject.createDefault(2)

    fun getMaxBlockedDays(): Int {
        // estimateMaxBlockedDays only returns null by throwing first, so the !! here does not fire
        // on its own; the call still throws when setupBody or its fields are null and daily hours
        // are not zero.
        return estimateMaxBlockedDays()!!
    }

    /**
     * Gives two slots, one built from the start time and one from the end time. With lunch, a
     * 12:00–14:00 slot is inserted at index 1, so deriveStartStopTimes finds the end slot at index
     * 2.
     */
    fun buildDaySlots(times: StartStopTimes): MutableList<RestCalendarSlot> {
        val slots = mutableListOf(
            restCalendarFactory.createDefaultSlot(times.stHr, times.stMin),
            restCalendarFactory.createEndOfDaySlot(times.enHr, times.enMin)
        )

        if (times.isLunch) {
            slots.add(1, restCalendarFactory.createSlot(12, 0, 14, 0))
        }

        return slots
    }

    fun observeFullCuts(): Flowable<Int> {
        return fullCutsSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Like the other getters, this creates an empty setupBody and stores the default (400 here) in
     * it, so the default becomes part of the cached setup.
     */
    fun getGardenSize(): Int {
        if (setupBody == null) {
            setupBody = AlmSmartMowSetupResponseBody()
        }

        if (setupBody?.gardenSize == null) {
            setupBody?.gardenSize = 400
        }

        return setupBody?.gardenSize!!
    }

    fun fetchLastCut(): Single<ResponseWrapper<AlmLastCutResponseBody>> {
        // When the cache is fresh, the cached body is wrapped as SUCCESS without any network call,
        // even if lastCutBody is null.
        return if (isStale(lastCutTime)) {
            val endpoint = ApiEndpoint.GET_LAST_CUTTING
            (
                indegoApi.getLastCut(endpoint.path(getAlmSerial())).subscribeOn(ioScheduler)
                .withEndpoint(endpoint.key())
            ).doOnSuccess { response ->
                if (response.wasSuccessful()) {
                    lastCutBody = response.responseObject
                    lastCutTime = Calendar.getInstance().time
                }
            }
        } else {
            Single.just(
                ResponseWrapper(
                    ErrorCode.SUCCESS.code,
                    responseObject = lastCutBody
                )
            )
        }
    }

    fun fetchNextCut(): Single<ResponseWrapper<AlmNextCutResponseBody>> {
        return if (isStale(nextCutTime)) {
            val endpoint = ApiEndpoint.GET_NEXT_CUTTING
            (
                indegoApi.getNextCut(endpoint.path(getAlmSerial()), false).subscribeOn(ioScheduler)
                .withEndpoint(endpoint.key())
            ).doOnSuccess { response ->
                if (response.wasSuccessful()) {
                    nextCutBody = response.responseObject
                }

                // A NO_CONTENT answer is cached as an empty body, so callers get an object instead
                // of null.
                if (
                    isErrorCode(response.errorCode,
                        ApiEndpoint.GET_NEXT_CUTTING,
                        ErrorCode.NO_CONTENT
                    )
                ) {
                    nextCutBody = AlmNextCutResponseBody()
                }

                // The timestamp is set for every response, failed ones included, so errors are
                // also not refetched until isStale reports the time as old.
                nextCutTime = Calendar.getInstance().time
            }
        } else {
            Single.just(
                ResponseWrapper(
                    ErrorCode.SUCCESS.code,
                    responseObject = nextCutBody
                )
            )
        }
    }

    fun estimateMaxBlockedDays(): Int? {
        // Fractional hours are dropped here; 10.5 daily hours count as 10.
        val dayHours = calculateDailyHours().toInt()

        return if (dayHours == 0) {
            0
        } else {
            var avoidRain = 1.0f
            var avoidTemperature = 1.0f

            val fullCuts = setupBody?.fullCuts!!.toFloat()
            val mowingDuration = setupBody?.mowingDuration!!.toFloat()
            if (setupBody?.isAvoidRain!!) {
                avoidRain = setupBody?.rainFactor!!
            }
            if (setupBody?.isAvoidTemperature!!) {
                avoidTemperature = setupBody?.temperatureFactor!!
            }

            // Blocked days are 7 minus the days the load needs: the larger of load over daily
            // hours and fullCuts times the factors. Example: fullCuts 2, mowingDuration 10, rain
            // on with factor 1.2, temperature off, 12 hours gives max(2.0, 2.4) = 2.4, ceil 3, so
            // 4 days.
            7 - ceil(
                max(
                    fullCuts * mowingDuration * avoidRain * avoidTemperature
                            / dayHours, fullCuts * avoidRain
                            * avoidTemperature
                ).toDouble()
            ).toInt()
        }
    }

    fun getFullCuts(): Int {
        if (setupBody == null) {
            setupBody = AlmSmartMowSetupResponseBody()
        }

        if (setupBody?.fullCuts == null) {
            setupBody?.fullCuts = 2
        }

        return setupBody?.fullCuts!!
    }

    /**
     * Open days are those whose calendar entry has more than one slot; a full-day block has one.
     */
    fun calculateWeeklyMowingHours(): Int {
        val enabledDays = setupBody?.noMowCalendarDays?.count {
            it.slots!!.size > 1
        }!!
        // The weekly load is split over open days and rounded up. Example: 2 × 10 × 1.2 / 6 = 4.
        // With no open day, the Float division gives Infinity, which toInt turns into
        // Int.MAX_VALUE.
        return ceil(
            setupBody!!.fullCuts!!.toFloat()
                    * setupBody!!.mowingDuration!!
                    * (if (setupBody!!.isAvoidRain!!) {
                setupBody!!.rainFactor!!
            } else {
                1f
            })
                    * (if (setupBody!!.isAvoidTemperature!!) {
                setupBody!!.temperatureFactor!!
            } else {
                1f
            }) / enabledDays
        ).toInt()
    }

    fun buildCalendarDay(
        dayIndex: Int,
        isFullDay: Boolean,
        times: StartStopTimes
    ): RestCalendarDay {
        // A full-day entry is one 00:00–23:59 slot, which calculateWeeklyMowingHours then counts
        // as not open.
        return restCalendarFactory.createEmptyDay(dayIndex).apply {
            if (isFullDay) {
                slots = mutableListOf(restCalendarFactory.createSlot(0, 0, 23, 59))
            } else {
                slots = buildDaySlots(times)
            }
        }
    }

    fun calculateDailyHours(): Float {
        val startTime = formatTime(startStopTimes.stHr, startStopTimes.stMin)
        val endTime = formatTime(startStopTimes.enHr, startStopTimes.enMin)

        var hours = 0f
        // Both times are parsed with the same locale formatTime used, so each Date lands on the
        // same day and the millisecond difference is the window length. On a parse error, hours
        // stays 0.
        try {
            val timeFormat = SimpleDateFormat("HH:mm", localeHelper.locale)
            val startDate = timeFormat.parse(startTime)!!
            val endDate = timeFormat.parse(endTime)!!
            val sumOfDurations = endDate.time - startDate.time

            // An end equal to or before the start yields 0 hours; a window crossing midnight is
            // not handled.
            if (startDate.before(endDate)) {
                if (startStopTimes.isLunch) {
                    val lunchStartString = formatTime(12, 0)
                    val lunchEndString = formatTime(14, 0)
                    val lunchStartDate = timeFormat.parse(lunchStartString)!!
                    val lunchEndDate = timeFormat.parse(lunchEndString)!!

                    var sumDiffLunch: Float

                    // both times are before the start of lunch or after the end of lunch
                    if (endDate.before(lunchStartDate) && startDate.before(lunchStartDate) ||
                        endDate.after(lunchEndDate) && startDate.after(lunchEndDate)
                    ) {
                        sumDiffLunch = sumOfDurations.toFloat()
                    }

                    // only start time is before lunch and end is after lunch
                    else if (startDate.before(lunchStartDate) && endDate.after(lunchEndDate)) {
                        // Example: 08:00–20:00 with lunch gives (12−8) + (20−14) = 10 hours.
                        sumDiffLunch = (lunchStartDate.time - startDate.time +
                                endDate.time - lunchEndDate.time).toFloat()

                        // only end time is after end of lunch
                    } else if (startDate.after(lunchStartDate) && endDate.after(lunchEndDate)) {
                        sumDiffLunch = (endDate.time - lunchEndDate.time).toFloat()

                        // start is before lunch and end is before end of lunch
                    } else if (startDate.before(lunchStartDate) && endDate.before(lunchEndDate)) {
                        sumDiffLunch = (lunchStartDate.time - startDate.time).toFloat()

                    } else {
                        if (startDate == lunchStartDate && endDate == lunchEndDate) {
                            sumDiffLunch = 0f
                        } else if (startDate == lunchStartDate && endDate.after(lunchEndDate)) {
                            sumDiffLunch = (endDate.time - lunchEndDate.time).toFloat()
                        } else if (startDate.before(lunchStartDate) && endDate == lunchEndDate) {
                            sumDiffLunch = (lunchStartDate.time - startDate.time).toFloat()
                        } else {
                            // A window lying wholly inside lunch without matching both edges, such
                            // as 12:00–13:00, leaves the try block and returns 0 immediately.
                            return 0f
                        }
                    }

                    // The lunch path keeps fractions, while the path below truncates. 08:00–20:30
                    // without lunch gives 12, not 12.5.
                    hours = sumDiffLunch.div(60f * 60f * 1000f)
                } else {
                    hours = (sumOfDurations.div(60f * 60f * 1000f)).toInt().toFloat()
                }
            }
        } catch (e: ParseException) {
            print(e.message)
        }

        return hours
    }

    fun fetchSmartEnabled(): Single<ResponseWrapper<AlmSmartMowModeResponseBody>> {
        val endpoint = ApiEndpoint.GET_SMART_ENABLED
        return (
            indegoApi.getSmartMowMode(endpoint.path(getAlmSerial())).subscribeOn(ioScheduler)
            .withEndpoint(endpoint.key())
        ).doOnSuccess { response ->
            if (response.wasSuccessful()) {
                modeBody = response.responseObject
            }
        }
    }

    fun fetchSmartSetup(): Single<ResponseWrapper<AlmSmartMowSetupResponseBody>> {
        // Both flags are reset as soon as this method is called, before the Single is subscribed.
        customSchedule = false
        awaitingSetup = false

        val endpoint = ApiEndpoint.GET_SMART_SETUP
        return (
            indegoApi.getSmartMowSetup(endpoint.path(getAlmSerial())).subscribeOn(ioScheduler)
            .withEndpoint(endpoint.key())
        ).map { response ->
            setupBody = response.responseObject
            // Only a setup without a calendar of its own gets the defaults.
            if (setupBody?.noMowCalendarDays == null) applyDefaultSchedule()

            response
        }
    }

    fun fetchSmartSchedule(): Single<ResponseWrapper<AlmSmartMowScheduleResponseBody>> {
        return if (scheduleBody == null) {
            val endpoint = ApiEndpoint.GET_SMART_SCHEDULE
            (
                indegoApi.getSmartMowSchedule(endpoint.path(getAlmSerial())).subscribeOn(ioScheduler)
                .withEndpoint(endpoint.key())
            ).doOnSuccess { response ->
                if (response.wasSuccessful()) {
                    scheduleBody = response.responseObject
                }
            }
        } else {
            Single.just(
                ResponseWrapper(
                    ErrorCode.SUCCESS.code,
                    responseObject = scheduleBody
                )
            )
        }
    }

    fun resetStartStopTimes(): StartStopTimes {
        startStopTimes = StartStopTimes()
        // Starting from a fresh StartStopTimes means isLunch is only set if the stored calendar
        // has a day with lunch.
        return if (setupBody?.noMowCalendarDays != null) {
            deriveStartStopTimes()
        } else {
            startStopTimes
        }
    }

    fun updateRunningHours(): Int {
        // The per-open-day figure is stored, which updateEnabledState later compares against the
        // current requirement.
        startStopTimes.runningHours = calculateWeeklyMowingHours()
        return startStopTimes.runningHours
    }

    fun getAvoidRain(): Boolean {
        if (setupBody == null) {
            setupBody = AlmSmartMowSetupResponseBody()
        }

        if (setupBody?.isAvoidRain == null) {
            setupBody?.isAvoidRain = false
        }

        return setupBody?.isAvoidRain!!
    }

    fun getAvoidTemperature(): Boolean {
        if (setupBody == null) {
            setupBody = AlmSmartMowSetupResponseBody()
        }

        if (setupBody?.isAvoidTemperature == null) {
            setupBody?.isAvoidTemperature = false
        }

        return setupBody?.isAvoidTemperature!!
    }

    fun hasRequiredLocation(): Boolean {
        // A location is needed only when rain or temperature avoidance is on. Throws when
        // setupBody or either flag is null.
        return if (setupBody?.isAvoidRain!! || setupBody?.isAvoidTemperature!!) {
            setupBody?.gardenLocation?.latitude != null || awaitingSetup
        } else {
            true
        }
    }

    fun observeSmartEnabled(): Flowable<Boolean> {
        return enabledSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun getUseGrassGrowth(): Boolean {
        if (setupBody == null) {
            setupBody = AlmSmartMowSetupResponseBody()
        }

        if (setupBody?.isUseGrassGrowth == null) {
            setupBody?.isUseGrassGrowth = false
        }

        return setupBody?.isUseGrassGrowth!!
    }

    fun putSmartSetup(body: AlmSmartMowSetupRequestBody)
            : Single<ResponseWrapper<Any>> {
        val endpoint = ApiEndpoint.PUT_SMART_SETUP
        return (
            indegoApi.updateSmartMowSetup(body, endpoint.path(getAlmSerial())).subscribeOn(ioScheduler)
            .withEndpoint(endpoint.key())
        ).doOnSuccess { scheduleBody = null }
    }

    /**
     * After this, the getters rebuild setupBody from defaults, and fetchSmartSchedule refetches.
     */
    fun clearCachedResponses() {
        lastCutTime = null

        setupBody = null
        scheduleBody = null
        modeBody = null
        lastCutBody = null
        nextCutTime = null
        nextCutBody = null
    }

    fun clearLastCutTime() {
        lastCutTime = null
    }

    fun clearNextCutTime() {
        nextCutTime = null
    }

    /**
     * Zero-pads both parts, so (8, 5) gives "08:05", the form the "HH:mm" parser in
     * calculateDailyHours expects.
     */
    fun formatTime(hour: Int, minute: Int): String {
        val locale = localeHelper.locale
        return "${String.format(locale, "%02d", hour)}" +
                ":${String.format(locale, "%02d", minute)}"
    }

    /**
     * Neither modeBody nor enabledSubject is updated here; callers must refetch to see the new
     * mode.
     */
    fun putSmartEnabled(enabled: Boolean?): Single<ResponseWrapper<Any>> {
        val body = AlmSmartMowModeUpdateRequestBody(enabled)
        val endpoint = ApiEndpoint.PUT_SMART_ENABLED
        return (
            indegoApi.updateSmartMowMode(body, endpoint.path(getAlmSerial())).subscribeOn(ioScheduler)
            .withEndpoint(endpoint.key())
        )
    }

    fun applyDefaultSchedule() {
        // No-op when setupBody is null, and so is the calendar assignment below.
        setupBody?.apply {
            isAvoidRain = true
            isAvoidTemperature = true
            fullCuts = 2
            isUseGrassGrowth = true
        }

        val fullCalendar = mutableListOf<RestCalendarDay>()
        // Days 0–5 get slots built from 08:00 and 20:00; day 6 gets one 08:00–23:59 slot, so it
        // has one slot and does not count as open.
        for (day in 0 until 7) {
            restCalendarFactory.createDay(day).apply {
                slots = if (day != 6) {
                    mutableListOf(
                        restCalendarFactory.createDefaultSlot(8, 0),
                        restCalendarFactory.createEndOfDaySlot(20, 0)
                    )
                } else {
                    mutableListOf(restCalendarFactory.createSlot(8, 0, 23, 59))
                }

                fullCalendar.add(this)
            }
        }
        setupBody?.noMowCalendarDays = fullCalendar
    }

    fun setDisabledDays(disabledDays: List<Boolean>) {
        this.disabledDays = disabledDays

        // Counts days not blocked; with the default list, that is 6.
        openDayCount = disabledDays.count { !it }

        // The calendar is rebuilt right away, using the current startStopTimes.
        updateNoMowDays()
    }

    fun setUseGrassGrowth(useGrassGrowth: Boolean) {
        setupBody?.isUseGrassGrowth = useGrassGrowth
    }

    fun setEndTimeFromSlot(item: RestCalendarSlot): Boolean {
        // Both dates use the same fixed date with seconds at zero, so they are equal only when the
        // slot's start is 00:00. In that case, true is returned and the end time is kept.
        // Otherwise, the slot's start hour and minute become the end time.
        val slotTime = GregorianCalendar(1, 1, 1).apply {
            set(Calendar.HOUR_OF_DAY, item.stHr!!)
            set(Calendar.MINUTE, item.stMin!!)
        }.time

        val zeroTime = GregorianCalendar(1, 1, 1).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
        }.time

        if (slotTime == zeroTime) {
            return true
        }

        startStopTimes.enHr = item.stHr!!
        startStopTimes.enMin = item.stMin!!

        return false
    }

    fun setFullCuts(fullCuts: Int) {
        // Values outside 1..3 are ignored, but the flag and day reset below still run. Throws when
        // setupBody is null.
        if (fullCuts in 1..3) {
            setupBody!!.fullCuts = fullCuts
            fullCutsSubject.onNext(fullCuts)
        }
        customSchedule = true

        // Only disabledDays is reset; the calendar in setupBody keeps its old days until
        // updateNoMowDays or saveSetup rebuilds it.
        disabledDays = mutableListOf(false, false, false, false, false, false, true)
    }

    fun markAwaitingSetup() {
        awaitingSetup = true
    }

    fun setLunchBreak(lunchBreak: Boolean) {
        // The running-hours check depends on daily hours, so the enabled state is recomputed after
        // the lunch flag changes.
        startStopTimes.isLunch = lunchBreak
        updateEnabledState()
    }

    fun updateNoMowDays() {
        // No-op when setupBody is null, so setters that call this before any setup exists leave no
        // calendar.
        setupBody?.noMowCalendarDays =
            disabledDays.mapIndexed { index, isDisabled ->
                buildCalendarDay(index, isDisabled, startStopTimes)
            }
    }

    fun setAvoidRain(avoidRain: Boolean) {
        setupBody?.isAvoidRain = avoidRain
    }

    fun deriveStartStopTimes(): StartStopTimes {
        val fullCalendar = setupBody?.noMowCalendarDays ?: emptyList()

        // Every day with two or more slots overwrites the times, so the last such day wins. Days
        // with one slot are skipped, and isLunch is set but never cleared here.
        for (index in fullCalendar.indices) {
            val day = fullCalendar[index]

            if (day.slots!!.size > 2 && !startStopTimes.isLunch) {
                startStopTimes.isLunch = true
            }

            if (day.slots!!.size > 2) {
                // With lunch, slot 0 ends at the start time and slot 2 begins at the end time.
                // Otherwise, slot 1 holds the end.
                setStartTimeFromSlot(day.slots!![0])
                setEndTimeFromSlot(day.slots!![2])
            } else if (day.slots!!.size > 1) {
                setStartTimeFromSlot(day.slots!![0])
                setEndTimeFromSlot(day.slots!![1])
            }
        }

        return startStopTimes
    }

    fun saveSetup(): Single<ResponseWrapper<Any>> {
        // The calendar is rebuilt from disabledDays and startStopTimes first, so in-memory edits
        // are what get sent; gardenSize is not part of the request.
        updateNoMowDays()
        return putSmartSetup(
            AlmSmartMowSetupRequestBody(
                setupBody?.isAvoidRain,
                setupBody?.isAvoidTemperature,
                setupBody?.fullCuts,
                setupBody?.noMowCalendarDays,
                setupBody?.isUseGrassGrowth
            )
        )
    }

    fun setStartStopTimes(startStopTimes: StartStopTimes) {
        // The incoming object takes over the stored runningHours, so replacing the window does not
        // reset the value updateEnabledState compares.
        startStopTimes.runningHours = this.startStopTimes.runningHours

        this.startStopTimes = startStopTimes
        updateEnabledState()
    }

    fun setStartTimeFromSlot(item: RestCalendarSlot): Boolean {
        // Mirror of setEndTimeFromSlot: the slot's end hour and minute become the start time,
        // unless they are 00:00, in which case true is returned and nothing changes.
        val slotTime = GregorianCalendar(1, 1, 1).apply {
            set(Calendar.HOUR_OF_DAY, item.enHr!!)
            set(Calendar.MINUTE, item.enMin!!)
        }.time

        val zeroTime = GregorianCalendar(1, 1, 1).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
        }.time

        if (slotTime == zeroTime) {
            return true
        }

        startStopTimes.stHr = item.enHr!!
        startStopTimes.stMin = item.enMin!!

        return false
    }

    fun setAvoidTemperature(avoidTemperature: Boolean) {
        setupBody?.isAvoidTemperature = avoidTemperature
    }

    /**
     * Enabled needs enough running hours for the weekly mowing and no more full-day blocks than
     * estimateMaxBlockedDays allows. Throws when setupBody is null.
     */
    fun updateEnabledState() {
        val maxBlockedDays = estimateMaxBlockedDays()
        // Example: runningHours 4, requirement 4, one blocked day, 4 allowed: true is published.
        enabledSubject.onNext(
            startStopTimes.runningHours >= calculateWeeklyMowingHours() &&
                    disabledDays.count() { it } <= maxBlockedDays!!
        )
    }
}
