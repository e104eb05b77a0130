/*
 * Binds the delete-account layout to DeleteUserViewModel and shows its dialogs. The delete button
 * asks the view model to delete the account and passes onAccountDeleted as the callback.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.indegoconnect.ui.login.LoginActivity
import javax.inject.Inject

/**
 * The account settings page that deletes the user's account. Once the cloud API has deleted it,
 * the app goes back to the sign-in screen.
 */
class DeleteUserFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var deleteUserViewModel: DeleteUserViewModel

    private lateinit var binding: FragmentDeleteUserBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeleteUserBinding.inflate(inflater, container, false)
        binding.viewModel = deleteUserViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(deleteUserViewModel)
        // With the function reference, the view model decides when, or whether, onAccountDeleted
        // runs.
        binding.deleteButton.setOnClickListener { deleteUserViewModel.deleteAccount(::onAccountDeleted) }
    }

    private fun onAccountDeleted() {
        startActivity(
            Intent(requireContext(), LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        requireActivity().finish()
    }
}
