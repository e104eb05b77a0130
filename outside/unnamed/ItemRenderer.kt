/*
 * Declares a renderer that binds a row view to its ViewHolder.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemRenderer : ViewHolderRenderer {
    abstract fun bindView(view: View, viewHolder: RecyclerView.ViewHolder)
}
