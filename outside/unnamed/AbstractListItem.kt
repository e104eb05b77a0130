/*
 * Base for RecyclerView list items that keeps an id, selection, enabled and owner state and
 * supplies no-op view holder callbacks. Equality and hash code rest only on the runtime class and
 * the id, and updateSelection copies isSelected() onto the holder's item view, so a subclass that
 * overrides isSelected() drives that view's selected state.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractListItem : Item {

    private var owner: ItemParent? = null
    private var id: Long = -1L
    private var selected: Boolean = false
    private var enabled: Boolean = true
    private var visible: Boolean = true

    override fun setItemId(id: Long) {
        this.id = id
    }

    override fun getItemId(): Long {
        return this.id
    }

    /**
     * Two items of the same class that both keep the default id of -1 compare equal.
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return getItemId() == (other as? AbstractListItem)?.getItemId()
    }

    override fun hashCode(): Int {
        return getItemId().hashCode()
    }

    open fun isSelected() : Boolean {
        return selected
    }

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {

    }

    override fun isEnabled() : Boolean {
        return enabled
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

    }

    override fun updateSelection(holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        holder.itemView.isSelected = isSelected()
    }

    override fun onViewAttached(holder: RecyclerView.ViewHolder) {

    }

    override fun canRecycle(holder: RecyclerView.ViewHolder) : Boolean {
        return false
    }

    override fun getOwner() : ItemParent? {
        return owner
    }

}
