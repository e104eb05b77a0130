/*
 * Shows two switches bound to an injected SmartSettingsViewModel and forwards each toggle to a
 * view-model setter. The binding is assigned in onCreateView and read in onViewCreated, so
 * onCreateView must run first. Both switches start checked, and only changes made after that reach
 * the view model.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

class WeatherSmartSlideFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var weatherSmartSlideViewModel: SmartSettingsViewModel

    lateinit var binding: WeatherSmartSlideFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindViewModel(weatherSmartSlideViewModel)

        binding = WeatherSmartSlideFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = weatherSmartSlideViewModel
        // Lets the binding observe lifecycle-aware data only while the fragment's view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These are set before the listeners are attached, so the starting values do not call into
        // the view model.
        binding.smartEnabledSwitch.isChecked = true
        binding.smartAlertsSwitch.isChecked = true
        binding.smartEnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            onAvoidRainChecked(isChecked)
        }

        binding.smartAlertsSwitch.setOnCheckedChangeListener { _, isChecked ->
            onAvoidTemperatureChecked(isChecked)
        }
    }

    private fun onAvoidRainChecked(isChecked: Boolean){
         weatherSmartSlideViewModel.setAvoidRain(isChecked)
    }

    private fun onAvoidTemperatureChecked(isChecked: Boolean){
        weatherSmartSlideViewModel.setAvoidTemperature(isChecked)
     }
}
