/*
 * Shows a welcome slide for smart features, binding its layout to an injected view model and
 * filling two text views from string resources. onCreateView must run first, because it registers
 * the view model with bindViewModel and creates the binding that onViewCreated writes to.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.indegoconnect.R
import javax.inject.Inject

class WelcomeSmartSlideFragment @Inject constructor() : BaseFragment() {

    lateinit var binding: WelcomeSmartSlideBinding

    @Inject
    lateinit var welcomeSmartSlideViewModel: WelcomeSmartSlideViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        bindViewModel(welcomeSmartSlideViewModel)
        binding = WelcomeSmartSlideBinding.inflate(inflater, container, false)
        // The layout gets the view model through data binding, so its expressions can read the
        // view model directly.
        binding.setViewModel(welcomeSmartSlideViewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is wrapped in bold tags and parsed by fromHtml, so it shows in bold ahead of
        // the body text in one view.
        binding.descriptionText.text =
            fromHtml("<b>" + getString(R.string.smart_welcome_title) + "</b> " + getString(R.string.smart_welcome_text))

        // The format string gets one argument. It is a dedicated string for German or English
        // locales, and AppInfo.appName() for any other language.
        binding.infoText.text = String.format(
            getString(R.string.smart_welcome_info),
            if (listOf("de", "en").contains(welcomeSmartSlideViewModel.getLocale().language)) {
                getString(R.string.smart_welcome_subject)
            } else {
                AppInfo.appName()
            }
        )
    }
}
