package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/**
 * Base of the app's fragments: Dagger fills their fields when they attach, and [bindViewModel]
 * shows the dialogs that the view model asks for while the view lives.
 */
abstract class BaseFragment : Fragment() {
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    fun bindViewModel(viewModel: BaseViewModel) {
        viewModel.uiState.observe(viewLifecycleOwner, ConsumerWrapper { DialogHelper.showDialog(requireContext(), it) })
    }
}
