package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tells whether the app is in the foreground: between the process's start and stop.
 */
@Singleton
class AppLifecycleWatch @Inject constructor() : ActivityLifecycleAdapter(), DefaultLifecycleObserver {
    var isForeground = false
        private set

    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
    }
}
