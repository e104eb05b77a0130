/*
 * Entry activity for the login flow, whose layout holds a NavHostFragment. When started with a
 * legalDocumentStatus extra, it sends the navigation graph straight to the legal acceptance screen
 * with that status. showLegalDialog lets fragments slide a legal documents dialog over the whole
 * content with a back stack entry.
 */
package com.bosch.indegoconnect.ui.login

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.repositories.LegalDocumentStatus
import dagger.android.AndroidInjection
import unnamed.LegalDocumentsDialogFragment

class LoginActivity : AppCompatActivity(R.layout.activity_login) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout id given to the constructor is inflated inside this call, so the
        // NavHostFragment can be found below.
        super.onCreate(null)
        AndroidInjection.inject(this)

        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The typed getSerializable overload exists only from API 33; older versions cast the
        // untyped result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable("legalDocumentStatus", LegalDocumentStatus::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getSerializable("legalDocumentStatus") as LegalDocumentStatus?
        }?.let {
            (supportFragmentManager.findFragmentById(R.id.login_container_view) as NavHostFragment)
                .navController
                .navigate(LoginFragmentDirections.toLegalAcceptance(it))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Pops the fragment back stack and reports the item as not consumed by returning
            // false.
            supportFragmentManager.popBackStack()
            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun showLegalDialog(listener: LegalDocumentsDialogFragment.Listener?) {
        // A null listener throws here; addToBackStack(null) lets back remove the dialog with the
        // reverse slide animations.
        LegalDocumentsDialogFragment(listener!!)
            .let {
                supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_up_in,
                        R.anim.slide_up_out,
                        R.anim.slide_down_in,
                        R.anim.slide_down_out
                    )
                    .add(android.R.id.content, it)
                    .addToBackStack(null)
                    .commit()
            }
    }
}
