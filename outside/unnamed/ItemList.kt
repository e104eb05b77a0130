/*
 * Keeps adapter items in one mutable list and, after each change, tells the attached fastAdapter
 * which rows changed, using the position offset the caller passes in. If no fastAdapter is
 * attached, the list still changes but no one is notified.
 */
package unnamed

/**
 * An items adapter which stores items in a mutable list.
 */
open class ItemList @JvmOverloads constructor(
    private var items: MutableList<Item> = ArrayList()
) : ListAdapterBase() {

    override fun getItems(): List<Item> {
        return items
    }

    override fun replaceItems(newItems: List<Item>, startPosition: Int, matchPolicy: MatchPolicy?) {
        val previousSize: Int = newItems.size
        val oldSize: Int = items.size
        // The copy is skipped when the same list is passed in, because clearing it first would
        // empty the source before addAll reads it.
        if (newItems !== items) {
            if (items.size > 0) {
                items.clear()
            }
            items.addAll(newItems)
        }
        val adapter = fastAdapter
        if (null != adapter) {
            val policy: MatchPolicy =
                if (null != matchPolicy) matchPolicy else MatchPolicy.primaryPolicy
            policy.check(adapter, previousSize, oldSize, startPosition)
        }
    }

    override fun addItems(newItems: List<Item>, startPosition: Int) {
        val oldSize: Int = items.size
        items.addAll(newItems)
        val adapter = fastAdapter
        if (null != adapter) {
            // Appended rows start after the old ones, e.g. startPosition 10 with 4 old items
            // reports an insert at 14.
            adapter.notifyItemRangeInserted(startPosition + oldSize, newItems.size)
        }
    }

    override fun clearItems(noOfItems: Int) {
        val size: Int = items.size
        items.clear()
        val adapter = fastAdapter
        if (null != adapter) {
            adapter.notifyItemRangeRemoved(noOfItems, size)
        }
    }

    override operator fun get(position: Int): Item {
        return items[position]
    }

    override fun size(): Int {
        return items.size
    }
}
