package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Controls a full screen view. Enables callers to invoke entering/exiting full screen as well
 * as getting responses in the form of a callback.
 *
 */
class FullScreenController(private val targetView: View) {

  /**
   * A set, so adding a listener twice returns false and it is notified once. Notification order is
   * not defined.
   */
  private val listeners = HashSet<FullScreenListener>()

  private var fullScreen = false

  /** Adds a listener that receives callbacks on full screen changes. */
  fun addListener(fullScreenListener: FullScreenListener): Boolean {
    return listeners.add(fullScreenListener)
  }

  /** Enters full screen by setting the height and width [LayoutParams] to
   * [ViewGroup.LayoutParams.MATCH_PARENT]. */
  fun enterFullScreen() {
    // Already full screen: no change, and listeners are not called again.
    if (fullScreen) return

    fullScreen = true

    // The params are assigned back so the view picks up the new size.
    targetView.layoutParams = targetView.layoutParams.apply {
      height = ViewGroup.LayoutParams.MATCH_PARENT
      width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    listeners.forEach { it.onEnterFullScreen() }
  }

  /** Exits full screen by setting the height and width [LayoutParams] to
   * [WRAP_CONTENT][ViewGroup.LayoutParams.WRAP_CONTENT] and
   * [MATCH_PARENT][ViewGroup.LayoutParams.MATCH_PARENT] respectively. */
  fun exitFullScreen() {
    // Not in full screen: no change, and listeners are not called.
    if (!fullScreen) return

    fullScreen = false

    targetView.layoutParams = targetView.layoutParams.apply {
      // Only the height wraps. The width stays MATCH_PARENT.
      height = ViewGroup.LayoutParams.WRAP_CONTENT
      width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    listeners.forEach { it.onExitFullScreen() }
  }

  /** Removes a listener. */
  fun removeListener(fullScreenListener: FullScreenListener): Boolean {
    return listeners.remove(fullScreenListener)
  }

  /** Toggle between full screen and exit full screen. */
  fun toggleFullScreen() {
    if (fullScreen) exitFullScreen()
    else enterFullScreen()
  }
}
