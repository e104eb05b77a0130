/*
 * Stores a saved-state registry owner on a view as a tag under the library's owner id.
 */
package unnamed

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

object ViewTreeOwnerBinder {

    @JvmStatic
    fun View.setRegistryOwner(owner: SavedStateRegistryOwner?) {
        setTag(R.id.view_tree_saved_state_registry_owner, owner)
    }

}
