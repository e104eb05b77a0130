/*
 * A smart setup slide binds its layout to ScheduleViewModel, shows the view model's dialogs, and
 * turns taps on seven day icons into toggleDay calls.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

/**
 * Smart setup slide: the weekdays the mower may mow. A tap on a day switches it.
 */
class DaySelectionSlideFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var scheduleViewModel: ScheduleViewModel

    private lateinit var binding: FragmentDaySelectionSlideBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(scheduleViewModel)
        binding = FragmentDaySelectionSlideBinding.inflate(inflater, container, false)
        binding.setViewModel(scheduleViewModel)
        // With the view's lifecycle owner, LiveData used in the layout's expressions updates the
        // views only while they exist.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // List order sets the index passed on: day0Icon toggles day 0 and day6Icon toggles day 6.
        listOf(binding.day0Icon, binding.day1Icon, binding.day2Icon, binding.day3Icon, binding.day4Icon, binding.day5Icon, binding.day6Icon)
            .forEachIndexed { index, icon -> icon.setOnClickListener { scheduleViewModel.toggleDay(index) } }
    }
}
