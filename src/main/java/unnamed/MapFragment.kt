/*
 * Shows the mower map as an SVG image inside a WebView, driven by MapViewModel through data
 * binding and LiveData observers. onCreateView creates the binding and configures the WebView, and
 * it hides the map details when the identifier is not "R". onViewCreated then subscribes to the
 * SVG, label and text streams, installs the refresh menu and starts the SVG load. Position updates
 * start from the menu or the status button and stop when the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.main.MainActivity
import javax.inject.Inject

class MapFragment @Inject constructor() : BaseFragment() {

    /**
     * Assigned in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var binding: MapBinding

    @Inject
    internal lateinit var mapViewModel: MapViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(mapViewModel)

        binding = MapBinding.inflate(inflater, container, false).also {
            it.viewModel = mapViewModel
            // Binding expressions then follow the view model's LiveData only for as long as the
            // view exists.
            it.lifecycleOwner = viewLifecycleOwner
        }

        // This has to run after binding is assigned, because configureWebView reads it.
        configureWebView()
        // Any identifier other than "R" shows the no-map text; INVISIBLE keeps the hidden views'
        // layout space.
        if (mapViewModel.getAlmIdentifier() != "R") {
            binding.infoText.setText(R.string.map_no_alm)
            binding.mapDetailsView.visibility = View.INVISIBLE
            binding.mapExtrasView.visibility = View.INVISIBLE
        }
        binding.mapWebView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.background
            )
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the updates started by requestPositionUpdates once the view is gone.
        mapViewModel.stopPositionUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mapSizeText.isSelected = true
        // Each SVG string is loaded as raw image/svg+xml data with no base URL, so it needs no
        // network fetch.
        mapViewModel.svgContentLive.observe(viewLifecycleOwner) { svg ->
            binding.mapWebView.loadDataWithBaseURL(null, svg, "image/svg+xml", "utf-8", null)
        }

        // label is a string resource whose format placeholder is filled with almName.
        mapViewModel.stateLabelLive.observe(viewLifecycleOwner) { label ->
            binding.mapSizeText.text = String.format(getString(label), mapViewModel.almName)
        }

        mapViewModel.mapTextStateLive.observe(viewLifecycleOwner) { state ->
            binding.mapStateText.text = String.format(getString(state.updatesNotRunningTextResource), mapViewModel.almName)
        }

        setupMenu()
        (requireActivity() as MainActivity).postStatusButtonVisible(true)
        // The observers above are already registered when the load starts.
        mapViewModel.loadSvg()
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.map_refresh, menu)
                }

                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)

                    // The refresh item is shown only while positionUpdatesActiveLive is true. Each
                    // preparation replaces the observer of the one before.
                    menu.findItem(R.id.action_map_refresh).let { item ->
                        mapViewModel.positionUpdatesActiveLive.removeObservers(viewLifecycleOwner)
                        // Each emitted Boolean goes straight to setVisible.
                        mapViewModel.positionUpdatesActiveLive.observe(viewLifecycleOwner, item::setVisible)
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Returning true consumes the refresh tap; false leaves other items to other
                    // providers.
                    if (menuItem.itemId == R.id.action_map_refresh) {
                        mapViewModel.requestPositionUpdates()
                        return true
                    }
                    return false
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED
        )
    }

    /**
     * The toolbar's status button on the map: asks for the mower's position again.
     */
    fun onStatusClick() {
        mapViewModel.requestPositionUpdates()
    }

    fun configureWebView() {
        // The SVG is only displayed, so scripts stay off.
        binding.mapWebView.settings.javaScriptEnabled = false

        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        binding.mapWebView.settings.setSupportZoom(true)
        binding.mapWebView.settings.builtInZoomControls = true
        binding.mapWebView.settings.displayZoomControls = false
    }
}
