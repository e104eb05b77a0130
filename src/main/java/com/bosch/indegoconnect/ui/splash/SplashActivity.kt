/*
 * Shows no screen of its own: it asks the view model whether the stored session is usable and
 * routes to the main or login screen by the result. Push-event extras from the starting intent are
 * passed on, and dialogs the view model posts are shown while it waits.
 */
package com.bosch.indegoconnect.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bosch.indegoconnect.ui.login.LoginActivity
import com.bosch.indegoconnect.ui.main.MainActivity
import javax.inject.Inject
import unnamed.ConsumerWrapper
import unnamed.DialogHelper
import dagger.android.AndroidInjection

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    @Inject
    lateinit var splashViewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null rather than the saved bundle means nothing from an earlier instance is
        // restored.
        super.onCreate(null)

        AndroidInjection.inject(this)

        val startIntent = intent

        splashViewModel.checkAutoLogin { loginStatus: AutoLoginState ->
            val nextActivityIntent = when (loginStatus) {
                is AutoLoginState.LoggedIn -> Intent(this, MainActivity::class.java)
                is AutoLoginState.LoggedInNoLegalAcceptance -> Intent(this, LoginActivity::class.java).apply {
                    // The login screen gets the fetched status so it can ask for the missing legal
                    // acceptance.
                    this.putExtra("legalDocumentStatus", loginStatus.legalDocumentStatus)
                }
                else -> Intent(this, LoginActivity::class.java)
            }

            // forward intent info to the next activity
            val extras = startIntent.extras
            // Extras are copied only when a push event started the app; otherwise the next screen
            // gets none.
            if (extras != null && extras.containsKey("PUSH_RECEIVE_EVENT")) {
                nextActivityIntent.putExtras(extras)
            }

            startActivity(nextActivityIntent)
            // Finishing removes the splash, so back from the next screen does not return here.
            finish()
        }

        // Shows each dialog the view model posts, such as the error dialog from a failed check.
        splashViewModel.uiState.observe(this, ConsumerWrapper { dialogData ->
            DialogHelper.showDialog(this, dialogData)
        })
    }
}
