/*
 * Shows the smart-schedule time selection screen and passes user input to TimeSelectionViewModel.
 * onCreateView binds the injected view model and inflates the data-binding layout. onViewCreated
 * observes the description and save-result LiveData and wires the start and end buttons to time
 * pickers. onResume wires the lunch switch and save button and refreshes the description. When a
 * save succeeds, the hosting SmartInitActivity is told to show its VIEW mode.
 */
package com.bosch.indegoconnect.ui.main.schedule.smart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import unnamed.BaseFragment
import unnamed.TimePickerFragment
import unnamed.TimeSelectionBinding
import unnamed.fromHtml

class TimeSelectionFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var timeSelectionSlideViewModel: TimeSelectionViewModel

    private lateinit var binding: TimeSelectionBinding

    private fun showTimePicker(picker: TimePickerFragment) {
        // The picker is shown through the activity's fragment manager under the tag "TimePicker".
        picker.show(requireActivity().supportFragmentManager, "TimePicker")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindViewModel(timeSelectionSlideViewModel)
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = TimeSelectionBinding.inflate(inflater, container, false)
        binding.viewModel = timeSelectionSlideViewModel
        // Giving the binding the view lifecycle owner lets layout expressions observe the view
        // model's LiveData.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached on every resume.
        binding.lunchSwitch.setOnCheckedChangeListener { _, checked ->
            timeSelectionSlideViewModel.setLunchEnabled(checked)
        }
        // Rebuilds the description from current repository values on each resume, which also asks
        // the repository for a fresh enabled state.
        timeSelectionSlideViewModel.updateDescription()
        binding.saveButton.setOnClickListener {
            timeSelectionSlideViewModel.save()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are attached once per view and bound to viewLifecycleOwner, so they stop
        // when the view is destroyed.
        timeSelectionSlideViewModel.descriptionLiveData.observe(viewLifecycleOwner) { desc ->
            binding.descriptionText.text = fromHtml(getString(desc.textResource, desc.gardenSize, desc.mowerName, desc.workingHours))
        }
        // Only a true value switches screens, so the initial false does nothing; the cast requires
        // the host to be SmartInitActivity.
        timeSelectionSlideViewModel.toggleEnabledData.observe(viewLifecycleOwner) {
            if (it) (requireActivity() as SmartInitActivity).showFragment(SmartInitActivity.SmartInitMode.VIEW)
        }
        // The picker opens at the current start time, and its callback formats, persists and
        // rechecks the new time through the view model.
        binding.startTimeButton.setOnClickListener {
            showTimePicker(
                TimePickerFragment(
                    timeSelectionSlideViewModel.startHour,
                    timeSelectionSlideViewModel.startMinute,
                    5
                ) { hours: Int, minutes: Int -> timeSelectionSlideViewModel.onSetStartTime(hours, minutes) })
        }
        // Same as the start button, but it reads and writes the end time.
        binding.endTimeButton.setOnClickListener {
            showTimePicker(
                TimePickerFragment(
                    timeSelectionSlideViewModel.endHour,
                    timeSelectionSlideViewModel.endMinute,
                    5
                ) { hours: Int, minutes: Int -> timeSelectionSlideViewModel.onSetEndTime(hours, minutes) })

        }
    }
}
