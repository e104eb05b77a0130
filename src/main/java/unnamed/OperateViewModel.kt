/*
 * Sends fixed command names to the mower through the repository and turns each response into the
 * error flag, a state refresh or a dialog.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

/**
 * Start mowing, pause, return to the dock. A command that cannot reach the mower raises
 * errorLiveData; any other refusal is shown as a dialog.
 */
class OperateViewModel @Inject constructor(
    private val almRepository: AlmRepository,
    private val errorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    /**
     * Starts as false, and every response overwrites it.
     */
    private val error = MutableLiveData(false)
    val errorLiveData: LiveData<Boolean> = error

    fun mow() = sendCommand("mow")

    fun pause() = sendCommand("pause")

    fun returnToDock() = sendCommand("returnToDock")

    /**
     * observeOn moves each response to the injected main scheduler before the LiveData is set or a
     * dialog is shown. Status code 0 sets the flag and never opens the dialog, while any other
     * code clears it. After that, a successful response refreshes the mower state, and a failed
     * one with a non-zero code opens the dialog built by the error handling.
     */
    private fun sendCommand(command: String) {
        disposables.add(
            almRepository.sendCommand(command)
                .observeOn(mainScheduler)
                .subscribe { response ->
                    error.value = response.statusCode == 0
                    if (response.wasSuccessful()) {
                        almRepository.refreshState()
                    } else if (response.statusCode != 0) {
                        showDialog(errorHandling.fromResponse(response))
                    }
                }
        )
    }
}
