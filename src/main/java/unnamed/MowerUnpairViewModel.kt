package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

/**
 * Unpairs the mower from the account. The button stays disabled while the request runs.
 */
class MowerUnpairViewModel @Inject constructor(
    private val mowerRepository: MowerRepository,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    private val enabled = MutableLiveData(true)

    fun unpairEnabled(): LiveData<Boolean> = enabled

    /**
     * [done] runs only after the cloud API confirmed the unpairing; a failure shows its dialog.
     */
    fun unpair(done: () -> Unit) {
        enabled.value = false
        disposables.add(
            mowerRepository.unpair()
                .observeOn(mainScheduler)
                .subscribe { response ->
                    enabled.value = true
                    if (response.wasSuccessful()) {
                        done()
                    } else {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        )
    }
}
