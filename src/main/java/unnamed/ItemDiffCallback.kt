/*
 * Tells DiffUtil how to match AlertItems. Items are the same when their ids match, and their
 * contents are the same when the items are equal. Each check logs both ids through Timber.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import timber.log.Timber

/**
 * Diff calculation callback
 */
object ItemDiffCallback : DiffUtil.ItemCallback<AlertItem>() {
    override fun areItemsTheSame(oldItem: AlertItem, newItem: AlertItem): Boolean {
        Timber.d("areItemsTheSame ${oldItem.id} ${newItem.id}")
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: AlertItem, newItem: AlertItem): Boolean {
        Timber.d("areContentsTheSame ${oldItem.id} ${newItem.id}")
        // Uses AlertItem equality, so two items with the same id but different fields count as
        // changed.
        return oldItem == newItem
    }
}
