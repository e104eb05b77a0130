package unnamed

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmCalendarUpdateRequestBody
import com.bosch.indegoconnect.api.models.RestCalendarDay
import com.bosch.indegoconnect.api.models.RestCalendarEntry
import com.bosch.indegoconnect.api.models.RestCalendarSlot
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.utility.custom_elements.CalendarDisplayView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The schedule button of the home grid, the manual-mode schedule screen, the calendar and its slot editor. */
@RunWith(RobolectricTestRunner::class)
class ScheduleCalendarTest {
    private val host = AppHost()

    @After
    fun stop() = host.close()

    private fun stored(day: Int) =
        host.mower.calendar.cals?.firstOrNull { it?.cal == 2 }?.days?.firstOrNull { it.day == day }?.slots?.map { it.text() }

    @Test
    fun calendarModeOpensTheWeekWhoseSlotEditsAndDayTogglesAreStored() {
        host.mower.calendar = AlmCalendarUpdateRequestBody(mutableListOf(RestCalendarEntry(2, mutableListOf(RestCalendarDay(0,
            mutableListOf(RestCalendarSlot(null, true, 12, 0, 9, 0), RestCalendarSlot(null, false, 14, 30, 14, 0)))))), 2)
        val main = host.mainScreen() as MainActivity
        main.clickGridButton(R.drawable.ic_bosch_calendar_settings)
        shown(main.calendarFragment)

        // Monday's time track opens its slot editor: the second slot on, starting at 15:00, saved.
        tap(week(main), 0, onDayColumn = false)
        shown(main.scheduleSlotFragment)
        main.findViewById<View>(R.id.second_switch).performClick()
        main.findViewById<View>(R.id.second_start_button).performClick()
        AppHost.idle()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(15, 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        main.findViewById<View>(R.id.save_button).performClick()
        shown(main.calendarFragment)
        val monday = listOf("09:00-12:00 on", "15:00-15:30 on")
        assertEquals(monday, stored(0))
        assertEquals(monday, week(main).calendarData.first { it.day == 0 }.slots!!.map { it.text() })

        // Tuesday's day column switches the day on; leaving the calendar sends it.
        tap(week(main), 1, onDayColumn = true)
        main.onBackPressed()
        assertEquals(listOf("09:00-09:30 on", "14:00-14:30 on"), AppHost.waitFor { stored(1)?.takeIf { "09:00-09:30 on" in it } })
    }

    @Test
    fun eachDaysSlotEditorShowsAndSavesThatDaysOwnSlots() {
        fun day(day: Int, on: Boolean, first: Int, second: Int) = RestCalendarDay(day, mutableListOf(
            RestCalendarSlot(isEn = on, stHr = first, stMin = 0, enHr = first + 1, enMin = 0),
            RestCalendarSlot(isEn = on, stHr = second, stMin = 0, enHr = second + 1, enMin = 0)))
        host.mower.calendar = AlmCalendarUpdateRequestBody(mutableListOf(RestCalendarEntry(2, mutableListOf(day(1, true, 9, 14), day(3, false, 10, 16)))), 2)
        val main = host.mainScreen() as MainActivity
        main.clickGridButton(R.drawable.ic_bosch_calendar_settings)
        shown(main.calendarFragment)
        val first = { main.findViewById<SwitchCompat>(R.id.first_switch) }
        val second = { main.findViewById<SwitchCompat>(R.id.second_switch) }

        // Tuesday: the first slot switched off, then left without saving.
        tap(week(main), 1, onDayColumn = false)
        shown(main.scheduleSlotFragment)
        first().performClick()
        main.onBackPressed()
        shown(main.calendarFragment)

        // Thursday opens with its own switches; its first slot switched on and saved.
        tap(week(main), 3, onDayColumn = false)
        shown(main.scheduleSlotFragment)
        assertEquals(listOf(false, false), listOf(first().isChecked, second().isChecked))
        first().performClick()
        main.findViewById<View>(R.id.save_button).performClick()
        shown(main.calendarFragment)
        assertEquals(listOf("10:00-11:00 on", "16:00-17:00 off"), stored(3))
        assertEquals(listOf("09:00-10:00 on", "14:00-15:00 on"), stored(1))
    }

    @Test
    fun manualModeScreenLeadsToTheCalendarWhoseSheetTurnsItOffOrGoesToSmartMowing() {
        val main = host.mainScreen() as MainActivity
        main.clickGridButton(R.drawable.ic_bosch_calendar_settings)
        shown(main.scheduleFragment)
        main.findViewById<View>(R.id.info_button).performClick()
        AppHost.idle()
        val info = ShadowDialog.getLatestDialog()
        assertTrue(info is BottomSheetDialog && info.isShowing)
        info.dismiss()

        // Opening the calendar turns calendar mode on; the sheet's off button turns it off again.
        main.findViewById<View>(R.id.calendar_button).performClick()
        shown(main.calendarFragment)
        AppHost.waitFor { host.mower.calendar.selCal?.takeIf { it == 2 } }
        sheetButton(main, R.id.calendar_sheet_off_button)
        shown(main.scheduleFragment)
        assertEquals(0, host.mower.calendar.selCal)

        main.findViewById<View>(R.id.calendar_button).performClick()
        shown(main.calendarFragment)
        sheetButton(main, R.id.calendar_sheet_schedule_button)
        shown(main.smartMowingFragment)
    }

    @Test
    fun calendarChangesTheServerRefusesShowTheErrorAndAreNotTakenAsDone() {
        val main = host.mainScreen() as MainActivity
        main.clickGridButton(R.drawable.ic_bosch_calendar_settings)
        shown(main.scheduleFragment)
        val map = host.mower.map
        fun refused() {
            val error = AppHost.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            assertTrue(MainScreenTest.texts(error.window!!.decorView).contains(main.getString(R.string.E500_MAP_ERROR_MAP_NOT_AVAILABLE)))
            error.dismiss()
        }

        // The garden's map is gone: the server refuses the calendar that opening it switches on.
        host.mower.map = null
        main.findViewById<View>(R.id.calendar_button).performClick()
        shown(main.calendarFragment)
        refused()
        assertEquals(0, host.mower.calendar.selCal)
        main.onBackPressed()

        // With the map the calendar goes on; switching it off is refused while the map is gone, so
        // the day toggled afterwards is sent with the calendar still on.
        host.mower.map = map
        main.clickGridButton(R.drawable.ic_bosch_calendar_settings)
        shown(main.scheduleFragment).view!!.findViewById<View>(R.id.calendar_button).performClick()
        shown(main.calendarFragment)
        AppHost.waitFor { host.mower.calendar.selCal?.takeIf { it == 2 } }
        host.mower.map = null
        sheetButton(main, R.id.calendar_sheet_off_button)
        refused()
        host.mower.map = map
        tap(week(main), 1, onDayColumn = true)
        main.onBackPressed()
        AppHost.waitFor { stored(1)?.takeIf { "09:00-09:30 on" in it } }
        assertEquals(2, host.mower.calendar.selCal)
    }
}

internal fun shown(fragment: Fragment) = AppHost.waitFor { fragment.takeIf { it.isVisible } }

/** The toolbar's menu button, then a button of the sheet it opens. */
internal fun sheetButton(main: MainActivity, id: Int) {
    main.binding.menuButton.performClick()
    AppHost.idle()
    ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
}

/** The week view once it is laid out and has its days. */
internal fun week(main: MainActivity) =
    AppHost.waitFor { main.findViewById<CalendarDisplayView>(R.id.calendar_view)?.takeIf { it.calendarData != null && it.rowHeight > 0 } }

/** A touch on a weekday row (0 = Monday): on its day column, or on its time track. */
internal fun tap(week: CalendarDisplayView, day: Int, onDayColumn: Boolean) {
    val y = (week.topMargin + day * (week.rowHeight + week.rowGap) + week.rowHeight / 2).toFloat()
    val x = (week.leftMargin + if (onDayColumn) 1 else week.columnWidth + 1).toFloat()
    val time = SystemClock.uptimeMillis()
    week.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    week.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
    AppHost.idle()
}

internal fun TimeSlot.text() =
    "%02d:%02d-%02d:%02d %s".format(startHour, startMinute, endHour, endMinute, if (isActive == true) "on" else "off")
