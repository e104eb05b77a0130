package unnamed

import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

/**
 * View model of the about page. The page shows fixed texts, so it only carries the dialog events
 * every screen has.
 */
class AboutViewModel @Inject constructor(
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper)
