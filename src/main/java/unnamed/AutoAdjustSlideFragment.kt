/*
 * Inflates the data-binding layout with the injected SmartModeViewModel and writes the model's
 * titleText and tipOrWarning LiveData values into two text views. The observers use binding, so
 * binding is assigned before they are registered. In onResume, the switch's checked state is
 * forwarded to setSmartEnabled, and then updateState is called; both steps need onCreateView to
 * have run first.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import javax.inject.Inject

class AutoAdjustSlideFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var autoAdjustSlideViewModel: SmartModeViewModel
    private lateinit var binding: FragmentAutoAdjustSlideBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindViewModel(autoAdjustSlideViewModel)
        binding = FragmentAutoAdjustSlideBinding.inflate(inflater, container, false).apply {
            this.viewModel = this@AutoAdjustSlideFragment.autoAdjustSlideViewModel
            // With the view lifecycle owner set, binding expressions in the layout refresh from
            // LiveData values.
            lifecycleOwner = viewLifecycleOwner
        }
        // Observed once per view; they stop when the view is destroyed.
        autoAdjustSlideViewModel.titleText.observe(
            viewLifecycleOwner,
            Observer {
                // The string resource is formatted with the number of cuts and the mower name, in
                // that order, as its arguments.
                binding.titleText.text = getString(it.textResource, it.numberOfCuts, it.mowerName)
            }
        )
        autoAdjustSlideViewModel.tipOrWarning.observe(
            viewLifecycleOwner,
            Observer {
                binding.tipOrWarningText.text = String.format(getString(it.textResource), it.mowerName)
                binding.tipOrWarningText.setTextColor(ResourcesCompat.getColor(resources, it.color, requireContext().theme))
                // The size value is applied in scaled pixels, because setting textSize with a
                // float uses sp units.
                binding.tipOrWarningText.textSize = it.size.toFloat()
            }
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Attached on every resume, and each call replaces any earlier listener, so only one
        // listener forwards toggles.
        binding.autoAdjustSwitch.setOnCheckedChangeListener { _, isChecked -> autoAdjustSlideViewModel.setSmartEnabled(isChecked) }
        autoAdjustSlideViewModel.updateState()
    }
}
