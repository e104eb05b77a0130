package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import javax.inject.Inject

/**
 * Shows the FAQ web page in the user's language; links inside it open in the same view.
 */
class FaqFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var faqUrlViewModel: FaqUrlViewModel

    private lateinit var binding: FragmentFaqBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(faqUrlViewModel)
        binding = FragmentFaqBinding.inflate(inflater, container, false)
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(faqUrlViewModel.getFaqUrl())
        return binding.root
    }
}
