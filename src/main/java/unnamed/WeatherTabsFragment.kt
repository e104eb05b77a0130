/*
 * Shows a three-tab weather pager, with each tab labelled by a weekday counted from today. On each
 * resume it shows a progress bar and asks the view model to load weather. The load callback then
 * either opens the location screen or builds the pager, and an OK result from the location screen
 * also builds the pager. locationLaunched limits the location screen to one launch until onCreate
 * or onDestroyView resets the flag.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.location.LocationActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Calendar
import javax.inject.Inject

class WeatherTabsFragment @Inject constructor() : BaseFragment() {

    private lateinit var binding: WeatherTabsBinding

    @Inject lateinit var weatherViewModel: WeatherTabsViewModel
    @Inject lateinit var weatherInfo1: WeatherInfoFragment
    @Inject lateinit var weatherInfo2: WeatherInfoFragment
    @Inject lateinit var weatherInfo3: WeatherInfoFragment

    private lateinit var locationResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set on launch, so later onResume calls don't open the location screen again. Returning with
     * a result does not clear it.
     */
    private var locationLaunched = false

    /**
     * The tabs' mediator of the last setupViewPager, detached before the next one is attached.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because AndroidX result launchers must be registered before the
        // fragment is started.
        locationResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onLocationResult(it)
        }
        locationLaunched = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(weatherViewModel)
        binding = WeatherTabsBinding.inflate(inflater, container, false)
        binding.viewModel = weatherViewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        locationLaunched = false
    }

    override fun onResume() {
        super.onResume()
        binding.progressBar.visibility = View.VISIBLE
        // The progress bar stays visible until the callback runs. Every resume that reaches
        // setupViewPager builds a new adapter and mediator.
        weatherViewModel.loadWeather {
            binding.progressBar.visibility = View.INVISIBLE
            if (it) openLocationActivity() else setupViewPager()
        }
    }

    private fun onLocationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) setupViewPager()
    }

    fun getDayLabel(position: Int) : String {
        val calendar = Calendar.getInstance()
        // Each position adds 24 hours, so position 0 is today and 2 is the day after tomorrow. On
        // a Friday, position 2 gives Sunday.
        calendar.add(Calendar.HOUR, 24 * position)
        return getDayName(calendar.get(Calendar.DAY_OF_WEEK))
    }

    private fun getDayName(day: Int): String {
        return when (day) {
            Calendar.SUNDAY -> getString(R.string.weekday_sunday)
            Calendar.MONDAY -> getString(R.string.weekday_monday)
            Calendar.TUESDAY -> getString(R.string.weekday_tuesday)
            Calendar.WEDNESDAY -> getString(R.string.weekday_wednesday)
            Calendar.THURSDAY -> getString(R.string.weekday_thursday)
            Calendar.FRIDAY -> getString(R.string.weekday_friday)
            else -> getString(R.string.weekday_saturday)
        }
    }

    private fun openLocationActivity() {
        if (!locationLaunched) {
            val intent = Intent(requireContext(), LocationActivity::class.java)
            intent.putExtra("MowerLocationPage", true)
            locationResultLauncher.launch(intent)
            locationLaunched = true
        }
    }

    private fun setupViewPager() {
        val adapter = WeatherPagerAdapter(this, weatherInfo1, weatherInfo2, weatherInfo3)
        // A limit of 3 keeps all three pages alive. With saving disabled, the pager neither saves
        // nor restores its own state, so each rebuild starts fresh.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = adapter
        binding.viewPager.isSaveEnabled = false
        // Without detaching, the previous mediator would keep driving the same tab layout
        // alongside the new one after repeated rebuilds.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            { tab, position -> configureTab(tab, position) }
        ).also { it.attach() }
    }

    inner class WeatherPagerAdapter(
        fragment: Fragment,
        private var weatherInfo1: WeatherInfoFragment,
        private var weatherInfo2: WeatherInfoFragment,
        private var weatherInfo3: WeatherInfoFragment
    ) : FragmentStateAdapter(fragment) {
        /**
         * Fixed at 3 to match the three injected fragments and the three day labels.
         */
        override fun getItemCount(): Int {
            return 3
        }

        /**
         * Hands back the same injected instances each time and gives each an index argument of 0,
         * 1 or 2. Any position above 1 goes to the third fragment.
         */
        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("index", position)
            when (position) {
                0 -> weatherInfo1.arguments = bundle
                1 -> weatherInfo2.arguments = bundle
                else -> weatherInfo3.arguments = bundle
            }
            return when (position) {
                0 -> weatherInfo1
                1 -> weatherInfo2
                else -> weatherInfo3
            }
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = getDayLabel(position)
    }
}
