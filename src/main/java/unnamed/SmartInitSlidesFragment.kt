/*
 * Runs a six-slide setup wizard for the smart schedule, shown in a ViewPager2 with a linked
 * TabLayout, where each slide is an injected fragment. onCreateView inflates the binding, attaches
 * the shared view model, sets the host activity's title and starts loadSmartData. onViewCreated
 * then builds the pager adapter and a page listener. Selecting the third slide can launch
 * LocationActivity, and its result moves the pager and updates the view model. onViewCreated
 * relies on the binding created in onCreateView, so the two must keep that order.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.location.LocationActivity
import com.bosch.indegoconnect.ui.main.schedule.smart.SmartInitActivity
import com.bosch.indegoconnect.ui.main.schedule.smart.TimeSelectionFragment
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

class SmartInitSlidesFragment @Inject constructor() : BaseFragment() {
    private lateinit var binding: FragmentSmartInitBinding

    @Inject
    lateinit var welcomeSmartSlideFragment: WelcomeSmartSlideFragment

    @Inject
    lateinit var weatherSmartSlideFragment: WeatherSmartSlideFragment

    @Inject
    lateinit var cutSelectionSlideFragment: CutSelectionSlideFragment

    @Inject
    lateinit var autoAdjustSlideFragment: AutoAdjustSlideFragment

    @Inject
    lateinit var daySelectionSlideFragment: DaySelectionSlideFragment

    @Inject
    lateinit var timeSelectionSlideFragment: TimeSelectionFragment

    @Inject
    lateinit var smartInitFragmentViewModel: SmartDeviceViewModel

    private lateinit var slidePagerAdapter: SlidePagerAdapter
    /**
     * The launcher is registered in a field initializer, so registration happens while the
     * fragment is constructed. The activity framework requires this before the fragment is
     * started, and every result is routed to handleLocationResult.
     */
    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> handleLocationResult(result) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(smartInitFragmentViewModel)
        binding = FragmentSmartInitBinding.inflate(inflater, container, false)
        binding.viewModel = smartInitFragmentViewModel
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // SmartInitActivity.
        val activity = requireActivity() as SmartInitActivity
        activity.setTitle(R.string.smart_init_title)
        activity.enableHomeUp()
        smartInitFragmentViewModel.loadSmartData()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        slidePagerAdapter = SlidePagerAdapter(
            fragment = this,
            welcomeSmartSlideFragment,
            weatherSmartSlideFragment,
            cutSelectionSlideFragment,
            autoAdjustSlideFragment,
            daySelectionSlideFragment,
            timeSelectionSlideFragment
        )

        // With a limit of 3, ViewPager2 keeps up to three pages on each side of the current one
        // alive, so at most seven slides exist at once.
        binding.pager.offscreenPageLimit = 3
        binding.pager.adapter = slidePagerAdapter

        // The configuration lambda is empty, so the tabs get no text or icon and only mirror the
        // pager's current position.
        TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ -> }.attach()

        // Reaching the third slide may open the location screen.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 2) {
                    openLocationIfAllowed()
                }
            }
        })
    }

    private fun openLocationIfAllowed() {
        // The location screen is launched only while needsGardenLocation returns true.
        if (smartInitFragmentViewModel.needsGardenLocation()) {
            val intent = Intent(activity, LocationActivity::class.java)
            // LocationActivity receives false under the "MowerLocationPage" key.
            intent.putExtra("MowerLocationPage", false)
            locationLauncher.launch(intent)
        }
    }

    // On success move on to the third slide, otherwise go back to the second one.
    private fun handleLocationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            binding.pager.currentItem = 2
            smartInitFragmentViewModel.markAwaitingSetup()
        } else {
            // Returning to slide index 1 means that swiping forward to index 2 fires
            // onPageSelected again and repeats the location check.
            binding.pager.currentItem = 1
            // Both flags passed to applySmartSettings are false.
            smartInitFragmentViewModel.applySmartSettings(false, false)
        }
    }

    private class SlidePagerAdapter(
        fragment: Fragment,
        private val welcomeSmartSlideFragment: WelcomeSmartSlideFragment,
        private val weatherSmartSlideFragment: WeatherSmartSlideFragment,
        private val cutSelectionSlideFragment: CutSelectionSlideFragment,
        private val autoAdjustSlideFragment: AutoAdjustSlideFragment,
        private val daySelectionSlideFragment: DaySelectionSlideFragment,
        private val timeSelectionSlideFragment: TimeSelectionFragment
    ) : FragmentStateAdapter(fragment) {
        /**
         * The count of 6 matches positions 0 through 5 in createFragment. The else branch serves
         * position 5 and would also catch any index outside that range.
         */
        override fun getItemCount() = 6
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> welcomeSmartSlideFragment
                1 -> weatherSmartSlideFragment
                2 -> cutSelectionSlideFragment
                3 -> autoAdjustSlideFragment
                4 -> daySelectionSlideFragment
                else -> timeSelectionSlideFragment
            }
        }
    }
}
