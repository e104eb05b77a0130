/*
 * Runs the sign-in screen. It gets a LegalApprovalViewModel scoped to the activity, binds it to
 * the login layout, and wires the sign-in button and the three legal links. Tapping sign-in asks
 * the view model for an authorization intent and launches it through an activity-result launcher.
 * The AppAuth response and exception that come back go to the view model. The view model then
 * answers through three LiveData streams, which this fragment turns into a legal dialog,
 * navigation to legal acceptance, or a switch to MainActivity. All observers are attached in
 * onViewCreated before loginViewModel.onStart is called.
 */
package com.bosch.indegoconnect.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bosch.indegoconnect.ui.main.MainActivity
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import unnamed.BaseFragment
import unnamed.ConsumerWrapper
import unnamed.FragmentLoginBinding
import unnamed.LegalApprovalViewModel
import unnamed.LegalDocumentsDialogFragment
import unnamed.LegalUrls

class LoginFragment @Inject constructor() : BaseFragment() {

    /**
     * Injected, and must be set before onCreateView, which needs it to create the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity, so any fragment of the same activity that asks for
     * LegalApprovalViewModel gets this same instance.
     */
    private lateinit var loginViewModel: LegalApprovalViewModel
    private lateinit var binding: FragmentLoginBinding

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment reaches the created state; registering later throws.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSignInResult(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loginViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(LegalApprovalViewModel::class.java)

        bindViewModel(loginViewModel)

        // Both lateinit properties are set here, and onViewCreated depends on them, since it runs
        // after onCreateView returns.
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        binding.viewModel = loginViewModel
        // Using the view's lifecycle lets layout bindings observe view-model LiveData and stop
        // when the view is destroyed, not when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        loginViewModel.trackScreen("Login", this::class)
        super.onResume()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.privacyLink.setOnClickListener(::onPrivacyLinkClick)
        binding.loginButton.setOnClickListener(::onLoginClick)
        binding.termsLink.setOnClickListener(::onTermsLinkClick)
        binding.imprintLink.setOnClickListener(::onImprintLinkClick)

        // Null values are ignored. Any non-null value opens the legal-documents dialog on the
        // host, and the cast requires that host to be a LoginActivity.
        loginViewModel.intentLiveData.observe(this.viewLifecycleOwner) {
            it?.let { intent ->
                (requireActivity() as LoginActivity).showLegalDialog(
                    object : LegalDocumentsDialogFragment.Listener {}
                )
            }
        }

        loginViewModel.closeLiveData.observe(
            this.viewLifecycleOwner,
            ConsumerWrapper { legalDocumentStatus ->
                findNavController()
                    .navigate(
                        LoginFragmentDirections.toLegalAcceptance(
                            legalDocumentStatus
                        )
                    )
            }
        )

        loginViewModel.approvalLiveData.observe(
            this.viewLifecycleOwner,
            ConsumerWrapper {
                // The launching intent's extras are copied only when they contain
                // "PUSH_RECEIVE_EVENT", and in that case every extra is copied, not just that key.
                startActivity(
                    Intent(requireContext(), MainActivity::class.java).also { intent ->
                        requireActivity().intent.extras?.let { extras ->
                            // Forward push notification data to the main screen
                            if (extras.containsKey("PUSH_RECEIVE_EVENT")) {
                                intent.putExtras(extras)
                            }
                        }
                    }
                )
                // Finishing the login activity takes it off the back stack, so Back from the main
                // screen does not return here.
                requireActivity().finish()
            }
        )
        loginViewModel.onStart()
    }

    private fun onPrivacyLinkClick(view: View) {
        // A URL starting with "file" opens the in-app policy screen; any other URL opens in a
        // custom tab. The indices passed are imprint 0, privacy 1 and terms 2.
        if (loginViewModel.getPrivacyUrl().startsWith("file")) {
            findNavController()
                .navigate(LoginFragmentDirections.toPrivacyPolicyInfo(1))
        } else {
            LegalUrls.openCustomTab(requireContext(), loginViewModel.getPrivacyUrl())
        }
    }

    private fun onLoginClick(view: View) {
        // A disabled view delivers no further clicks, so repeated taps cannot start a second
        // loadIntent.
        view.isEnabled = false
        loginViewModel.loadIntent {
            signInLauncher.launch(it)
        }
    }

    private fun onTermsLinkClick(view: View) {
        if (loginViewModel.getTermsUrl().startsWith("file")) {
            findNavController()
                .navigate(LoginFragmentDirections.toPrivacyPolicyInfo(2))
        } else {
            LegalUrls.openCustomTab(requireContext(), loginViewModel.getTermsUrl())
        }
    }

    private fun onImprintLinkClick(view: View) {
        if (loginViewModel.getImprintUrl().startsWith("file")) {
            findNavController()
                .navigate(LoginFragmentDirections.toPrivacyPolicyInfo(0))
        } else {
            LegalUrls.openCustomTab(requireContext(), loginViewModel.getImprintUrl())
        }
    }

    private fun onSignInResult(result: ActivityResult) {
        handleAuthResult(result)
    }

    private fun handleAuthResult(result: ActivityResult) {
        // A result that has no data intent is ignored, and the view model is not called.
        result.data?.let { data ->
            val resp = AuthorizationResponse.fromIntent(data)
            // Either value may be null; both are passed on, and the view model decides between
            // success and failure.
            val ex = AuthorizationException.fromIntent(data)
            loginViewModel.handleAuthResponse(resp, ex)
        }
    }
}
