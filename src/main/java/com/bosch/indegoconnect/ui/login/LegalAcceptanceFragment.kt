/*
 * Lets the user accept the terms, the data policy notice or both, depending on the
 * LegalDocumentStatus passed in the navigation arguments. onViewCreated passes the status's
 * versions to an activity-scoped InitialSetupViewModel, hides the section that does not need
 * approval, and wires check boxes, links and the accept button. Each check box updates a flag and
 * recomputes whether accept is enabled. Accept hands off to the view model, and an event on
 * liveEvents then opens MainActivity and closes the current activity.
 */
package com.bosch.indegoconnect.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.bosch.indegoconnect.repositories.LegalDocumentStatus
import com.bosch.indegoconnect.ui.main.MainActivity
import javax.inject.Inject
import unnamed.ConsumerWrapper
import unnamed.InitialSetupViewModel
import unnamed.LegalAcceptanceBinding
import unnamed.LegalAcceptanceFragmentArgs
import unnamed.SupportFragment
import unnamed.LegalUrls

class LegalAcceptanceFragment @Inject constructor() : SupportFragment() {

    private lateinit var binding: LegalAcceptanceBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var legalAcceptanceViewModel: InitialSetupViewModel

    /**
     * Checkbox state is mirrored here because updateSubmitState reads these flags rather than the
     * views; both start false.
     */
    private var termsChecked = false

    private var dpnChecked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so fragments in the same activity get the same
        // InitialSetupViewModel instance.
        legalAcceptanceViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            InitialSetupViewModel::class.java
        )
        setViewModel(legalAcceptanceViewModel)

        binding = LegalAcceptanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any box is checked, so the button starts disabled for every status.
        updateSubmitState()

        // For a status other than the three handled ones, no versions are set, both sections stay
        // visible and updateSubmitState keeps accept disabled.
        when (val status = legalAcceptanceArgs.legalDocumentStatus) {
            is LegalDocumentStatus.ApproveBoth -> {
                legalAcceptanceViewModel.setVersions(
                    status.termsVersion,
                    status.dpnVersion
                )
            }
            is LegalDocumentStatus.ApproveTerms -> {
                legalAcceptanceViewModel.setVersions(
                    status.termsVersion,
                    status.dpnVersion
                )
                binding.legalAcceptanceDataConsentLayout.visibility = View.GONE
            }
            is LegalDocumentStatus.ApproveDpn -> {
                legalAcceptanceViewModel.setVersions(
                    status.termsVersion,
                    status.dpnVersion
                )
                binding.legalAcceptanceTermsConditionsLayout.visibility = View.GONE
            }
            else -> {}
        }

        binding.termsCheckBox.setOnCheckedChangeListener(::onTermsCheckedChanged)
        binding.dpnCheckBox.setOnCheckedChangeListener(::onDpnCheckedChanged)

        binding.acceptButton.setOnClickListener(::onAcceptClicked)

        binding.termsText.paint?.isUnderlineText = true
        binding.dataPolicyText.paint?.isUnderlineText = true

        binding.termsText.setOnClickListener(::onTermsClicked)
        binding.termsButton.setOnClickListener(::onTermsLinkClicked)
        binding.dataPolicyText.setOnClickListener(::onDataPolicyClicked)
        binding.dataPolicyButton.setOnClickListener(::onDataPolicyLinkClicked)

        // Fires after the view model emits an event; extras on the hosting intent are forwarded
        // whole only when PUSH_RECEIVE_EVENT is among them.
        legalAcceptanceViewModel.liveEvents.observe(viewLifecycleOwner, ConsumerWrapper {
            val intent = Intent(requireContext(), MainActivity::class.java)
            val extras = requireActivity().intent.extras

            if (extras != null && extras.containsKey("PUSH_RECEIVE_EVENT")) {
                intent.putExtras(extras)
            }

            startActivity(intent)
            // Finishing the hosting activity removes the legal screen, so back from MainActivity
            // does not return here.
            requireActivity().finish()
        })
    }

    private fun onTermsLinkClicked(view: View) = openTerms()
    private fun onDataPolicyLinkClicked(view: View) = openDataPolicy()
    private fun onDataPolicyClicked(view: View) = openDataPolicy()
    private fun onTermsClicked(view: View) = openTerms()
    private fun onAcceptClicked(view: View) = legalAcceptanceViewModel.acceptTerms()

    private fun openTerms() = LegalUrls.openCustomTab(requireContext(), legalAcceptanceViewModel.getEulaUrl())

    private fun openDataPolicy() = LegalUrls.openCustomTab(requireContext(), legalAcceptanceViewModel.getPrivacyUrl())

    private fun onTermsCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        termsChecked = isChecked
        updateSubmitState()
    }

    private fun onDpnCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        dpnChecked = isChecked
        updateSubmitState()
    }

    /**
     * Example: for ApproveBoth with terms checked and data policy not, the result is false;
     * checking the data policy makes it true, and unchecking either disables accept again.
     */
    private fun updateSubmitState() {
        val newState = when (legalAcceptanceArgs.legalDocumentStatus) {
            is LegalDocumentStatus.ApproveBoth -> termsChecked && dpnChecked
            is LegalDocumentStatus.ApproveTerms -> termsChecked
            is LegalDocumentStatus.ApproveDpn -> dpnChecked
            else -> false
        }

        binding.acceptButton.isEnabled = newState
    }

    /**
     * Read lazily from the fragment arguments on first use, which happens no earlier than
     * onViewCreated.
     */
    private val legalAcceptanceArgs: LegalAcceptanceFragmentArgs by navArgs()
}
