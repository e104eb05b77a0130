/*
 * Shows one feature at a time, with its image, title and description, and opens an external link
 * for it. onCreateView inflates the binding and attaches the view model. onViewCreated then
 * renders the stored position and wires the button and the list. Each list click goes through
 * showFeature, which updates the views and records selectedPosition; openLink later reads that
 * position to fetch the links.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import javax.inject.Inject

class FeaturesFragment @Inject constructor() : BaseFragment() {

    @Inject lateinit var featuresViewModel: FeatureListViewModel

    private var selectedPosition = 0
    private lateinit var binding: FragmentFeaturesBinding

    /**
     * With two or more links, the first is tried and any exception from startActivity falls back
     * to the second; a single link opens only if it is non-empty.
     */
    private fun openLink(view: View) {
        val links = featuresViewModel.getLearnMoreLinks(selectedPosition)
        if (links.size > 1) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(links[0])))
            } catch (e: Exception) {
                // fall back to the second link if the first one cannot be opened
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(links[1])))
            }
        } else if (links[0].isNotEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(links[0])))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeaturesBinding.inflate(inflater, container, false)
        binding.viewModel = featuresViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // selectedPosition starts at 0, so the first display shows feature 0.
        showFeature(selectedPosition)

        binding.learnMoreButton.setOnClickListener { openLink(it) }

        // The adapter reports a clicked position, which is rendered the same way as the initial
        // one.
        binding.featuresList.adapter = FeaturesAdapter(
            featuresViewModel.featureIcons,
            clickListener = { showFeature(it) }
        )
    }

    private fun showFeature(adapterPosition: Int) {
        // The event value is the image resource id for that position.
        Analytics.getInstance().logEvent(featuresViewModel.featureMainImages[adapterPosition])
        binding.featureImage.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                featuresViewModel.featureMainImages[adapterPosition]
            )
        )
        // The application name fills the format argument of both the title and description
        // strings.
        binding.featureTitle.text = getString(featuresViewModel.featureTitles[adapterPosition], featuresViewModel.applicationName)
        binding.featureDescription.text = getString(featuresViewModel.featureDescriptions[adapterPosition], featuresViewModel.applicationName)
        // At position 0 the button is INVISIBLE, so it keeps its layout space; any other position
        // shows it.
        binding.learnMoreButton.visibility = if (adapterPosition != 0) View.VISIBLE else View.INVISIBLE
        selectedPosition = adapterPosition
    }
}
