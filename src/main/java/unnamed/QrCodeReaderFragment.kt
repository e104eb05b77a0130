package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.indegoconnect.ui.main.MainActivity
import javax.inject.Inject

/**
 * Pairing by the QR code on the mower: the camera picture is shown in the preview, and a read code
 * is submitted as the mower's serial; when it is accepted, pairing goes on to the done step.
 */
class QrCodeReaderFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var almSerialViewModel: AlmSerialViewModel

    private lateinit var binding: ViewDataBindingBaseSimple

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(almSerialViewModel)
        binding = ViewDataBindingBaseSimple.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Takes the text of a read QR code.
     */
    fun onQrCodeRead(text: String) {
        almSerialViewModel.submitSerial(text) {
            (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.PAIRING_DONE)
        }
    }
}
