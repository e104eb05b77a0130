package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity lifecycle callbacks with empty implementations, for subclasses to override as needed.
 */
open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    /**
     * Every callback is empty, so a registered instance has no effect until a subclass overrides a
     * callback.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // no-op
    }
    override fun onActivityStarted(activity: Activity) {
        // no-op
    }
    override fun onActivityResumed(activity: Activity) {
        // no-op
    }
    override fun onActivityPaused(activity: Activity) {
        // no-op
    }
    override fun onActivityStopped(activity: Activity) {
        // no-op
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }
    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }
}
