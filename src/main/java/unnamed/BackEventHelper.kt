/*
 * Wraps constructing a platform BackEvent and reading its progress, swipe edge and touch
 * coordinates in one object. Each function passes its arguments straight to the constructor or
 * property.
 */
package unnamed

import android.window.BackEvent

/**
 * A wrapper class to access BackEvents.
 */
internal object BackEventHelper {
    fun create(
        touchX: Float,
        touchY: Float,
        progress: Float,
        swipeEdge: Int,
    ): BackEvent {
        return BackEvent(touchX, touchY, progress, swipeEdge)
    }

    fun getProgress(backEvent: BackEvent): Float {
        return backEvent.progress
    }

    fun getSwipeEdge(backEvent: BackEvent): Int {
        return backEvent.swipeEdge
    }

    fun getTouchX(backEvent: BackEvent): Float {
        return backEvent.touchX
    }

    fun getTouchY(backEvent: BackEvent): Float {
        return backEvent.touchY
    }
}
