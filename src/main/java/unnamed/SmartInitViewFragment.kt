package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.indegoconnect.ui.main.schedule.smart.SmartInitActivity
import javax.inject.Inject

/**
 * The smart setup's VIEW mode, shown once the setup is saved: switches the mower to smart mowing
 * and shows the schedule it made. Done closes the setup.
 */
class SmartInitViewFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var smartViewModel: SmartMowModeViewModel

    private lateinit var binding: FragmentSmartMowViewScheduleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(smartViewModel)
        binding = FragmentSmartMowViewScheduleBinding.inflate(inflater, container, false)
        binding.viewModel = smartViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as SmartInitActivity
        bindViewModel(activity.presenter)
        activity.presenter.switchToSmartMode { smartViewModel.refreshSchedule() }
        binding.doneButton.setOnClickListener { activity.finish() }
    }
}
