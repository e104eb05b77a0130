package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

/**
 * The support screen: the support contacts for the user's country and the app, phone and mower
 * details support asks for. The layout shows what SupportViewModel delivers.
 */
class SupportScreenFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var supportViewModel: SupportViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(supportViewModel)
        val binding = FragmentSupportBinding.inflate(inflater, container, false)
        binding.viewModel = supportViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
