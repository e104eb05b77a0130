/*
 * Shows the legal documents screen. After injection it sets the layout and toolbar, passes the
 * launch extras to the injected container fragment when they name a target document, and adds that
 * fragment to the frame. Back presses and the toolbar up arrow both end in navigateBack, which
 * pops a back-stack entry if there is one and otherwise closes the screen.
 */
package com.bosch.indegoconnect.ui.privacypolicy

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bosch.indegoconnect.R
import javax.inject.Inject
import unnamed.ActivityPrivacyPolicyBinding
import dagger.android.AndroidInjection

class PrivacyPolicyActivity : AppCompatActivity() {

    @Inject
    lateinit var privacyPolicyFragment: PrivacyPolicyFragment

    lateinit var binding: ActivityPrivacyPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of the saved state stops the fragment manager from restoring
        // earlier fragments, so the add below does not put a second copy in the frame after the
        // activity is recreated.
        super.onCreate(null)
        AndroidInjection.inject(this)

        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy)
        setSupportActionBar(binding.toolbar)
        val extras = intent.extras
        // The whole extras bundle becomes the fragment's arguments, but only when it carries
        // "targetdocument"; otherwise the fragment opens on its first tab.
        if (extras != null && extras.containsKey("targetdocument")) {
            privacyPolicyFragment.arguments = intent.extras
        }
        supportFragmentManager
            .beginTransaction()
            .add(R.id.user_settings_frame, privacyPolicyFragment)
            .commit()
        setTitle(R.string.app_name)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // Back goes through the AndroidX dispatcher on every version (it hands on to
        // OnBackInvokedDispatcher where the app opts in) and ends in navigateBack.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })
    }

    // Pops the back stack if there is anything on it, otherwise closes the screen
    private fun navigateBack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            setTitle(R.string.privacy_policy)
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        navigateBack()
        return true
    }
}
