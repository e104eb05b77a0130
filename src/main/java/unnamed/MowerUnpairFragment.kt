/*
 * Presents the unpair screen, with the unpair button enabled only while the view model's
 * unpairEnabled LiveData holds true and a confirmation dialog on click. After confirmation, the
 * view model's unpair gets a callback that opens MainActivity and finishes the hosting activity.
 * onCreateView must run before onViewCreated, because it creates the binding that onViewCreated
 * reads.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.main.MainActivity
import javax.inject.Inject

class MowerUnpairFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var mowerUnpairViewModel: MowerUnpairViewModel

    private lateinit var binding: MowerUnpairBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bindViewModel(mowerUnpairViewModel)
        binding = MowerUnpairBinding.inflate(inflater, container, false).apply {
            viewModel = mowerUnpairViewModel
            // With the view lifecycle owner, the layout's LiveData bindings update only while the
            // view exists, not for the whole fragment.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The app name fills two format arguments; String.format ignores any argument the resource
        // does not use.
        binding.unpairInfoText.text =
            String.format(getString(R.string.app_unpaired_con), AppInfo.appName(), AppInfo.appName())
        // Tying the observer to the view lifecycle removes it once the view is destroyed.
        mowerUnpairViewModel.unpairEnabled().observe(viewLifecycleOwner, ObserverAdapter {
            binding.unpairButton.isEnabled = it
        })
        binding.unpairButton.setOnClickListener { showUnpairDialog(it) }
    }

    private fun showUnpairDialog(view: View) {

        DialogHelper.showConfirmDialog(
            requireContext(),
            DialogData(message = getString(R.string.button_unpair_confirm, AppInfo.appName()),
                icon = R.drawable.ic_bosch_alert_warning),
            positiveCallback = { navigateToMainAndFinish() })
    }

    private fun navigateToMainAndFinish() {
        // Navigation happens only inside this callback, so it depends on the view model invoking
        // it after unpairing.
        mowerUnpairViewModel.unpair {
            val intent = Intent(requireContext(), MainActivity::class.java)
            startActivity(intent)
            requireActivity().finish()
        }
    }

    private class ObserverAdapter(private val function: Function1<Boolean,Unit>) :
        Observer<Boolean> {

        override fun onChanged(it: Boolean) {
            function.invoke(it)
        }
    }
}
