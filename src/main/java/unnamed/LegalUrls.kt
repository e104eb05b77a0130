/*
 * Builds legal-page and account URLs from a language code or the environment. It opens any URL in
 * a Custom Tab tinted with the app's toolbar color. It also starts the Play in-app review flow.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.bosch.indegoconnect.R
import com.google.android.play.core.review.ReviewManagerFactory

object LegalUrls {

    /**
     * languageCode goes into the path unchanged; only termsUrl maps it through mapLanguage
     * first.
     */
    fun privacyUrl(languageCode: String) =
        "https://legal.example/ptlegalpages/de/ptde/${languageCode}/smartgardening/privacy/"

    fun eulaUrl(languageCode: String) =
        "https://legal.example/ptlegalpages/de/ptde/${languageCode}/smartgardening/eula/"

    fun termsUrl(languageCode: String) =
        "https://legal.example/ptlegalpages/de/ptde/${mapLanguage(languageCode)}/smartgardening/terms/"

    fun imprintUrl(languageCode: String) =
        "https://legal.example/ptlegalpages/de/ptde/${languageCode}/smartgardening/imprint/"

    /**
     * Chosen on each call, so the result follows EnvironmentUtils.isStage() at the time of the
     * call.
     */
    fun myProfileUrl() = if (EnvironmentUtils.isStage()) {
        "https://stage.account.example/myprofile/"
    } else {
        "https://account.example/myprofile/"
    }

    fun psirtUrl() = "https://psirt.example/"

    fun openCustomTab(
        context: Context, url: String
    ) {
        // Only the toolbar color is set, taken from the custom_tab_toolbar resource through the
        // given context.
        val colorSchemeParams: CustomTabColorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(context.getColor(R.color.custom_tab_toolbar))
            .build()
        val customTabsIntent =
            CustomTabsIntent.Builder().setDefaultColorSchemeParams(colorSchemeParams).build()
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    fun requestReview(context: Context, activity: Activity) {
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        // The review request completes asynchronously. If it fails, nothing further happens and no
        // review is shown.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                // Launching needs the Activity, while the manager was created from the plain
                // context. The outcome of the flow isn't used.
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                }
            }
        }
    }
}
