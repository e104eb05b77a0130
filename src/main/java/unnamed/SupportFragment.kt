/*
 * Shows a dialog for each value the view model's uiState emits, observed only while the fragment's
 * view exists.
 */
package unnamed

import android.os.Bundle
import android.view.View
import javax.inject.Inject

/**
 * Fragment that shows the dialogs requested by its view model.
 */
open class SupportFragment @Inject constructor() : BaseFragment() {

    private var viewModel: BaseViewModel? = null

    fun setViewModel(viewModel: BaseViewModel?) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setViewModel must be called before this runs; if the view model is null, no dialogs are
        // observed.
        viewModel?.uiState?.observe(viewLifecycleOwner, ConsumerWrapper<DialogData> { dialogData ->
            DialogHelper.showDialog(requireContext(), dialogData)
        })
    }
}
