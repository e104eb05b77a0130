/*
 * Hosts the slot editor and passes every user edit to the injected CalendarSlotViewModel, which
 * holds the state of the chosen day's slots. onCreateView binds the view model to the layout.
 * onViewCreated then sets the title, selects the day from the arguments and flushes the bindings
 * before it wires up the listeners. Each time button opens a TimePickerFragment seeded with the
 * slot's current hour and minute and writes the picked time back. Save goes back to the schedule
 * only from the view model's completion callback. closeSlot and onBackNavigation restore the day
 * named by the same "day" argument.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.indegoconnect.ui.main.MainActivity
import javax.inject.Inject

/**
 * Edits the two time slots of one calendar day (arguments "day", the day index, and "title", the
 * day's name). Save sends the calendar; leaving without saving puts the day's slots back.
 */
class ScheduleSlotFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var calendarSlotViewModel: CalendarSlotViewModel

    private lateinit var binding: FragmentEditSlotBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(calendarSlotViewModel)
        binding = FragmentEditSlotBinding.inflate(inflater, container, false)
        binding.viewModel = calendarSlotViewModel
        // With the view's lifecycle owner set, LiveData used in the layout updates the views and
        // stops being observed when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "title" argument is read as an int and passed to setTitle(Int), so it has to be a
        // string resource id.
        requireActivity().setTitle(requireArguments().getInt("title"))
        // selectDay must run before executePendingBindings, so the first values bound are this
        // day's slots; a missing "day" key reads as 0.
        calendarSlotViewModel.selectDay(requireArguments().getInt("day"))
        // The bindings are flushed before the listeners are attached, so the switch states the
        // binding sets at start do not call setFirstEnabled or setSecondEnabled.
        binding.executePendingBindings()

        binding.firstSwitch.setOnCheckedChangeListener { _, checked -> calendarSlotViewModel.setFirstEnabled(checked) }
        binding.secondSwitch.setOnCheckedChangeListener { _, checked -> calendarSlotViewModel.setSecondEnabled(checked) }
        binding.firstStartButton.setOnClickListener {
            showTimePicker(calendarSlotViewModel.getFirstStartHour(), calendarSlotViewModel.getFirstStartMinute()) { h, m -> calendarSlotViewModel.setFirstStartTime(h, m) }
        }
        binding.firstEndButton.setOnClickListener {
            showTimePicker(calendarSlotViewModel.getFirstEndHour(), calendarSlotViewModel.getFirstEndMinute()) { h, m -> calendarSlotViewModel.setFirstEndTime(h, m) }
        }
        binding.secondStartButton.setOnClickListener {
            showTimePicker(calendarSlotViewModel.getSecondStartHour(), calendarSlotViewModel.getSecondStartMinute()) { h, m -> calendarSlotViewModel.setSecondStartTime(h, m) }
        }
        binding.secondEndButton.setOnClickListener {
            showTimePicker(calendarSlotViewModel.getSecondEndHour(), calendarSlotViewModel.getSecondEndMinute()) { h, m -> calendarSlotViewModel.setSecondEndTime(h, m) }
        }
        binding.saveButton.setOnClickListener {
            calendarSlotViewModel.save {
                // save may call back after the fragment has left its activity, and requireActivity
                // would then throw IllegalStateException, so the isAdded check skips navigation in
                // that case.
                if (isAdded) (requireActivity() as MainActivity).resetToSchedule()
            }
        }
    }

    private fun showTimePicker(hour: Int, minute: Int, onTimePicked: (Int, Int) -> Unit) {
        TimePickerFragment(hour, minute, 5, onTimePicked).show(requireActivity().supportFragmentManager, "TimePicker")
    }

    /** The toolbar's back button: drops the edits and returns to the calendar. */
    fun closeSlot() {
        // The slots are restored before navigating, so the schedule that resetToSchedule shows
        // holds the day as it was before editing.
        onBackNavigation()
        (requireActivity() as MainActivity).resetToSchedule()
    }

    /** Puts back the day's slots as they were when the screen opened. */
    fun onBackNavigation() {
        calendarSlotViewModel.restoreSlots(requireArguments().getInt("day"))
    }
}
