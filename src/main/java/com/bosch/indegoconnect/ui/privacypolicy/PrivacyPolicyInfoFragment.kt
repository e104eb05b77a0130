/*
 * Shows one legal document in a web view. When its view is created it reads the "privacy_index"
 * argument, turns it into a PrivacyPolicyType, and asks the activity-scoped view model for a URL
 * in the current supported language. Links tapped inside the loaded page leave the web view
 * through PrivacyPolicyWebViewClient.
 */
package com.bosch.indegoconnect.ui.privacypolicy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bosch.indegoconnect.R
import javax.inject.Inject
import unnamed.FragmentPrivacyPolicyInfoBinding
import unnamed.PrivacyPolicyInfoViewModel
import unnamed.PrivacyPolicyType
import unnamed.SupportFragment
import unnamed.toSupportedLanguage

class PrivacyPolicyInfoFragment @Inject constructor() : SupportFragment() {
    lateinit var binding: FragmentPrivacyPolicyInfoBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var privacyPolicyInfoViewModel: PrivacyPolicyInfoViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoping to requireActivity() means every page in the pager shares one view model
        // instance.
        privacyPolicyInfoViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(PrivacyPolicyInfoViewModel::class.java)
        setViewModel(privacyPolicyInfoViewModel)
        binding = FragmentPrivacyPolicyInfoBinding.inflate(inflater, container, false).apply {
            viewModel = privacyPolicyInfoViewModel
        }
        // Defaults to 0 when the key is absent; the adapter sets it to the page position.
        val index = requireArguments().getInt("privacy_index", 0)
        loadPolicy(index)
        return binding.root
    }

    fun loadPolicy(index: Int) {
        // The view model's locale language is mapped by toSupportedLanguage before it goes into
        // the URL.
        val language = privacyPolicyInfoViewModel.currentLocale.language
        val languageSupported = language.toSupportedLanguage()
        // Web content debugging only in a debuggable build.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        binding.webView.run {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
            webViewClient = PrivacyPolicyWebViewClient()
            settings.apply {
                javaScriptEnabled = false
                displayZoomControls = true
            }
            // The index picks an enum constant by declaration order; for example, 1 gives the
            // second constant. An index at or beyond the number of constants throws.
            val type = PrivacyPolicyType.values()[index]
            val url = privacyPolicyInfoViewModel.buildUrl(languageSupported, type)
            loadUrl(url)
        }
    }

    inner class PrivacyPolicyWebViewClient : WebViewClient() {
        /**
         * Every navigation started inside the page, such as a tapped link, opens in another app
         * through ACTION_VIEW; a link that no app handles does nothing. Returning true keeps this
         * web view on the loaded document.
         */
        override fun shouldOverrideUrlLoading(view: WebView, webResourceRequest: WebResourceRequest): Boolean {
            try {
                view.context.startActivity(
                    Intent(Intent.ACTION_VIEW, webResourceRequest.url)
                )
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }
    }
}
