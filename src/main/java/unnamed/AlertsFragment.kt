/*
 * Shows the alerts from AlertsViewModel in a list and lets the user select and delete them through
 * an options menu. onCreateView binds the view model and inflates the layout. onViewCreated then
 * creates the adapter, observes the alerts, adds the menu and calls loadAlerts. The adapter owns
 * the selection: the menu reads it to show the delete group and to pick what to delete. The
 * adapter is released in onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.bosch.indegoconnect.R
import javax.inject.Inject

class AlertsFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var alertsViewModel: AlertsViewModel

    /**
     * Size of the previously submitted list, kept so that shrinking updates can be noticed.
     */
    private var alertCount: Int = 0

    private lateinit var alertsAdapter: AlertsAdapter

    private lateinit var binding: AlertsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bindViewModel(alertsViewModel)
        binding = AlertsFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = alertsViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Relies on onViewCreated having assigned the lateinit adapter, which is set nowhere else.
        alertsAdapter.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        alertsAdapter = AlertsAdapter(requireContext(), this)
        binding.alertsList.adapter = alertsAdapter

        alertsViewModel.alerts.observe(
            viewLifecycleOwner,
        ) { alerts ->
            alertsAdapter.submitList(alerts)
            // Example: going from 5 alerts to 3 clears the selection, while going from 3 to 5
            // keeps it.
            val previousCount = alertCount
            alertCount = alerts.size
            if (alertCount < previousCount) {
                alertsAdapter.clearSelection()
            }

            // Every update scrolls back to the top and redraws all rows.
            binding.alertsList.layoutManager?.scrollToPosition(0)
            alertsAdapter.notifyDataSetChanged()
        }

        setupMenu()

        alertsViewModel.loadAlerts()
    }

    /**
     * Deletes one alert by its id, unlike deleteSelectedAlerts, which passes adapter positions.
     */
    fun dismissAlert(alertId: String) {
        alertsViewModel.deleteAlert(alertId)
    }

    private fun setupMenu() {
        // Tied to the view lifecycle at RESUMED, so the menu appears only while the view is
        // resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.main_delete, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Shows the delete group only while the adapter reports a selection.
                alertsAdapter.hasSelection.observe(viewLifecycleOwner) { hasSelection ->
                    menu.setGroupVisible(R.id.delete_group, hasSelection!!)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.action_delete -> {
                    deleteSelectedAlerts()
                    true
                }

                R.id.action_select_all -> {
                    selectAllAlerts()
                    true
                }

                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    fun deleteSelectedAlerts() {
        // The view model receives the adapter's selected positions, not alert ids.
        alertsViewModel.deleteAlerts(alertsAdapter.selectedPositions())
    }

    fun selectAllAlerts() {
        alertsAdapter.selectAll()
    }
}
