/*
 * Hands the welcome slide its locale. getLocale asks LocaleHelper on every call rather than
 * keeping a copy.
 */
package unnamed

import io.reactivex.Scheduler
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class WelcomeSmartSlideViewModel @Inject constructor(
    private val localeHelper: LocaleHelper,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    fun getLocale(): Locale = localeHelper.locale
}
