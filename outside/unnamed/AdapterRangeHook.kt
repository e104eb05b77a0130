/*
 * Turns a change in item count at a position into FastAdapter range notifications: the shared part
 * is reported as changed and the difference as removed or inserted. check always returns false.
 */
package unnamed

class AdapterRangeHook : MatchPolicy {

    override fun check(
        fastAdapter: FastAdapter,
        sizeOld: Int,
        sizeNew: Int,
        position: Int
    ): Boolean {
        // notify the adapter the changes based on the collections
        if (sizeOld > sizeNew) {
            if (sizeNew > 0) fastAdapter.notifyAdapterItemRangeChanged(position, sizeNew)
            // For sizeOld 5 and sizeNew 3 at position 10, items 10 to 12 are changed and 2 items
            // from 13 are removed.
            fastAdapter.notifyAdapterItemRangeRemoved(position + sizeNew, sizeOld - sizeNew)
        } else if (sizeOld >= 1 && sizeNew > sizeOld) {
            fastAdapter.notifyAdapterItemRangeChanged(position, sizeOld)
            fastAdapter.notifyAdapterItemRangeInserted(position + sizeOld, sizeNew - sizeOld)
        } else if (sizeOld == 0) {
            fastAdapter.notifyAdapterItemRangeInserted(position, sizeNew)
        } else {
            // Reached when both sizes are equal and nonzero, so the whole data set is refreshed.
            fastAdapter.notifyAdapterDataSetChanged()
        }

        return false
    }
}
