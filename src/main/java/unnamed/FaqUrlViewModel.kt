/*
 * Builds the address of a localized FAQ page from the saved language choice, falling back to the
 * device locale's language; the scheduler and analytics wrapper only pass through to the base
 * class.
 */
package unnamed

import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class FaqUrlViewModel @Inject constructor(
        val preferences: PreferencesWrapper,
        val localeHelper: LocaleHelper,
        @Named("MainScheduler") mainScheduler: Scheduler,
        firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    fun getFaqUrl(): String {

        // The locale's language is passed as the default, so it is used only when no "language"
        // value is stored.
        val lang = preferences.getString("language", localeHelper.getLocale().language)
        // Matching is exact: "sv" maps to the Swedish path, "ru" reuses the German path, and
        // anything unlisted, including "en", "DE" or "de-AT", falls to the English path.
        val path = when (lang) {
            "de" -> "/de/de/landing/roboter-rasenmaeher/indego-faq"
            "cs" -> "/cz/cs/landing/roboticke-sekacky-na-travu/indego-faq"
            "da" -> "/dk/da/landing/robotplaeneklippere/indego-faq"
            "es" -> "/es/es/landing/robots-cortacesped/indego-faq"
            "fi" -> "/fi/fi/landing/robottiruohonleikkurit/indego-faq"
            "fr" -> "/fr/fr/landing/tondeuses-robots/indego-faq"
            "hu" -> "/hu/hu/landing/robotfunyirok/indego-faq"
            "it" -> "/it/it/landing/tosaerba-robotizzati/indego-faq"
            "nb" -> "/no/no/landing/robot-gressklipper/indego-faq"
            "nl" -> "/nl/nl/landing/tuingereedschap/indego-faq"
            "pl" -> "/pl/pl/landing/kosiarki-automatyczne/indego-help#faqlistindego_faq"
            "pt" -> "/pt/pt/landing/corta-relvas-robotizados/indego-faqs"
            "ru" -> "/de/de/landing/roboter-rasenmaeher/indego-faq"
            "sv" -> "/se/sv/landing/robotgrasklippare/indego-faq"
            else -> "/gb/en/landing/robotic-lawnmowers/indego-faq"
        }

        // Every path starts with a slash, so plain concatenation forms the full URL.
        return "https://www.diy-tools.example$path"
    }
}
