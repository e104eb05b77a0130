package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.bosch.indegoconnect.ui.main.MainActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import javax.inject.Inject

/**
 * Pairing by the QR code on the mower: the camera picture is shown in the preview, and a read code
 * is submitted as the mower's serial; when it is accepted, pairing goes on to the done step.
 */
class QrCodeReaderFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var almSerialViewModel: AlmSerialViewModel

    private lateinit var binding: QrReaderBinding

    private val qrCodeReader = QRCodeReader()

    /** The last code read: the camera sees it again in every frame, but it is submitted once. */
    private var lastCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(almSerialViewModel)
        binding = QrReaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lastCode = null
        // The camera runs while this view lives: its picture goes to the preview, its frames to the reader.
        val mainExecutor = ContextCompat.getMainExecutor(requireContext())
        val owner = viewLifecycleOwner
        val cameraProvider = ProcessCameraProvider.getInstance(requireContext())
        cameraProvider.addListener({
            val preview = Preview.Builder().build().apply { setSurfaceProvider(binding.previewView.surfaceProvider) }
            val analysis = ImageAnalysis.Builder().build().apply { setAnalyzer(mainExecutor, ::readQrCode) }
            cameraProvider.get().bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, mainExecutor)
    }

    /**
     * Looks for a QR code in the brightness plane of a camera frame.
     */
    private fun readQrCode(image: ImageProxy) {
        val plane = image.planes[0]
        val luminance = ByteArray(plane.buffer.remaining()).also { plane.buffer.get(it) }
        try {
            val source = PlanarYUVLuminanceSource(luminance, plane.rowStride, image.height, 0, 0, image.width, image.height, false)
            val text = qrCodeReader.decode(BinaryBitmap(HybridBinarizer(source))).text
            if (text != lastCode) {
                lastCode = text
                onQrCodeRead(text)
            }
        } catch (e: ReaderException) {
            // no readable QR code in this frame
        } finally {
            image.close()
        }
    }

    /**
     * Takes the text of a read QR code.
     */
    private fun onQrCodeRead(text: String) {
        almSerialViewModel.submitSerial(text) {
            (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.PAIRING_DONE)
        }
    }
}
