/*
 * Shows a schedule screen bound to SmartMowModeViewModel, with an info sheet and a three-dot menu
 * that opens an action sheet. onCreateView inflates the binding and wires the view model.
 * onViewCreated then adds click listeners, a one-time review request on schedule results and the
 * menu provider. The action sheet either starts SmartInitActivity or asks the view model to turn
 * off, then goes back to the schedule destination.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.ui.main.schedule.smart.SmartInitActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

class SmartScheduleFragment @Inject constructor() : BaseFragment() {

    /**
     * Assigned in onCreateView, so onViewCreated, which runs afterwards, can use it; reading it
     * before that throws.
     */
    private lateinit var binding: FragmentSmartScheduleBinding

    @Inject
    lateinit var smartViewModel: SmartMowModeViewModel

    fun showSmartSheet() {
        val smartsheetBinding = SmartSheetBinding.inflate(layoutInflater, null, false)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(smartsheetBinding.root)
        dialog.show()

        // If the sheet layout lacks this id, findViewById returns null and the button gets no
        // listener.
        val scheduleButton = smartsheetBinding.root.findViewById<Button>(R.id.smart_sheet_schedule_button)
        scheduleButton?.setOnClickListener {
            openSmartInit()
            dialog.dismiss()
        }

        val offButton = smartsheetBinding.root.findViewById<Button>(R.id.smart_sheet_off_button)
        offButton?.setOnClickListener {
            smartViewModel.turnOff {
                // The turnOff callback can arrive after the fragment is detached, when
                // requireActivity would throw, so navigation happens only while it is still added;
                // the cast requires the host to be MainActivity.
                if (isAdded) {
                    (requireActivity() as MainActivity).navigateTo(MainActivity.MainDestination.SCHEDULE)
                }
            }
            // The sheet closes at once, without waiting for turnOff to call back.
            dialog.dismiss()
        }
    }

    private fun setupMenu() {
        // Tied to viewLifecycleOwner at RESUMED, the menu item shows only while the view is
        // resumed, and the provider is dropped when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.action_three_dot -> {
                        showSmartSheet()
                        true
                    }
                    else -> false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.three_dot, menu)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    fun showInfoSheet() {
        val infoSheetBinding = InfoSheetBinding.inflate(layoutInflater, null, false)
        // Selecting the text views lets them marquee-scroll if their layout sets that ellipsize
        // mode.
        infoSheetBinding.titleText.isSelected = true
        infoSheetBinding.subtitleText.isSelected = true
        infoSheetBinding.descriptionText.isSelected = true
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(infoSheetBinding.root)
        dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindViewModel(smartViewModel)
        binding = FragmentSmartScheduleBinding.inflate(inflater, container, false).apply {
            setViewModel(smartViewModel)
            // LiveData bound in the layout updates only while the fragment's view lifecycle is
            // active.
            setLifecycleOwner(viewLifecycleOwner)
            titleText.isSelected = true
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from SmartInitActivity, so the shown schedule
        // is reloaded each time.
        smartViewModel.refreshSchedule()
        smartViewModel.resetModeStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.infoButton.setOnClickListener { showInfoSheet() }
        binding.smartInitButton.setOnClickListener { openSmartInit() }

        // the review is requested only for the first result of this view
        var requested = false
        // The flag is local to this call, so a recreated view asks for a review again on its first
        // result; the observer stops with the view lifecycle.
        smartViewModel.scheduleResultLive.observe(viewLifecycleOwner, ConsumerWrapper {
            if (!requested) {
                LegalUrls.requestReview(requireContext(), requireActivity())
                requested = true
            }
        })

        setupMenu()
    }

    fun openSmartInit() {
        val i = Intent(requireContext(), SmartInitActivity::class.java)
        i.putExtra("smartslide", "All")
        startActivity(i)
        // startActivity returns at once, so the schedule status is set on before the started
        // activity has done anything.
        smartViewModel.setScheduleStatusOn()
    }

    fun reloadSmartData() {
        smartViewModel.setModeStatusOn()
    }
}
