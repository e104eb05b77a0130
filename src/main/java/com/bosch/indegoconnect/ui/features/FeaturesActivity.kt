/*
 * Shows the features screen: onCreate locks orientation when the resource asks for it, inflates
 * the layout, sets the toolbar title and adds the injected FeaturesFragment to features_frame.
 * Nothing is put on the back stack, so both system back and the toolbar up arrow end in
 * navigateBack, which simply finishes the activity.
 */
package com.bosch.indegoconnect.ui.features

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bosch.indegoconnect.R
import javax.inject.Inject
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import unnamed.FeaturesActivityBinding
import unnamed.FeaturesFragment
import dagger.android.AndroidInjection

class FeaturesActivity : AppCompatActivity() {

    @Inject
    lateinit var featuresFragment: FeaturesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null state bundle means no fragments are restored, so the add below starts from an
        // empty frame.
        super.onCreate(null)
        AndroidInjection.inject(this)

        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val binding = DataBindingUtil.setContentView<FeaturesActivityBinding>(this, R.layout.activity_features)
        setSupportActionBar(binding.toolbar)

        setTitle(getString(R.string.login_features))

        supportFragmentManager
                .beginTransaction()
                .add(R.id.features_frame, featuresFragment)
                .commit()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Back goes through the AndroidX dispatcher on every version (it hands on to
        // OnBackInvokedDispatcher where the app opts in).
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })
    }

    private fun navigateBack() {
        finish()
    }

    /**
     * Returning true tells AppCompat the up action was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        navigateBack()
        return true
    }
}
