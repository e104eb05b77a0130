package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.t
import androidx.savedstate.SavedStateRegistry

/**
 * Manage the states of SavedStateHandle.
 */
class SavedStateBundleProvider(
    private val savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner
) : SavedStateRegistry.SavedStateProvider {

    /**
     * Holds restored handle bundles until each is taken by key; null once all are consumed.
     */
    private var savedState: Bundle? = null
    /**
     * Set by the first restore and cleared by saveState, so the registry is read at most once per
     * save cycle.
     */
    private var restored: Boolean = false

    private val handlesProvider by lazy {
        t.e(viewModelStoreOwner)
    }

    override fun saveState(): Bundle {
        val bundleOut = Bundle()
        // keep previously restored values
        savedState?.let {
            bundleOut.putAll(it)
        }

        // save the state of every SavedStateHandle
        getHandlesProvider().handles.forEach { (handleKey, handle) ->
            val handleBundle = handle.savedStateProvider().saveState()
            // A handle whose bundle is Bundle.EMPTY is skipped, so its key is absent from the
            // output.
            if (handleBundle != Bundle.EMPTY) {
                bundleOut.putBundle(handleKey, handleBundle)
            }
        }

        // allow restoring again after saving
        restored = false

        return bundleOut
    }

    /**
     * Returns the restored state for the key and removes it from the restored Bundle.
     */
    fun consumeRestoredState(key: String): Bundle? {
        performRestore()
        val restored: Bundle? = savedState?.getBundle(key)
        savedState?.remove(key)
        // Dropping an emptied bundle lets saveState skip copying it.
        if (savedState?.isEmpty == true) savedState = null
        return restored
    }

    /**
     * Merges the Bundle restored by [SavedStateRegistry] into [savedState], once until the
     * next save.
     */
    private fun performRestore() {
        if (!restored) {
            // consumeRestoredStateForKey removes the entry from the registry, so only this first
            // read sees it.
            val internalBundle =
                savedStateRegistry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
            val tempBundle = Bundle()
            savedState?.let { tempBundle.putAll(it) }
            // Registry values are put last and replace earlier entries with the same key.
            internalBundle?.let { tempBundle.putAll(it) }
            savedState = tempBundle
            restored = true
            // handlesProvider init
            getHandlesProvider()
        }
    }

    private fun getHandlesProvider() = handlesProvider
}
