/*
 * Drives an account-deletion screen: deleteAccount shows progress and disables the UI, asks the
 * repository to delete the user, then, on the main scheduler, either reloads the auth service
 * configuration and calls the caller's callback, or shows an error dialog built from the response.
 * View state lives in one mutable LiveData exposed read-only, and the subscription is added to the
 * base class's disposables.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class DeleteUserViewModel @Inject constructor(
        private val userRepository: UserRepository,
        private val loginManager: LoginManager,
        private val defaultErrorHandling: ErrorHandling,
        @Named("MainScheduler") mainScheduler: Scheduler,
        firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    val appName = "Lawnkeeper Home"

    /**
     * The defaults describe an idle screen, with progress hidden and controls enabled.
     */
    data class DeleteUserViewData(var progressBarVisible: Int = View.INVISIBLE, var uiElementsEnabled:
    Boolean = true)

    private val deleteUserState = MutableLiveData<DeleteUserViewData>(DeleteUserViewData())
    /**
     * Observers get a read-only view, so only this class can post new state.
     */
    val deleteUserStateView: LiveData<DeleteUserViewData> = deleteUserState


    /**
     * accountDeleted runs only for a successful response, on the main scheduler, after
     * loadAuthServiceConfiguration is called.
     */
    fun deleteAccount(accountDeleted: () -> Unit) {
        // the current state object is updated in place and then re-posted
        deleteUserState.value = deleteUserState.value?.apply {
            progressBarVisible = View.VISIBLE
            uiElementsEnabled = false
        }
        disposables.add(
                userRepository.deleteUser()
                        .observeOn(mainScheduler)
                        .subscribe { response ->
                            if (response.wasSuccessful()) {
                                loginManager.loadAuthServiceConfiguration()
                                accountDeleted()
                            } else {
                                showDialog(defaultErrorHandling.fromResponse(response))
                            }
                            // This runs after both success and failure, so the screen is
                            // re-enabled even after accountDeleted has run.
                            deleteUserState.value = deleteUserState.value?.apply {
                                progressBarVisible = View.INVISIBLE
                                uiElementsEnabled = true
                            }
                        }
        )
    }
}
