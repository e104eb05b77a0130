package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Items count as the same when their hash codes match; contents when their navigation event ids
 * match.
 */
object ItemDiffCallback : DiffUtil.ItemCallback<NavigationViewModel>() {
    override fun areItemsTheSame(oldItem: NavigationViewModel, newItem: NavigationViewModel): Boolean =
        oldItem.hashCode() == newItem.hashCode()

    override fun areContentsTheSame(oldItem: NavigationViewModel, newItem: NavigationViewModel): Boolean =
        oldItem.navigationEvents.id == newItem.navigationEvents.id
}
