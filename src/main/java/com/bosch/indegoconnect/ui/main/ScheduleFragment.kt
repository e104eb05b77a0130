/*
 * Shows the schedule screen bound to ScheduleViewModel. Two buttons move MainActivity to the
 * smart-mowing or calendar destination, and a third opens an information bottom sheet. The binding
 * and view model are set up in onCreateView, and the click listeners are attached in onViewCreated
 * once the binding exists.
 */
package com.bosch.indegoconnect.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.indegoconnect.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import unnamed.BaseFragment
import unnamed.InfoSheetBinding
import unnamed.ScheduleBinding
import unnamed.ScheduleViewModel

class ScheduleFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var scheduleViewModel: ScheduleViewModel
    private lateinit var binding: ScheduleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindViewModel(scheduleViewModel)
        binding = ScheduleBinding.inflate(inflater, container, false)
        binding.viewModel = scheduleViewModel
        // Marks all three mode views as selected each time the view is created.
        binding.manualMode.isSelected = true
        binding.calendarMode.isSelected = true
        binding.smartMowingMode.isSelected = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is built by inserting the subject string into the schedule_title format
        // string.
        binding.titleText.text = String.format(getString(R.string.schedule_title), getString(R.string.schedule_title_subject))
        // Method references keep each handler private, and the handlers do not use the View
        // argument they receive.
        binding.smartMowingButton.setOnClickListener(this::onSmartMowingClick)
        binding.infoButton.setOnClickListener(this::onInfoClick)
        binding.calendarButton.setOnClickListener(this::onCalendarClick)
    }

    private fun onSmartMowingClick(view: View) {
        (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.SMARTMOWING, null)
    }

    private fun onInfoClick(view: View) {
        showInfoSheet()
    }

    private fun onCalendarClick(view: View) {
        (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.CALENDAR, null)
    }

    private fun showInfoSheet() {
        // Inflated with no parent because the dialog supplies its own container, and a new dialog
        // is built on each tap.
        val bottomSheetBinding = InfoSheetBinding.inflate(layoutInflater, null, false)
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetDialog.show()
    }
}
