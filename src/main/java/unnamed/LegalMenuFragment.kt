/*
 * Adds a legal-link entry to the host activity's options menu while this fragment's view exists.
 * Choosing the entry opens PrivacyPolicyActivity for the terms document. The preference screen
 * itself stays empty.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.privacypolicy.PrivacyPolicyActivity
import javax.inject.Inject

/**
 * Base class for fragments showing the legal menu.
 */
open class LegalMenuFragment @Inject constructor() : BasePreferenceFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view doesn't stack providers.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater
            ) {
                // Skips inflating when the item is already in the menu, for example when another
                // provider added it, so no duplicate entry appears.
                if (menu.findItem(R.id.action_legal_link) == null)
                    menuInflater.inflate(R.menu.legal_link, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                when (menuItem.itemId) {
                    R.id.action_legal_link -> {
                        val intent = Intent(requireContext(), PrivacyPolicyActivity::class.java)
                        intent.putExtra("targetdocument", "termsandconditions")
                        requireActivity().startActivity(intent)
                        true
                    }

                    else -> {
                        // Returning false leaves items this provider doesn't own to other
                        // handlers.
                        false
                    }
                }
        }, viewLifecycleOwner)

    }

    /**
     * Left empty, so no preferences are loaded.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {}

}
