/*
 * Shows the FAQ screen by adding the injected FaqFragment to faq_frame under a toolbar with an up
 * arrow. System back and the up arrow both go to navigateBack, which pops a fragment back stack
 * entry if one exists and otherwise finishes the activity.
 */
package com.bosch.indegoconnect.ui.faq

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bosch.indegoconnect.R
import javax.inject.Inject
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import unnamed.FaqActivityBinding
import unnamed.FaqUrlViewModel
import unnamed.FaqFragment
import dagger.android.AndroidInjection

class FAQActivity : AppCompatActivity() {
    private lateinit var binding : FaqActivityBinding

    @Inject
    lateinit var faqUrlViewModel: FaqUrlViewModel

    @Inject
    lateinit var faqFragment: FaqFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null keeps the fragment manager from restoring saved fragments, so recreation does not
        // add a second FaqFragment.
        super.onCreate(null)
        AndroidInjection.inject(this)

        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq)

        setSupportActionBar(binding.toolbar)

        supportFragmentManager
            .beginTransaction()
            .add(R.id.faq_frame, faqFragment)
            .commit()

        setTitle(R.string.faq_activity_title)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Back goes through the AndroidX dispatcher on every version (it hands on to
        // OnBackInvokedDispatcher where the app opts in).
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })
    }

    /**
     * This class adds nothing to the back stack itself, so the pop branch only runs for entries
     * pushed elsewhere in this activity; the title is reset before popping so the FAQ heading
     * returns with the first screen.
     */
    private fun navigateBack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            setTitle(R.string.faq_activity_title)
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
