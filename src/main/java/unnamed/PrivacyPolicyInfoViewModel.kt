/*
 * Chooses between remote and bundled legal pages from the current value of the connectivity
 * LiveData. It keeps no state of its own, and currentLocale reads the helper's locale anew on
 * every access.
 */
package unnamed

import io.reactivex.Scheduler
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

/**
 * Gives the address of each legal document: the web page while the device is online, the copy
 * bundled with the app otherwise.
 */
class PrivacyPolicyInfoViewModel @Inject constructor(
    private val localeHelper: LocaleHelper,
    private val networkConnectivity: NetworkConnectivity,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    val currentLocale: Locale
        get() = localeHelper.locale

    /**
     * A null connectivity value counts as offline, since only true picks the web branch. Neither
     * when has an else, so a new PrivacyPolicyType constant fails to compile until both handle it.
     */
    fun buildUrl(language: String, type: PrivacyPolicyType): String =
        if (networkConnectivity.connectionState().value == true) {
            when (type) {
                PrivacyPolicyType.IMPRINT -> LegalUrls.imprintUrl(language)
                PrivacyPolicyType.PRIVACY_POLICY -> LegalUrls.privacyUrl(language)
                PrivacyPolicyType.TERMS_AND_CONDITIONS -> LegalUrls.eulaUrl(language)
                PrivacyPolicyType.TERMS_OF_USE -> LegalUrls.termsUrl(language)
            }
        } else {
            when (type) {
                PrivacyPolicyType.IMPRINT -> "file:///android_asset/html/imprint/imprint_$language.html"
                PrivacyPolicyType.PRIVACY_POLICY -> "file:///android_asset/html/privacypolicy/privacypolicy_$language.html"
                PrivacyPolicyType.TERMS_AND_CONDITIONS -> "file:///android_asset/html/terms_conditions/eula_$language.html"
                PrivacyPolicyType.TERMS_OF_USE -> "file:///android_asset/html/terms_use/termsuse_${mapLanguage(language)}.html"
            }
        }
}
