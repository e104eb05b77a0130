/*
 * Shows an about screen. onCreateView binds the injected view model, inflates a data-bound layout
 * tied to it and sets the about text. onViewCreated then wires the licenses button and fills in
 * the version string.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.about.AboutActivity
import javax.inject.Inject

class AboutFragment @Inject constructor() : BaseFragment() {
    private lateinit var binding: FragmentAboutBinding

    @Inject
    lateinit var aboutViewModel: AboutViewModel

    /**
     * Casts the host activity, so a host other than AboutActivity throws ClassCastException on
     * click.
     */
    private fun onInfoClick(view: View) {
        (requireActivity() as AboutActivity).showLicenses()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(aboutViewModel)

        binding = FragmentAboutBinding.inflate(inflater, container, false)
        binding.setViewModel(aboutViewModel)
        // The view lifecycle owner lets bound LiveData stop updating when the view is destroyed,
        // even if the fragment survives.
        binding.setLifecycleOwner(viewLifecycleOwner)

        binding.aboutText.text = getString(R.string.about_text)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is assigned in onCreateView, which always runs before this method.
        binding.licensesButton.setOnClickListener { onInfoClick(it) }

        binding.versionText.text = getString(R.string.about_version, AppInfo.versionName())
    }
}
