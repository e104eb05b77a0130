// Stand-in for CameraX's camera preview view (androidx.camera.view.PreviewView), which is not in
// the build: a plain frame where the camera picture would be. Only what the app uses is here.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
