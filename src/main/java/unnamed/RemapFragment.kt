/*
 * A screen with one button, which hands the view model a block that relaunches MainActivity at the
 * mapping destination and finishes the current activity. onCreateView binds the view model,
 * inflates the layout binding and gives it the view model and lifecycle owner. onViewCreated then
 * wires the button, so the binding must already be inflated.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.main.MainActivity
import javax.inject.Inject

class RemapFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var remapViewModel: RemapViewModel

    private lateinit var binding: RemapFragmentBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        bindViewModel(remapViewModel)

        binding = RemapFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = remapViewModel
        // The view lifecycle, not the fragment's, keeps LiveData updates from reaching a destroyed
        // view.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener { onButtonClick(it) }
    }

    private fun onButtonClick(@Suppress("UNUSED_PARAMETER") v: View) {
        remapViewModel.handleAction {
            val intent = Intent(requireContext(), MainActivity::class.java)
            val bundle = Bundle()
            // The key comes from a string resource, so the receiving activity has to read the same
            // resource.
            bundle.putSerializable(getString(R.string.specific_fragment), MainActivity.MainDestination.MAPPING)
            intent.putExtras(bundle)
            startActivity(intent)
            // Finishing the host activity drops this screen from the back stack.
            this@RemapFragment.requireActivity().finish()
        }
    }
}
