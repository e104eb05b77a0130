/*
 * Shows a PIN entry screen bound to PinViewModel: each edit to the field is pushed to the view
 * model, and Done asks it to submit the PIN. The view model gets a HideKeyboard callback, which it
 * can run to dismiss the soft keyboard and pop this fragment off the back stack.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject

class ChangePinFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var changePINViewModel: PinViewModel

    lateinit var binding: FragmentChangePinBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(changePINViewModel)

        binding = FragmentChangePinBinding.inflate(inflater, container, false).also {
            it.viewModel = changePINViewModel
            it.lifecycleOwner = viewLifecycleOwner
            // Stops the framework from restoring the typed PIN when the view is recreated.
            it.pinNumber.isSaveEnabled = false
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears loading and error state left over from a previous visit each time the view is
        // built.
        changePINViewModel.hideLoading()
        changePINViewModel.resetPinError()

        binding.pinNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                changePINViewModel.setPin(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.doneButton.setOnClickListener(::onDoneClicked)
    }

    /**
     * Callback handed to submitPin; the fragment only leaves the screen if the view model invokes
     * it.
     */
    private class HideKeyboard(private val fragment: ChangePinFragment) : () -> Unit {
        private fun hideKeyboardAndPop() {

            // Hide the virtual keyboard before leaving this screen
            fragment.requireActivity().currentFocus?.let { v ->
                val imm = fragment.requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
            }

            // Pops after hiding the keyboard, while the fragment's activity and focused view are
            // still reachable.
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }

        override fun invoke() {
            hideKeyboardAndPop()
        }
    }

    private fun onDoneClicked(@Suppress("UNUSED_PARAMETER") ignoredButton: View) {
        changePINViewModel.submitPin(HideKeyboard(this))
    }
}
