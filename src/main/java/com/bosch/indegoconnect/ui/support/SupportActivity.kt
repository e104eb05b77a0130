/*
 * Hosts the injected support fragment in a frame under the toolbar. Up navigation and the system
 * back gesture both go through popFragmentOrFinish. That method pops one back-stack entry and
 * restores the support title, or finishes the activity when the stack is empty.
 */
package com.bosch.indegoconnect.ui.support

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bosch.indegoconnect.R
import javax.inject.Inject
import unnamed.ActivitySupportBinding
import dagger.android.AndroidInjection
import unnamed.SupportScreenFragment
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil

class SupportActivity : AppCompatActivity() {
    @Inject
    lateinit var supportFragment: SupportScreenFragment

    lateinit var binding: ActivitySupportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null bundle keeps a recreated activity from restoring old fragments, so the add below
        // does not stack a second copy.
        super.onCreate(null)

        AndroidInjection.inject(this)

        // The resource flag locks orientation only on configurations that set it.
        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = DataBindingUtil.setContentView(this,R.layout.activity_support)
        setSupportActionBar(binding.toolbar)
        // Added without addToBackStack, the base fragment is never popped; back from it finishes
        // instead.
        supportFragmentManager.beginTransaction()
            .add(R.id.support_frame, supportFragment)
            .commit()

        this.setTitle(R.string.support)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Every version uses the back-pressed dispatcher (it hands on to OnBackInvokedDispatcher
        // where the app opts in). It leads to popFragmentOrFinish.
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack(this@SupportActivity)
                }
            })
    }

    private fun popFragmentOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // The title is reset to the support title when returning to an earlier fragment.
            this.setTitle(R.string.support)
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        popFragmentOrFinish()
        // Returning true marks up navigation as handled.
        return true;
    }

    companion object{
        /**
         * Lets the back callback reach the private method through a passed activity.
         */
        fun navigateBack(activity: SupportActivity){
            activity.popFragmentOrFinish()
        }
    }
}
