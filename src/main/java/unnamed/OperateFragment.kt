/*
 * Screen that binds OperateViewModel to its layout and shows a long snackbar whenever the view
 * model's error flag turns true. The view model must be injected before onCreateView, which binds
 * it and sets the binding's lifecycle owner; onViewCreated then observes errors against the view
 * lifecycle, so the observer stops when the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bosch.indegoconnect.R
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

class OperateFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var operateViewModel: OperateViewModel
    private lateinit var binding: FragmentOperateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(operateViewModel)
        binding = FragmentOperateBinding.inflate(inflater, container, false).apply {
            viewModel = operateViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        operateViewModel.errorLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver { showError ->
                if (showError) {
                    // The application name fills both format arguments of the message.
                    val message = getString(R.string.str_no_remote_connection, operateViewModel.applicationName, operateViewModel.applicationName)
                    Snackbar.make(view, message, Snackbar.LENGTH_LONG).apply {
                        val textView: TextView = this.view.findViewById(R.id.snackbar_text)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        // Allows up to ten lines so a long message is not cut short.
                        textView.maxLines = 10
                    }.show()
                }
            }
        )
    }
}
