/*
 * Hosts the about screen: onCreate injects the fragments, locks orientation when the resource asks
 * for it, inflates the layout and adds the about fragment to about_frame. showLicenses swaps in
 * the licenses fragment on the back stack. navigateBack is reached from both the system back
 * callback and the toolbar up arrow, and either pops that entry and restores the about title or
 * finishes the activity.
 */
package com.bosch.indegoconnect.ui.about

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bosch.indegoconnect.R
import javax.inject.Inject
import unnamed.AboutActivityBinding
import unnamed.AboutFragment
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import dagger.android.AndroidInjection
import unnamed.LicensesFragment

class AboutActivity : AppCompatActivity() {
    private lateinit var binding : AboutActivityBinding

    @Inject
    lateinit var aboutFragment: AboutFragment
    @Inject
    lateinit var licensesFragment: LicensesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState keeps saved fragments from being restored, so
        // the add below does not stack a second about fragment after recreation.
        super.onCreate(null)
        // Fills the injected fragment fields; it must run before aboutFragment is used below.
        AndroidInjection.inject(this)

        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_about)

        setSupportActionBar(binding.toolbar)

        supportFragmentManager
            .beginTransaction()
            .add(R.id.about_frame, aboutFragment)
            .commit()

        setTitle(getString(R.string.about_activity_title))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Back goes through the AndroidX dispatcher on every version (it hands on to
        // OnBackInvokedDispatcher where the app opts in) and ends in navigateBack.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })
    }

    fun showLicenses() {
        setTitle(R.string.about_licenses_header)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.about_frame, licensesFragment)
            .addToBackStack("licenses")
            .commit()
    }

    /**
     * Example: after showLicenses the count is 1, so back resets the title and pops; a second back
     * sees 0 and finishes.
     */
    fun navigateBack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            setTitle(getString(R.string.about_activity_title))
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
