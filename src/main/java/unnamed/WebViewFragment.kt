/*
 * Shows the URL from the required "filepath" argument in a WebView with the app background color,
 * JavaScript off and zoom controls shown. Any navigation the page starts is handed to an external
 * app instead of loading in the view.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.bosch.indegoconnect.R

class WebViewFragment : BaseFragment() {

    private lateinit var binding: WebViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = WebViewBinding.inflate(inflater, container, false)

        binding.webView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.background
            )
        )
        binding.webView.webViewClient = WebViewLinkClient()
        // requireArguments throws if the fragment has no arguments. A missing "filepath" key
        // leaves the view empty.
        requireArguments().getString("filepath")?.let {
            binding.webView.loadUrl(it)
        }
        binding.webView.settings.javaScriptEnabled = false
        binding.webView.settings.displayZoomControls = true

        return binding.root
    }

    /**
     * Declared as a nested class, not an inner one, so it holds no fragment reference and starts
     * activities through the WebView's context.
     */
    class WebViewLinkClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            webResourceRequest: WebResourceRequest
        ): Boolean {
            // Every navigation goes to an external ACTION_VIEW handler (none for a link that no app
            // handles), and returning true keeps the WebView on its current page.
            val intent = Intent(Intent.ACTION_VIEW, webResourceRequest.url)
            try {
                view.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }

            return true
        }
    }

}
