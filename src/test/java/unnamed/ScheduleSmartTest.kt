/*
 * Robolectric tests of smart mowing: its schedule screen, turning it off and on from the sheet,
 * and the setup wizard with its slides. Every test reaches the wizard or the smart screen from the
 * home grid's calendar button and the schedule fragment. Slides are visited by setting the pager's
 * current item and idling, so each slide is created before its views are read or tapped. Results
 * are checked on the host's mower fields: smartEnabled, and smartSetup with its cut count, weather
 * flags and no-mow calendar days, whose slots are compared as text such as "00:00-08:00 on".
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmSmartMowSetupResponseBody
import com.bosch.indegoconnect.api.models.RestCalendarDay
import com.bosch.indegoconnect.api.models.RestCalendarSlot
import com.bosch.indegoconnect.ui.location.LocationActivity
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.ui.main.schedule.smart.SmartInitActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Smart mowing: its schedule screen, turning it off and on, and its setup wizard. */
@RunWith(RobolectricTestRunner::class)
class ScheduleSmartTest {
    /**
     * Every test starts from this setup, and the test of an unchanged save copies it.
     */
    private val host = AppHost().apply {
        // The figures of the setup that the app reads without a default.
        mower.smartSetup = AlmSmartMowSetupResponseBody(mowingDuration = 10, rainFactor = 1.2f, temperatureFactor = 1.1f)
    }

    /**
     * Runs after every test, whether it passes or fails, so the host is always closed.
     */
    @After
    fun stop() = host.close()

    /** Signs in and opens the setup wizard from the smart mowing screen, as the user does. */
    private fun wizard(): SmartInitActivity {
        val main = host.mainScreen() as MainActivity
        main.clickGridButton(R.drawable.ic_bosch_calendar_settings)
        shown(main.scheduleFragment).view!!.findViewById<View>(R.id.smart_mowing_button).performClick()
        shown(main.smartMowingFragment)
        // The setup button is awaited until it is visible, because the smart screen shows it only
        // after its data has loaded.
        AppHost.waitFor { main.findViewById<View>(R.id.smart_init_button).takeIf { it.visibility == View.VISIBLE } }.performClick()
        // host.next(main) is expected to return the activity that the tap started, cast to the
        // wizard.
        return host.next(main) as SmartInitActivity
    }

    @Test
    fun smartModeShowsItsScheduleAndComesBackOnAfterTurningOff() {
        // The day 2 slot starts at 18:00 and ends at 10:00. The smart screen is expected to show
        // it as "10:00-18:00 on".
        host.mower.smartSchedule = listOf(RestCalendarDay(2, mutableListOf(RestCalendarSlot(null, true, 18, 0, 10, 0))))
        host.mower.smartEnabled = true
        val main = host.mainScreen() as MainActivity
        main.clickGridButton(R.drawable.ic_bosch_calendar_settings)
        shown(main.smartMowingFragment)
        assertEquals(listOf("10:00-18:00 on"), week(main).calendarData.first { it.day == 2 }.slots!!.map { it.text() })

        sheetButton(main, R.id.smart_sheet_off_button)
        shown(main.scheduleFragment)
        // The sheet's off button switches smart mowing off on the mower and returns to the
        // schedule screen.
        assertFalse(host.mower.smartEnabled)
        main.findViewById<View>(R.id.smart_mowing_button).performClick()
        shown(main.smartMowingFragment)
        // Opening smart mowing again switches it back on; this is polled until the mower's flag is
        // true.
        AppHost.waitFor { host.mower.smartEnabled.takeIf { it } }
    }

