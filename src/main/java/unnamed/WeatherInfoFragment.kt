/*
 * Shows one page of weather info. It binds the injected WeatherViewModel to the inflated layout,
 * sets its pageIndex from the "index" argument, and starts loadWeather in onViewCreated. The
 * location button opens LocationActivity with the "MowerLocationPage" extra set to true.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.indegoconnect.ui.location.LocationActivity
import javax.inject.Inject

class WeatherInfoFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var weatherInfoViewModel: WeatherViewModel

    private lateinit var binding: WeatherInfoBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        bindViewModel(weatherInfoViewModel)
        binding = WeatherInfoBinding.inflate(inflater, container, false)
        binding.apply {
            viewModel = weatherInfoViewModel
            // Using viewLifecycleOwner rather than the fragment ties LiveData observation by the
            // binding to the view, so observers stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        // requireArguments throws if the fragment was created without arguments; a missing "index"
        // key yields 0.
        weatherInfoViewModel.pageIndex = requireArguments().getInt("index")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        weatherInfoViewModel.loadWeather()
        binding.locationButton.setOnClickListener {
            openLocationActivity(it)
        }
    }

    private fun openLocationActivity(view: View) {
        val context = requireActivity()
        val intent = Intent(requireContext(), LocationActivity::class.java)
        intent.putExtra("MowerLocationPage", true)
        context.startActivity(intent)
    }
}
