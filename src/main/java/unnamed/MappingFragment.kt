/*
 * Fragment for the mapping screen. It inflates a data-binding layout bound to an injected
 * MappingPresenter, swaps the mower image and process text whenever the presenter's live data
 * changes, and sends both buttons to presenter calls. Two animated drawables are built in
 * onViewCreated so the observer can reuse the running instances. Resuming cancels mapping and
 * destroying the view cancels polling. Both paths that run the map request end by starting
 * MainActivity and finishing the host activity.
 */
package unnamed

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.main.MainActivity
import javax.inject.Inject

class MappingFragment @Inject constructor() : BaseFragment() {

    private lateinit var binding: MappingFragmentBinding

    @Inject
    lateinit var mappingViewModel: MappingPresenter

    private lateinit var mapping: AnimatedVectorDrawableCompat
    private lateinit var mapComputation: AnimatedVectorDrawableCompat

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindViewModel(mappingViewModel)
        binding = MappingFragmentBinding.inflate(inflater, container, false)
        binding.presenter = mappingViewModel

        // With the view lifecycle as owner, binding expressions update only while this view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        requireActivity().setTitle(R.string.mapping_mowing_area_title)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Polling stops once the view showing its results is gone.
        mappingViewModel.cancelPolling()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first time the screen is shown.
        mappingViewModel.cancelMapping()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer below reads the lateinit drawables, so they must be assigned before it is
        // registered.
        startDrawableAnimations()

        binding.mapNowButton.setOnClickListener { onActionButtonClick(it) }
        binding.menuButton.setOnClickListener { onCancelButtonClick(it) }

        // Reusing the running animated drawables for their resource ids keeps them animating; any
        // other id loads a new drawable.
        mappingViewModel.liveData.observe(viewLifecycleOwner) { model ->
            binding.mowerImageView.setImageDrawable(
                when (model.mowerImageResource) {
                    R.drawable.outerpath -> mapping
                    R.drawable.map_computation_animation -> mapComputation
                    else -> ContextCompat.getDrawable(requireContext(), model.mowerImageResource)
                }
            )

            // The application name is passed twice to fill up to two placeholders; String.format
            // ignores unused arguments.
            binding.mappingProcessTextview.text =
                String.format(getString(model.processInfoTitle), mappingViewModel.applicationName, mappingViewModel.applicationName)
        }
    }

    private fun onActionButtonClick(view: View) {
        // The button's current label picks the action: the submit label submits the map, and any
        // other label prepares and runs the map request.
        when ((view as Button).text) {
            getString(R.string.mapping_submit_map) -> mappingViewModel.submitMap()
            else -> {
                // Only this path calls prepareMapRequest before runMapRequest; the cancel button
                // skips it.
                mappingViewModel.prepareMapRequest()
                mappingViewModel.runMapRequest {
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    // Finishing removes this screen, so going back does not return to it.
                    requireActivity().finish()
                }
            }
        }
    }

    private fun onCancelButtonClick(view: View) {
        mappingViewModel.runMapRequest {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
        }
    }

    /**
     * Creates both animated drawables and starts them; the mapping animation is started again from its callback.
     */
    private fun startDrawableAnimations() {
        // The !! throws if a resource cannot be created as an AnimatedVectorDrawableCompat.
        mapping = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.outerpath)!!
        mapComputation =
            AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.map_computation_animation)!!

        // mapComputation gets no callback, so it plays only once per start.
        mapping.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                mapping.start()
            }
        })
        mapping.start()
        mapComputation.start()
    }
}
