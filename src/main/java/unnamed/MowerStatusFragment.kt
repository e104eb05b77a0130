/*
 * Shows a mower's live status screen by observing the injected status view model's LiveData
 * streams and turning each value into text, a ten-segment battery bar, a battery icon and layered
 * animated drawables on the mower, dock, grass and overlay image views. All observers are
 * registered in onViewCreated against the view's lifecycle, and they hand values to helpers such
 * as updateMowerState and drawProgressIndicator. updateMowerState reads the drawables that
 * setupAnimationDrawables builds from the mower type, so it relies on a mowerType value arriving
 * first; that observer is registered before the mowerStatus one. The field mowerState keeps the
 * last state drawn, so repeats are skipped and some transitions depend on the previous state.
 * Refreshes come from the options menu and onStatusClick.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.login.LoginActivity
import javax.inject.Inject

/**
 * The view model is field-injected and handed to bindViewModel before the binding is inflated.
 */
class MowerStatusFragment @Inject constructor() : BaseFragment() {

    /**
     * Overlay drawables created the first time their state appears and then reused by later
     * states.
     */
    private var lowPowerZs: AnimatedVectorDrawableCompat? = null
    private var mowerPaused: AnimatedVectorDrawableCompat? = null
    private var relocalising: AnimatedVectorDrawableCompat? = null
    private var mapping: AnimatedVectorDrawableCompat? = null
    private var mapComputation: AnimatedVectorDrawableCompat? = null
    /**
     * Rebuilt on each mowerType value; because they are lateinit, reading one before
     * setupAnimationDrawables has run throws UninitializedPropertyAccessException.
     */
    private lateinit var dockAppear: AnimatedVectorDrawableCompat
    private lateinit var dockMower: MowerAnimatedDrawable
    private lateinit var gettingStatus: AnimatedVectorDrawableCompat
    private lateinit var grassSlide: AnimatedVectorDrawableCompat
    private lateinit var mowerOffline: AnimatedVectorDrawableCompat
    private lateinit var mowerWheel: MowerAnimatedDrawable

    /**
     * Null until the menu is prepared; kept so onDetach and the refreshVisible observer can toggle
     * the item.
     */
    private var refreshMenuItem: MenuItem? = null

    @Inject
    lateinit var statusViewModel: StatusViewModel

    /**
     * Starts as SERVICE_REQUESTING_STATUS, so a first status equal to that value fails the
     * observer's inequality check and updateMowerState is not called for it.
     */
    private var mowerState = DeviceStatus.SERVICE_REQUESTING_STATUS

    /**
     * Paints for the done and remaining battery segments; their colours are set in onViewCreated.
     */
    private val doneBarPaint = Paint()
    private val remainingBarPaint = Paint()

    private lateinit var binding: MowerStatusBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindViewModel(statusViewModel)

        binding = MowerStatusBinding.inflate(inflater, container, false)
        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // the views for as long as the view lives.
        binding.viewModel = statusViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Marquee only works if it has focus or is selected
        binding.primaryInfoText.isSelected = true
        binding.secondaryInfoText.isSelected = true

