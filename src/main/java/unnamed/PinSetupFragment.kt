package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

/**
 * Shown while the mower has no PIN: asks the user to set one on the mower and waits until the
 * mower reports it, then refreshes the mower's status and goes back to the main screen.
 */
class PinSetupFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var pinStatusViewModel: PinStatusViewModel

    private lateinit var binding: FragmentPinSetupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(pinStatusViewModel)
        binding = FragmentPinSetupBinding.inflate(inflater, container, false)
        binding.viewModel = pinStatusViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pinStatusViewModel.getPolledPinState().observe(viewLifecycleOwner) { pinSet ->
            if (pinSet) {
                @Suppress("DEPRECATION")
                pinStatusViewModel.fetchPinStatus { requireActivity().onBackPressed() }
            }
        }
    }

    override fun onDestroyView() {
        // Stops polling the mower once the screen is left.
        pinStatusViewModel.disposeRequest()
        super.onDestroyView()
    }
}
