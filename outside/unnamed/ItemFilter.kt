package unnamed

import android.widget.Filter

open class ItemFilter(private val itemAdapter: jS) : Filter() {

    var constraint: CharSequence? = null
        private set

    private var predicate: ((PF, CharSequence?) -> Boolean)? = null

    private var originalItems: List<PF>? = null

    /**
     * Runs the filtering without a constraint, which drops the stored original items.
     */
    fun applyFilter() {
        // Called directly, so publishResults never runs and the adapter keeps its current items.
        performFiltering(null)
    }

    /**
     * defines a predicate on how the elements should be filtered (subject, constraint). This is only used if the performFiltering method is not customized
     */
    fun setPredicate(predicate: ((item: PF, constraint: CharSequence?) -> Boolean)?) {
        this.predicate = predicate
    }

    /**
     * Computes the items to show for the given constraint, using the predicate if one is set.
     *
     * @param constraint The constraint used to filter the elements
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()

        // The results returned here have null values, which publishResults ignores, leaving the
        // adapter unchanged.
        if (this.originalItems == null && (constraint == null || constraint.isEmpty())) {
            //do nothing
            return results
        }

        // any entry in the parent adapter's collection aborts the filtering
        val parentAdapter = itemAdapter.e()
        if (parentAdapter != null) {
            val entries = parentAdapter.k()
            if (entries != null) {
                val iterator = entries.iterator()
                if (iterator.hasNext()) {
                    Rk0.a(iterator.next())
                    throw NullPointerException()
                }
            }
        }

        this.constraint = constraint

        //on the first run we have to store all original items. this is the case if the original items == null
        val originalItems: List<PF>
        if (this.originalItems == null) {
            // A copy, so items later published to the adapter don't change the stored originals.
            originalItems = ArrayList(itemAdapter.k())
            this.originalItems = originalItems
        } else {
            originalItems = this.originalItems!!
        }

        // we clear this list, to start with an empty one. we will then refill it with the elements which are valid
        val filteredItems: MutableList<PF>
        // Clearing the originals makes the next non-empty constraint take a fresh snapshot of the
        // adapter's items.
        if (constraint == null || constraint.length == 0) {
            // no constraint was defined. this means we want to display all data
            results.values = originalItems
            results.count = originalItems.size

            this.originalItems = null
        } else if (predicate != null) {
            // we perform the filter operation
            filteredItems = ArrayList()
            // Matching items keep their original order.
            for (item in originalItems) {
                if (predicate!!.invoke(item, constraint)) {
                    filteredItems.add(item)
                }
            }

            // return the results
            results.values = filteredItems
            results.count = filteredItems.size
        } else {
            // Without a predicate, the adapter's current items are returned unfiltered.
            filteredItems = itemAdapter.k()

            // return the results
            results.values = filteredItems
            results.count = filteredItems.size
        }
        return results
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
        // Values are null only when filtering returned early.
        if (filterResults.values != null) {
            // get and transform the results
            val results = filterResults.values as List<PF>

            // set the new items :D
            itemAdapter.p(results, false, null)
        }
    }
}