        // Built here rather than in setupAnimationDrawables because it does not depend on the
        // mower type; the !! throws if the resource cannot be loaded.
        gettingStatus = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.getting_status_animation)!!

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        // The item lives in the activity's menu, so it is hidden here rather than left showing
        // after the fragment detaches.
        refreshMenuItem?.isVisible = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // A fragment shown again after being hidden gets no onResume, so the status is requested
        // here as well.
        if (!hidden) statusViewModel.requestStatus()
    }

    override fun onResume() {
        // Set again on every resume; the status request that follows updates the screen each time
        // the user returns.
        binding.statusText.isSelected = true
        statusViewModel.requestStatus()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        doneBarPaint.color = ResourcesCompat.getColor(resources, R.color.progressBarDone, context?.theme)
        remainingBarPaint.color = ResourcesCompat.getColor(resources, R.color.lightGrey, context?.theme)

        statusViewModel.statusTextRes.observe(viewLifecycleOwner, ConsumerWrapper {
            // The resource is a format template filled with statusTextArgument, read from the view
            // model at delivery time rather than carried by the emitted value; the !! throws on a
            // null resource id.
            binding.statusText.text = getString(it!!).format(statusViewModel.statusTextArgument)
        })

        // When either half is null, the value is ignored and the icon already shown stays.
        statusViewModel.chargeState.observe(viewLifecycleOwner, ConsumerWrapper { (isCharging, resourceImage) ->
            if (isCharging == null || resourceImage == null) {
                return@ConsumerWrapper
            }

            if (isCharging) {
                // The animation plays once; the callback restarts it when it ends, posting the
                // restart to the icon's queue so it runs after the end callback returns, which
                // makes it loop.
                val chargingDrawable = AnimatedVectorDrawableCompat.create(requireContext(), resourceImage)!!.apply {
                    registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        private fun startAnimation(animation: AnimatedVectorDrawableCompat) {
                            animation.start()
                        }

                        override fun onAnimationEnd(drawable: Drawable) {
                            binding.batteryIcon.post { startAnimation(this@apply) }
                        }
                    })
                }

                binding.batteryIcon.setImageDrawable(chargingDrawable)
                // The start is posted so it runs after the drawable has been set on the ImageView.
                binding.batteryIcon.post { chargingDrawable.start() }
            } else {
                // Not charging: the same resource id is loaded as a plain, still drawable.
                binding.batteryIcon.setImageDrawable(ResourcesCompat.getDrawable(requireContext().resources, resourceImage, requireContext().theme))
            }
        })

        statusViewModel.mowerType.observe(viewLifecycleOwner, ConsumerWrapper(::setupAnimationDrawables))

        observeBatteryLevel()

        statusViewModel.mowerStatus.observe(viewLifecycleOwner, ConsumerWrapper {
            // Only a change of state redraws, so repeats leave running animations alone; the !!
            // throws on a null status.
            if (mowerState != it) {
                updateMowerState(it!!)
            }
        })

        statusViewModel.primaryInfo.observe(viewLifecycleOwner, ConsumerWrapper {
            // The elvis applies to the whole when: text is shown only if a timestamp exists and
            // formatTime returns non-null, otherwise fallbackTextRes is used.
            val text = when (val result = it.timestamp) {
                null -> null
                else -> result.formatTime()
            } ?: getString(it.fallbackTextRes)

            binding.primaryInfoText.text = text
        })

        statusViewModel.secondaryInfo.observe(viewLifecycleOwner, ConsumerWrapper {
            val text = when (val result = it.timestamp) {
                null -> null
                else -> result.formatTime()
            } ?: getString(it.fallbackTextRes)

            binding.secondaryInfoText.text = text
        })

        // Finishing the hosting activity after starting login means Back does not return to this
        // screen.
        statusViewModel.loginRequired.observe(viewLifecycleOwner, ConsumerWrapper {
            if (it) {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
                requireActivity().finish()
            }
        })

        setupMenu()
    }

    private fun setupMenu() {
        // Tied to viewLifecycleOwner at RESUMED: the menu items are added while the view is
        // resumed and removed once it falls below that state or is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            // Only refresh is consumed; returning false lets other menu handlers see the remaining
            // items.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.action_refresh -> {
                    statusViewModel.refresh()
                    true
                }

                else -> false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.refresh, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)

                // Cached for onDetach and for the visibility observer below; null if the inflated
                // menu has no such item.
                refreshMenuItem = menu.findItem(R.id.action_refresh)
                // The refresh item's visibility follows refreshVisible, through one observer for
                // each menu prepared: the one of the menu prepared before is removed.
                statusViewModel.refreshVisible.removeObservers(viewLifecycleOwner)
                statusViewModel.refreshVisible.observe(viewLifecycleOwner, ConsumerWrapper {
                    refreshMenuItem?.isVisible = it!!
                })
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Segment i is drawn as done when progress > i * 10; for example progress 35 fills segments 0
     * to 3 (0, 10, 20, 30), 0 fills none, and any value above 90 fills all ten.
     */
    private fun drawProgressIndicator(progress: Int) {
        // the progress indicator is drawn into a 2000px wide bitmap
        val width = 2000
        val bitmap = Bitmap.createBitmap(width, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        (0..<10).forEach {
            // Each segment is 156px wide with a 40px gap before it: segment 0 spans 40 to 196, and
            // segment 9 spans 1804 to 1960, leaving a 40px right margin in the 2000px bitmap.
            val left = (it + 1) * 40 + it * 156
            canvas.drawRect(Rect(left, 90, left + 156, 150), if (progress > (it * 10)) doneBarPaint else remainingBarPaint)
        }

        binding.progressIndicator.apply {
            // FIT_XY stretches the bitmap to the view's bounds, so the layout sets the on-screen
            // size; a new bitmap is allocated on every battery update.
            scaleType = ImageView.ScaleType.FIT_XY
            setImageBitmap(bitmap)
        }
    }

    /**
     * The mower view is reset to the wheel first, so every branch starts from it unless it sets
     * its own image; states with no branch only update mowerState.
     */
    private fun updateMowerState(state: DeviceStatus) {
        binding.mowerImage.setImageDrawable(mowerWheel)

        when (state) {
            DeviceStatus.GETTING_STATUS -> {
                binding.mowerImage.setImageDrawable(mowerWheel)
                binding.overlayImage.setImageDrawable(gettingStatus)
                gettingStatus.start()
            }

            DeviceStatus.IN_DOCK_CHARGING, DeviceStatus.IN_DOCK_DOCKED, DeviceStatus.IN_DOCK_SOFTWARE_UPDATE, DeviceStatus.IN_DOCK_CHARGING2, DeviceStatus.IN_DOCK_DOCKED2, DeviceStatus.IN_DOCK_LOADING_MAP, DeviceStatus.IN_DOCK_SAVING_MAP, DeviceStatus.IN_DOCK_LEAVING_DOCK, DeviceStatus.LEAVING_DOCK -> {
                mowerWheel.stop()
                grassSlide.stop()
                binding.grassImage.setImageDrawable(null)
                binding.dockImage.setImageDrawable(dockMower)
                binding.overlayImage.setImageDrawable(null)
                binding.mowerImage.setImageDrawable(mowerWheel)

                // mowerState still holds the previous state here. If that state was also in the
                // dock, the dock animation plays with a one-second wheel turn; otherwise dockMower
                // is moved to its end frame without playing.
                if (DeviceStatus.isInDock(mowerState)) {
                    dockMower.start()
                    mowerWheel.start()
                    binding.mowerImage.postDelayed({ // stop the wheel again after one second
                        mowerWheel.stop()
                    }, 1000)
                }  else {
                    dockMower.seekTo(dockMower.frameCount)
                    dockMower.showLastFrame()
                }

                // The overlay cleared above is replaced with the map-computation animation for the
                // two map states.
                if (state == DeviceStatus.IN_DOCK_LOADING_MAP || state == DeviceStatus.IN_DOCK_SAVING_MAP) {
                    if (mapComputation == null) {
                        mapComputation = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.map_computation_animation)!!
                    }
                    binding.overlayImage.setImageDrawable(mapComputation)
                    mapComputation!!.start()
                }
            }

            DeviceStatus.IN_LAWN_LEAVING_DOCK, DeviceStatus.IN_LAWN_MOWING, DeviceStatus.IN_LAWN_RELOCALISING, DeviceStatus.IN_LAWN_LOADING_MAP, DeviceStatus.IN_LAWN_MAPPING, DeviceStatus.IN_LAWN_PAUSED, DeviceStatus.IN_LAWN_BORDER_CUT, DeviceStatus.IN_LAWN_IDLE, DeviceStatus.IN_LAWN_MAPPING_PAUSED, DeviceStatus.IN_LAWN_BORDER_CUTTING, DeviceStatus.IN_LAWN_UNUSED, DeviceStatus.IN_LAWN_SPOT_MOWING, DeviceStatus.IN_LAWN_RANDOM_MOWING, DeviceStatus.IN_LAWN_SPOT_MOWING_COMPLETE, DeviceStatus.IN_LAWN_RANDOM_MOWING_COMPLETE -> {
                binding.dockImage.setImageDrawable(null)

                // Grass slides only while mowing or border-cutting, and it is started only when
                // not already running, so a change between these two states does not restart it.
                if (state != DeviceStatus.IN_LAWN_MOWING && state != DeviceStatus.IN_LAWN_BORDER_CUT) {
                    grassSlide.stop()
                    binding.grassImage.setImageDrawable(null)
                } else if (!grassSlide.isRunning) {
                    binding.grassImage.setImageDrawable(grassSlide)
                    grassSlide.start()
                }

                // Paused states stop the wheel and show the pause overlay; other states turn it
                // and clear the overlay. The relocalising and mapping checks below run afterwards
                // and replace that cleared overlay, so this order matters.
                if (state == DeviceStatus.IN_LAWN_IDLE || state == DeviceStatus.IN_LAWN_PAUSED || state == DeviceStatus.IN_LAWN_MAPPING_PAUSED) {
                    if (mowerWheel.isRunning) {
                        mowerWheel.stop()
                    }

                    if (mowerPaused == null) {
                        mowerPaused = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.pause_animation)!!
                    }

                    binding.overlayImage.setImageDrawable(mowerPaused)
                    mowerPaused!!.start()
                } else {
                    if (!mowerWheel.isRunning) {
                        mowerWheel.start()
                    }
                    binding.overlayImage.setImageDrawable(null)
                }

                if (state == DeviceStatus.IN_LAWN_RELOCALISING) {
                    if (relocalising == null) {
                        relocalising = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.relocalising_animation)!!
                    }

                    binding.overlayImage.setImageDrawable(relocalising)
                    relocalising!!.start()
                }

                if (state == DeviceStatus.IN_LAWN_MAPPING) {
                    if (mapping == null)
                        mapping = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.outerpath)!!
                    // Each end restarts the drawable through a posted call, which makes the
                    // mapping path loop.
                    mapping!!.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                            binding.overlayImage.post { mapping!!.start() }
                        }
                    })

                    binding.overlayImage.setImageDrawable(mapping)
                    mapping!!.start()
                }
            }

            // Returning to the dock: grass and overlay are cleared while the wheel turns and the
            // dock-appear animation plays, with an added relocalising overlay for that one case.
            DeviceStatus.RET_DOCK, DeviceStatus.RET_DOCK_HMI, DeviceStatus.RET_DOCK_BS, DeviceStatus.RET_DOCK_BATTERY_LOW, DeviceStatus.RET_DOCK_CALENDAR, DeviceStatus.RET_DOCK_BATTERY_TEMP, DeviceStatus.RET_DOCK_APP, DeviceStatus.RET_DOCK_GARDEN_COMPLETE, DeviceStatus.RET_DOCK_RELOCALISING -> {
                grassSlide.stop()
                binding.grassImage.setImageDrawable(null)
                binding.overlayImage.setImageDrawable(null)

                if (!mowerWheel.isRunning)
                    mowerWheel.start()
                binding.dockImage.setImageDrawable(dockAppear)
                dockAppear.start()

                if (state == DeviceStatus.RET_DOCK_RELOCALISING) {
                    if (relocalising == null) {
                        relocalising = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.relocalising_animation)!!
                    }

                    binding.overlayImage.setImageDrawable(relocalising)
                    relocalising!!.start()
                }
            }

            // Unlike the service states below, the overlay is left as it was.
            DeviceStatus.SW_UPDATE_MODE -> {
                binding.dockImage.setImageDrawable(null)
                binding.grassImage.setImageDrawable(null)

                if (!dockMower.isRunning)
                    dockMower.start()

                if (mowerWheel.isRunning)
                    mowerWheel.stop()
            }

            DeviceStatus.SERVICE_DIAGNOSTIC_MODE, DeviceStatus.SERVICE_EOL_MODE, DeviceStatus.SERVICE_REQUESTING_STATUS -> {
                binding.dockImage.setImageDrawable(null)
                binding.grassImage.setImageDrawable(null)
                binding.overlayImage.setImageDrawable(null)

                if (!dockMower.isRunning)
                    dockMower.start()

                if (mowerWheel.isRunning)
                    mowerWheel.stop()
            }

            // Drawn the same way as GETTING_STATUS.
            DeviceStatus.WAKING_UP_INDEGO -> {
                binding.mowerImage.setImageDrawable(mowerWheel)
                binding.overlayImage.setImageDrawable(gettingStatus)
                gettingStatus.start()
            }

            // Only the wheel is touched, and only if the previous state was on the lawn;
            // mowerState still becomes SYNTHETIC_COMMAND_SENT, so the next state's isInDock check
            // sees that value.
            DeviceStatus.SYNTHETIC_COMMAND_SENT -> {
                if (DeviceStatus.isInLawn(mowerState)) {
                    mowerWheel.start()
                }
            }

            // Everything but the mower is cleared, the wheel halts, and the sleep overlay, created
            // on first use, plays.
            DeviceStatus.LOW_POWER_MODE -> {
                binding.dockImage.setImageDrawable(null)
                binding.grassImage.setImageDrawable(null)

                if (mowerWheel.isRunning)
                    mowerWheel.stop()

                if (lowPowerZs == null) {
                    lowPowerZs = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.sleep_animation)!!
                }
                binding.overlayImage.setImageDrawable(lowPowerZs)
                lowPowerZs!!.start()
            }

            // The mower view gets the offline animation instead of the wheel set at the top.
            DeviceStatus.OFFLINE -> {
                grassSlide.stop()
                binding.grassImage.setImageDrawable(null)
                binding.dockImage.setImageDrawable(null)
                binding.overlayImage.setImageDrawable(null)
                binding.mowerImage.setImageDrawable(mowerOffline)
                mowerOffline.start()
            }

            else -> {}
        }

        // Recorded only after the branch, so the branches above can read the previous state
        // through mowerState.
        mowerState = state
    }

    /**
     * A null type is ignored, keeping the current drawables. "500" and "700" choose one set and
     * every other string chooses the default set. Views already showing older drawables keep them
     * until the next updateMowerState.
     */
    private fun setupAnimationDrawables(mowerType: String?) {
        if (mowerType == null) return

        when (mowerType) {
            "500", "700" -> {
                mowerWheel = MowerAnimatedDrawable.create(requireContext(), R.drawable.dolores_mower_animation)!!
                grassSlide = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.dolores_grass_animation)!!
                dockMower = MowerAnimatedDrawable.create(requireContext(), R.drawable.dolores_dock_indego_animation)!!
                dockAppear = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.dolores_dock_appear_animation)!!
                mowerOffline = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.dolores_offline_animation)!!
            }
            else -> {
                mowerWheel = MowerAnimatedDrawable.create(requireContext(), R.drawable.mower_animation)!!
                grassSlide = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.grass_animation)!!
                dockMower = MowerAnimatedDrawable.create(requireContext(), R.drawable.dock_indego_animation)!!
                dockAppear = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.dock_appear_animation)!!
                mowerOffline = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.mower_offline_animation)!!
            }
        }
    }

    /**
     * The toolbar's status button asks for the state again.
     */
    fun onStatusClick() {
        statusViewModel.refresh()
    }

    private fun observeBatteryLevel() {
        // Every battery level value redraws the whole bar from scratch.
        statusViewModel.batteryLevel.observe(viewLifecycleOwner, ConsumerWrapper(::drawProgressIndicator))
    }
}
