/*
 * Shows the software update screen bound to SoftwareUpdateViewModel. The message is built from the
 * view model's state and the app version. The update button starts the update, after which the
 * screen pops itself and, when it was opened with a "softwareupdate" argument, also finishes its
 * activity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

class SoftwareUpdateFragment @Inject constructor() : BaseFragment() {

    private lateinit var binding: SoftwareUpdateBinding

    @Inject
    lateinit var softwareUpdateViewModel: SoftwareUpdateViewModel
    private var closeOnDone = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindViewModel(softwareUpdateViewModel)

        binding = SoftwareUpdateBinding.inflate(inflater, container, false)
        binding.viewModel = softwareUpdateViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the presence of the key matters, not its value; without arguments closeOnDone stays
        // false.
        arguments?.let { closeOnDone = it.containsKey("softwareupdate") }

        binding.updateButton.setOnClickListener { v: View -> onButtonClick(v) }

        // The state supplies a string resource whose format is filled with the app's version name.
        softwareUpdateViewModel.viewData.observe(viewLifecycleOwner) { state ->
            binding.messageText.text = String.format(
                getString(state.mowerSoftwareDetails),
                AppInfo.versionName()
            )
        }
    }

    private fun onButtonClick(v: View) {
        softwareUpdateViewModel.performUpdate {
            requireActivity().supportFragmentManager.popBackStack()
            if (closeOnDone) {
                requireActivity().finish()
            }
        }
    }
}
