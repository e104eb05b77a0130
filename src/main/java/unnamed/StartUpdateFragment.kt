/*
 * Fragment screen that binds an injected RemoteErrorViewModel to its layout and asks it to refresh
 * each time the view is created.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

class StartUpdateFragment @Inject constructor() : BaseFragment() {
    private lateinit var binding: StartUpdateBinding

    @Inject
    lateinit var startUpdateViewModel: RemoteErrorViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindViewModel(startUpdateViewModel)
        binding = StartUpdateBinding.inflate(inflater, container, false)
        binding.viewModel = startUpdateViewModel
        // refresh runs only after the view model is bound and set on the binding, so the inflated
        // layout is already connected when its data changes.
        startUpdateViewModel.refresh()
        return binding.root
    }
}
