package unnamed

import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

/**
 * Remapping the garden: the mower's map is deleted, so that the mower maps the garden again.
 */
class RemapViewModel @Inject constructor(
    private val mowerRepository: MowerRepository,
    private val errorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    /**
     * Runs onDone once the map is deleted; a failure shows the error dialog instead.
     */
    fun handleAction(onDone: () -> Unit) {
        disposables.add(
            mowerRepository.deleteMap()
                .observeOn(mainScheduler)
                .subscribe { response ->
                    if (response.wasSuccessful()) {
                        onDone()
                    } else {
                        showDialog(errorHandling.fromResponse(response))
                    }
                }
        )
    }
}
