/*
 * Sends a putUpdates request on each refresh and shows an error dialog only when the response
 * fails. A successful response changes nothing here.
 */
package unnamed

import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class RemoteErrorViewModel @Inject constructor(
    private val mowerRepository: MowerRepository,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper)
    : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {
    fun refresh() {
        // Each call starts a new request. Calls are not deduplicated, so repeated refreshes can
        // run at the same time.
        val disposable = mowerRepository.putUpdates()
            .observeOn(mainScheduler)
            .subscribe { response ->
                if (!response.wasSuccessful()) {
                    showDialog(defaultErrorHandling.fromResponse(response))
                }
            }
        disposables.add(disposable)
    }
}
