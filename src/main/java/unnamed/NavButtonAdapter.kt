/*
 * Shows navigation view models as buttons and reports the clicked item's navButton, possibly null,
 * to the constructor's listener. Each view holder is its own LifecycleOwner and the lifecycle
 * owner of its binding: new holders sit in CREATED, attaching moves them to RESUMED and detaching
 * returns them to CREATED. So the binding's LiveData expressions are observed only while the
 * holder's view is attached. List diffing comes from NavButtonDiffCallback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class NavButtonAdapter(
    val navButtonClickListener: (NavButton?) -> Unit
) : ListAdapter<NavigationViewModel, NavButtonAdapter.NavButtonViewHolder>(
    NavButtonDiffCallback
) {
    private fun onNavButtonClicked(viewModel: NavigationViewModel, view: View) {
        navButtonClickListener(viewModel.navButton)
    }

    /**
     * Every holder created in onCreateViewHolder is appended here; this adapter never removes
     * entries.
     */
    val items: MutableList<NavButtonViewHolder> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): NavButtonViewHolder {
        val binding = NavButtonBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val viewHolder = NavButtonViewHolder(binding)
        // Making the holder the binding's lifecycle owner ties LiveData updates in the layout to
        // the holder's attach and detach state.
        binding.setLifecycleOwner(viewHolder)
        viewHolder.initLifecycle()
        items.add(viewHolder)
        return viewHolder
    }

    override fun onBindViewHolder(holder: NavButtonViewHolder, position: Int) {
        val viewModel = currentList[position]
        holder.bind(viewModel)
        // The listener is replaced on each bind and captures this position's view model, so a
        // recycled holder reports the item it now shows.
        holder.binding.root.setOnClickListener { view -> onNavButtonClicked(viewModel, view) }
    }

    override fun onViewAttachedToWindow(holder: NavButtonViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: NavButtonViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }

    class NavButtonViewHolder(val binding: NavButtonBinding) :
        RecyclerView.ViewHolder(binding.getRoot()),
        LifecycleOwner {

        // A new holder has not been resumed yet, so its first attach resumes it as well.
        var resumePending = true
        private val lifecycleRegistry = LifecycleRegistry(this)
        lateinit var viewModel: NavigationViewModel

        init {
            lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        }

        /**
         * The first attach, and each attach that follows a detach, reaches RESUMED.
         */
        fun onAttached() {
            // Example: create then attach gives RESUMED; detach gives CREATED; attaching again
            // gives RESUMED, since onDetached set resumePending back to true.
            if (resumePending) {
                lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                resumePending = false
            } else {
                // Reached only by an attach with no detach since the previous attach.
                lifecycleRegistry.currentState = Lifecycle.State.CREATED
            }
        }

        fun bind(listable: NavigationViewModel) {
            binding.viewModel = listable
            viewModel = listable
        }

        /**
         * Called once from onCreateViewHolder; the holder stays in CREATED until its first attach.
         */
        fun initLifecycle() {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }

        fun onDetached() {
            // Below STARTED, LiveData stops delivering to the binding until the next attach
            // resumes the holder.
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            resumePending = true
        }

        override val lifecycle: Lifecycle
            get() = lifecycleRegistry
    }
}
