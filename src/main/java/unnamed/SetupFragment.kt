package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.indegoconnect.ui.main.MainActivity
import javax.inject.Inject

/**
 * The first screen for a mower that is not set up: the installation video, and the way on to
 * pairing the mower.
 */
class SetupFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var pubContentViewModel: PubContentViewModel

    private lateinit var binding: SetupVideoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(pubContentViewModel)
        binding = SetupVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pairButton.setOnClickListener { openPairing() }
        // A tap on the video area hands the video's address to the device, once it has come.
        pubContentViewModel.videoUrl.observe(viewLifecycleOwner) { url ->
            url?.let { binding.videoView.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) } }
        }
    }

    /**
     * MainActivity hands on the successful result of the setup request (846): pairing comes next.
     */
    fun onActivityResult(resultCode: Int, data: Intent?) {
        openPairing()
    }

    private fun openPairing() {
        (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.PAIRING)
    }
}