    @Test
    fun setupWizardSavesTheSetupAndSwitchesSmartMowingOn() {
        val wizard = wizard()
        val slides = wizard.createFragment
        val pager = wizard.findViewById<ViewPager2>(R.id.pager)

        // The cut slide asks for the garden location first; it is given.
        pager.currentItem = 2
        AppHost.idle()
        // The location screen is started for a result, so the test answers it with RESULT_OK and
        // no data.
        val location = shadowOf(wizard).nextStartedActivityForResult
        assertEquals(LocationActivity::class.java.name, location.intent.component!!.className)
        shadowOf(wizard).receiveResult(location.intent, Activity.RESULT_OK, null)
        AppHost.idle()
        // After the location is returned, the pager stays on the cut slide.
        assertEquals(2, pager.currentItem)
        slides.cutSelectionSlideFragment.requireView().findViewById<View>(R.id.cut_three).performClick()
        pager.currentItem = 3
        AppHost.idle()
        val title = slides.autoAdjustSlideFragment.requireView().findViewById<TextView>(R.id.title_text).text.toString()
        // The auto-adjust title must start with the app's name and contain "3", the number of cuts
        // picked on the cut_three button.
        assertTrue(title, title.startsWith(AppInfo.appName()) && "3" in title)
        pager.currentItem = 4
        AppHost.idle()
        // Tapping this icon is what day 5 becomes blocked all day in the check below.
        slides.daySelectionSlideFragment.requireView().findViewById<View>(R.id.day5_icon).performClick()
        pager.currentItem = 5
        AppHost.idle()
        // Back to the days and on again: the time slide pauses and resumes with its view.
        pager.currentItem = 4
        AppHost.idle()
        pager.currentItem = 5
        AppHost.idle()
        slides.timeSelectionSlideFragment.requireView().findViewById<View>(R.id.save_button).performClick()

        // Saving shows the wizard's view fragment with exactly one back stack entry.
        shown(wizard.viewFragment)
        assertEquals(1, wizard.fragmentManager.backStackEntryCount)
        val setup = host.mower.smartSetup
        // The three cuts chosen on the cut slide are stored.
        assertEquals(3, setup.fullCuts)
        // Saturday is blocked all day, Friday keeps its mowing window from 08:00 to 20:00.
        assertEquals(listOf("00:00-23:59 on"), setup.noMowCalendarDays!!.first { it.day == 5 }.slots!!.map { it.text() })
        // Day 4 stores the complement of its 08:00 to 20:00 window: no mowing from 00:00 to 08:00
        // and from 20:00 to 23:59.
        assertEquals(listOf("00:00-08:00 on", "20:00-23:59 on"), setup.noMowCalendarDays!!.first { it.day == 4 }.slots!!.map { it.text() })
        AppHost.waitFor { host.mower.smartEnabled.takeIf { it } }
    }

    @Test
    fun setupWizardStartsFromTheSavedSetupAndSavesItUnchanged() {
        fun slot(stHr: Int, stMin: Int, enHr: Int, enMin: Int) = RestCalendarSlot(isEn = true, stHr = stHr, stMin = stMin, enHr = enHr, enMin = enMin)
        // Mowing from 09:00 to 18:30 with a lunch break, Sunday blocked all day, three cuts, no weather.
        host.mower.smartSetup = host.mower.smartSetup.copy(isAvoidRain = false, isAvoidTemperature = false, fullCuts = 3, isUseGrassGrowth = false,
            noMowCalendarDays = (0..5).map { RestCalendarDay(it, mutableListOf(slot(0, 0, 9, 0), slot(12, 0, 14, 0), slot(18, 30, 23, 59))) } +
                RestCalendarDay(6, mutableListOf(slot(0, 0, 23, 59))))
        // Keeps the setup as it was before the wizard, so the saved result can be compared with
        // it.
        val saved = host.mower.smartSetup
        val wizard = wizard()
        val slides = wizard.createFragment
        val pager = wizard.findViewById<ViewPager2>(R.id.pager)
        // the setup has arrived
        AppHost.waitFor { slides.cutSelectionSlideFragment.smartRepository.getFullCuts().takeIf { it == 3 } }

        // Visits slides 2 to 5 in turn, so every slide is created and filled from the stored
        // setup.
        for (page in 2..5) {
            pager.currentItem = page
            AppHost.idle()
        }
        assertTrue(slides.cutSelectionSlideFragment.requireView().findViewById<RadioButton>(R.id.cut_three).isChecked)
        val times = slides.timeSelectionSlideFragment.requireView()
        // The blocked times 00:00-09:00 and 18:30-23:59 yield a window from 09:00 to 18:30. The
        // 12:00-14:00 gap turns the lunch switch on.
        assertEquals(listOf("09:00", "18:30"), listOf(R.id.start_time_button, R.id.end_time_button).map { times.findViewById<TextView>(it).text.toString() })
        assertTrue(times.findViewById<CompoundButton>(R.id.lunch_switch).isChecked)
        times.findViewById<View>(R.id.save_button).performClick()

        shown(wizard.viewFragment)
        val setup = host.mower.smartSetup
        // The cut count and the three flags must come back exactly as stored.
        assertEquals(listOf(3, false, false, false), listOf(setup.fullCuts, setup.isAvoidRain, setup.isAvoidTemperature, setup.isUseGrassGrowth))
        // Slots are compared day by day as text, so the no-mow days must also be saved unchanged.
        assertEquals(saved.noMowCalendarDays!!.map { day -> day.slots!!.map { it.text() } }, setup.noMowCalendarDays!!.map { day -> day.slots!!.map { it.text() } })
    }
}
