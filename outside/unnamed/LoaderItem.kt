/*
 * List item whose type is y40.loader_item_id and whose l() returns P40.listloader_opensource; m()
 * wraps the given view in a holder adding nothing.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoaderItem : w<LoaderItem.LoaderViewHolder>() {

    override fun getType(): Int {
        return y40.loader_item_id
    }

    override fun l(): Int {
        return P40.listloader_opensource
    }

    override fun m(v: View): LoaderViewHolder {
        return LoaderViewHolder(v)
    }

    class LoaderViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView)
}
