/*
 * Shows a calendar screen bound to CalendarViewModel, which it resets and reloads every time the
 * view is created. Taps on a day either open that day's schedule-slot screen or toggle the day,
 * depending on the tapped area and whether the view model reports the day as disabled. A toolbar
 * menu item opens a bottom sheet whose buttons navigate through MainActivity or turn the calendar
 * off and then navigate. Calendar mode is disabled when the fragment detaches.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.DayClickListener.Day
import unnamed.DayClickListener.TouchArea
import javax.inject.Inject

class CalendarFragment @Inject constructor() : BaseFragment() {

  lateinit var binding: FragmentCalendarBinding

  @Inject lateinit var calendarViewModel: CalendarViewModel

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    bindViewModel(calendarViewModel)
    binding = FragmentCalendarBinding.inflate(inflater, container, false)
    binding.viewModel = calendarViewModel
    // Setting the lifecycle owner lets the binding observe LiveData only while this view exists.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onDetach() {
    super.onDetach()
    calendarViewModel.disableCalendarMode()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The flag lives only for this view instance, so the review request is shown at most once per
    // view, and a recreated view can show it again.
    var showRequestPending = false

    calendarViewModel.resetViewState()
    calendarViewModel.loadCalendar()

    //Rating request
    calendarViewModel.pendingData.observe(viewLifecycleOwner, ConsumerWrapper {
      if (!showRequestPending) {
        LegalUrls.requestReview(requireContext(), requireActivity())
      }
      showRequestPending = true
    })

    binding.calendarView.setDayClickListener(object : DayClickListener() {
      override fun onDayClick(day: Day, clickAction: TouchArea) {
        when (clickAction) {
          TouchArea.SLOTEDIT -> openScheduleSlot(day)
          // Taps on the on/off area with Day.NONE are ignored, and a disabled day opens the slot
          // editor instead of being toggled.
          TouchArea.DAYONOFF -> if (day != Day.NONE) {
            if (calendarViewModel.isDayDisabled(day)) {
              openScheduleSlot(day)
            } else {
              calendarViewModel.toggleDay(day.index)
            }
          }

          else -> {}
        }
      }
    })

    setupMenu()
  }

  private fun setupMenu() {
    // Tying the provider to viewLifecycleOwner at RESUMED shows the item only while resumed and
    // removes it with the view, so recreated views do not stack duplicate menus.
    requireActivity().addMenuProvider(object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.three_dot, menu)
      }

      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == R.id.action_three_dot) {
          showOptionsSheet()
          true
        } else false
      }
    }, viewLifecycleOwner, Lifecycle.State.RESUMED)
  }

  fun openScheduleSlot(day: Day) {
    // Indexes outside 0..6 do nothing, so no navigation happens for them.
    if (day.index in 0..6) {
      val bundle = Bundle()
      bundle.putInt("day", day.index)
      bundle.putInt("title", day.titleRes())
      (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.SCHEDULE_SLOT, bundle)
    }
  }

  /**
   * Does the same as the detach path: it only disables calendar mode.
   */
  fun refreshCalendar() {
    calendarViewModel.disableCalendarMode()
  }

  fun showOptionsSheet() {

    val sheetDialogBinding = SheetBinding.inflate(layoutInflater, null, false)

    val dialog = BottomSheetDialog(requireContext())
    dialog.setContentView(sheetDialogBinding.root)
    dialog.show()

    // A button missing from the sheet layout is skipped, not an error.
    sheetDialogBinding.root.findViewById<Button?>(R.id.calendar_sheet_schedule_button)?.let{
      it.setOnClickListener{
        onScheduleClick(dialog, it)
      }
    }

    sheetDialogBinding.root.findViewById<Button?>(R.id.calendar_sheet_off_button)?.let {
      it.setOnClickListener {
        onOffClick(dialog, it)
      }
    }
  }

  private fun onScheduleClick(dialog: BottomSheetDialog, view: View) {
    (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.SMARTMOWING, null)
    dialog.dismiss()
  }

  private fun onOffClick(dialog: BottomSheetDialog, view: View) {
    calendarViewModel.turnOffCalendar {
      // The callback may run after the fragment is detached, where requireActivity would throw.
      if (isAdded) {
        (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.SCHEDULE, null)
      }
    }
    // The sheet closes at once, without waiting for turnOffCalendar to finish.
    dialog.dismiss()
  }
}
