package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.indegoconnect.ui.main.MainActivity
import javax.inject.Inject

/**
 * Last pairing step: shows what to confirm on the mower's display, checks that the mower is paired
 * to the account and finishes the pairing on the mower; then the finish button starts the app's
 * main screen again for the paired mower.
 */
class PairingDoneFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var pairingViewModel: PairingViewModel

    private lateinit var binding: PairingDoneBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(pairingViewModel)
        binding = PairingDoneBinding.inflate(inflater, container, false)
        binding.viewModel = pairingViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pairingViewModel.checkPairingState { pairingViewModel.loadMowerState() }
        binding.finishButton.setOnClickListener {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
        }
    }
}
