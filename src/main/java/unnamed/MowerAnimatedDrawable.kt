package unnamed

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import androidx.core.content.ContextCompat

/**
 * A frame animation (an animation-list drawable) that can also be moved to a given frame.
 */
class MowerAnimatedDrawable : AnimationDrawable() {

    val frameCount: Int
        get() = numberOfFrames

    /**
     * Shows the given frame; a number past the end shows the last one.
     */
    fun seekTo(frame: Int) {
        selectDrawable(frame.coerceIn(0, numberOfFrames - 1))
    }

    fun showLastFrame() {
        stop()
        selectDrawable(numberOfFrames - 1)
    }

    companion object {
        /**
         * Null when the resource is not an animation-list.
         */
        fun create(context: Context, resId: Int): MowerAnimatedDrawable? {
            val source = ContextCompat.getDrawable(context, resId) as? AnimationDrawable ?: return null
            return MowerAnimatedDrawable().apply {
                for (i in 0 until source.numberOfFrames) {
                    addFrame(source.getFrame(i), source.getDuration(i))
                }
                isOneShot = source.isOneShot
            }
        }
    }
}
