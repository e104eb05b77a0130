/*
 * Screen where the user supplies a serial to pair with, either by typing it or by scanning a QR
 * code. onCreateView binds the injected view model and inflates the layout, and onViewCreated then
 * wires the listeners onto that binding. Every text edit is pushed to the view model. The pair
 * button asks the view model to continue and navigates only through its callback. Scanning first
 * checks the camera permission and may go through the launcher before navigating.
 */
package unnamed

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.R
import javax.inject.Inject

class PairingFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var pairingViewModel: SerialPairingViewModel

    private lateinit var binding: PairingBinding
    /**
     * Registered as a field initializer so the launcher exists before the fragment starts; its
     * answer goes to onCameraPermissionResult.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onCameraPermissionResult(isGranted)
    }

    /**
     * When granted, the user goes straight to the QR reader; when refused, only an info dialog
     * naming the application is shown and the screen stays put.
     */
    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.QR_CODE_READER)
            return
        }

        AlertDialog.Builder(context)
            .setTitle(getString(R.string.app_name))
            .setMessage(getString(R.string.pairing_mower_id_info, pairingViewModel.applicationName))
            .show()
    }

    private fun onScanButtonClick(view: View) {
        val permissionType = Manifest.permission.CAMERA
        val permissionState = ContextCompat.checkSelfPermission(requireContext(), permissionType)
        // A request is launched only on an explicit denied state; any other state is treated as
        // granted and navigates directly.
        if (permissionState == PackageManager.PERMISSION_DENIED) {
            permissionLauncher.launch(permissionType)
        } else {
            (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.QR_CODE_READER)
        }
    }

    private fun onPairButtonClick(view: View) {
        // Navigation to the done screen happens only if the view model invokes this callback.
        pairingViewModel.continuePairing {
            (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.PAIRING_DONE)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindViewModel(pairingViewModel)
        // The lateinit binding is assigned here, so onViewCreated must run after this.
        binding = PairingBinding.inflate(inflater, container, false)
        binding.setViewModel(pairingViewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.serialInputField.requestFocus()
        binding.serialInputField.clearFocus()
        binding.scanButton.setOnClickListener { view -> onScanButtonClick(view) }

        binding.serialInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                pairingViewModel.onSerialChanged(s.toString())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.pairButton.setOnClickListener { view -> onPairButtonClick(view) }

        // Observed with the view lifecycle owner so updates stop once the view is destroyed; the
        // error string is formatted with 9 as its argument.
        pairingViewModel.error.observe(viewLifecycleOwner) { errorDto ->
            binding.serialInputLayout.error =
                getString(errorDto.serialError).format(9)
        }
    }
}
