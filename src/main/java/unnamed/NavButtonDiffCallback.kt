package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Items count as the same when their hash codes match; contents when their buttons
 * match.
 */
object NavButtonDiffCallback : DiffUtil.ItemCallback<NavigationViewModel>() {
    override fun areItemsTheSame(oldItem: NavigationViewModel, newItem: NavigationViewModel): Boolean =
        oldItem.hashCode() == newItem.hashCode()

    override fun areContentsTheSame(oldItem: NavigationViewModel, newItem: NavigationViewModel): Boolean =
        oldItem.navButton == newItem.navButton
}
