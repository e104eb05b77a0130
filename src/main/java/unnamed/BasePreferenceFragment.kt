package unnamed

import android.content.Context
import androidx.preference.PreferenceFragmentCompat
import dagger.android.support.AndroidSupportInjection

/**
 * Base of the app's settings lists, like [BaseFragment] for a preference screen.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    fun bindViewModel(viewModel: BaseViewModel) {
        viewModel.uiState.observe(this, ConsumerWrapper { DialogHelper.showDialog(requireContext(), it) })
    }
}
