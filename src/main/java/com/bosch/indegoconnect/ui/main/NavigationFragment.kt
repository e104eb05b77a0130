/*
 * Shows the main screen's grid of navigation buttons and routes each tap either to a destination
 * in MainActivity or to the mower settings screen. The view model supplies the button list, the
 * device status and the mode. The fragment keeps the latest status in mowerState and reads mode
 * and almMode when a button is tapped. In setup mode only the configuration button acts, and the
 * device status chooses its destination. In standard mode each button's icon resource picks the
 * destination.
 */
package com.bosch.indegoconnect.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmResponseBody
import com.bosch.indegoconnect.ui.settings.MowerSettingsActivity
import javax.inject.Inject
import unnamed.BaseFragment
import unnamed.DeviceStatus
import unnamed.NavButton
import unnamed.NavButtonAdapter
import unnamed.NavigationBinding

class NavigationFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var mainNavigationViewModel: MainNavigationViewModel
    /**
     * Holds the latest value from deviceStatus, and the observer must have set it before
     * handleConfigButton reads it.
     */
    private lateinit var mowerState: DeviceStatus
    private lateinit var binding: NavigationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindViewModel(mainNavigationViewModel)
        binding = NavigationBinding.inflate(inflater, container, false)
        binding.viewModel = mainNavigationViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val deviceStatusObserver = Observer<DeviceStatus> {
            mowerState = it
        }
        mainNavigationViewModel.deviceStatus.observe(viewLifecycleOwner, deviceStatusObserver)
        // The handler checks the mode on every tap, so a mode change takes effect without
        // rebuilding the adapter, and taps in any other mode are ignored.
        val adapter = NavButtonAdapter {
            when (mainNavigationViewModel.mode) {
                MainNavigationViewModel.Mode.SETUP -> handleConfigButton(it)
                MainNavigationViewModel.Mode.STANDARD -> handleStandardButton(it)
                else -> {}
            }
        }
        mainNavigationViewModel.navButtons.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // Forces every row to rebind after the new list is submitted.
            adapter.notifyDataSetChanged()
        }
        binding.navButtonList.adapter = adapter
        // Uses three columns, so six buttons, for example, fill two rows.
        binding.navButtonList.layoutManager = GridLayoutManager(context, 3)
        (requireActivity() as MainActivity).setupNavigation()
    }

    private fun handleConfigButton(navButton: NavButton?) {
        // Null and non-configuration buttons do nothing; NO_PIN leads to PIN setup, NOT_MAPPED to
        // mapping, and any other status to general setup.
        if (navButton?.iconRes == R.drawable.ic_bosch_configuration) {
            val destination = when (mowerState) {
                DeviceStatus.NO_PIN -> MainActivity.MainDestination.PIN_SETUP
                DeviceStatus.NOT_MAPPED -> MainActivity.MainDestination.MAPPING
                else -> MainActivity.MainDestination.SETUP
            }
            (requireActivity() as MainActivity).navigateTo(destination)
        }
    }

    private fun handleStandardButton(navButton: NavButton?) {
        // Buttons are identified by icon resource. The settings icon opens a separate activity,
        // and every other icon navigates within MainActivity, with unknown or null buttons going
        // to OPERATE.
        if (navButton?.iconRes == R.drawable.ic_bosch_setting_selector) {
            startActivity(Intent(requireContext(), MowerSettingsActivity::class.java))
        } else {
                when (navButton?.iconRes) {
                R.drawable.ic_bosch_indego_operate ->
                    (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.OPERATE)
                R.drawable.ic_bosch_calendar_settings -> {
                    // The destination follows almMode as read right after the refresh: MANUAL goes
                    // to SCHEDULE, CALENDAR to CALENDAR and SMART to SMARTMOWING.
                    mainNavigationViewModel.refreshAlmMode()
                        (requireActivity() as MainActivity).navigateTo(

                            when (mainNavigationViewModel.almMode) {
                                AlmResponseBody.AlmModeEnum.MANUAL -> MainActivity.MainDestination.SCHEDULE
                                AlmResponseBody.AlmModeEnum.CALENDAR -> MainActivity.MainDestination.CALENDAR
                                AlmResponseBody.AlmModeEnum.SMART -> MainActivity.MainDestination.SMARTMOWING
                            }
                        )
                    }
                R.drawable.ic_bosch_notification ->
                    (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.ALERTS)
                R.drawable.ic_lawn_map ->
                    (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.MAP)
                R.drawable.ic_bosch_cloud ->
                    (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.WEATHER)
                else ->
                    (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.OPERATE)
            }
        }
    }
}
