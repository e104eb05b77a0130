/*
 * Shows three legal documents (privacy policy, EULA and terms of use) as tabs in a dialog, each in
 * a WebViewFragment loading a locale-specific HTML asset. onCreateView builds the pager adapter
 * and links the tabs, which needs localeHelper injected beforehand. onViewCreated then sets up the
 * toolbar, whose accept item stays disabled until the accept switch is checked. The adapter passes
 * each page its file path through fragment arguments.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bosch.indegoconnect.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

class LegalDocumentsDialogFragment(
    listener: Listener? = null
) : DialogFragment() {

    lateinit var binding: LegalDocumentsBinding

    @Inject
    lateinit var localeHelper: LocaleHelper

    private lateinit var acceptAction: MenuItem

    interface Listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        binding = LegalDocumentsBinding.inflate(inflater, container, false)

        val tabTitles = listOf(
            getString(R.string.legal_tab_privacy),
            getString(R.string.legal_tab_eula) ,
            getString(R.string.legal_tab_terms_of_use)
        )

        // The language code fills the asset names; for example "de" gives privacypolicy_de.html
        // and eula_de.html, while the terms-of-use name goes through mapLanguage first.
        val language = localeHelper.getLocale().language ?: "en"

        val adapter = LegalPagerAdapter(
            this,
            WebViewFragment(),
            WebViewFragment(),
            WebViewFragment(),
            listOf(
                "file:///android_asset/html/privacypolicy/privacypolicy_$language.html",
                "file:///android_asset/html/terms_conditions/eula_$language.html",
                "file:///android_asset/html/terms_use/termsuse_${mapLanguage(language)}.html"
            )
        )

        binding.viewPager.adapter = adapter

        // Titles are chosen by tab position, so tabTitles must keep the same order as the
        // adapter's pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTitle(tabTitles, tab, position)
        }.attach()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            setNavigationOnClickListener(::onCloseClick)

            inflateMenu(R.menu.legal_accept_menu)

            val menuItem = menu.findItem(R.id.action_accept)
            menuItem.isEnabled = false
            // This must be assigned before the switch listener is set below, because
            // onAcceptToggled reads this lateinit field.
            acceptAction = menuItem

            setOnMenuItemClickListener(::onMenuItemClick)
        }

        binding.acceptSwitch.apply {
            text = getString(R.string.legal_accept_switch)

            setOnCheckedChangeListener(::onAcceptToggled)

            background = ContextCompat.getDrawable(requireContext(), R.color.background)
        }
    }

    private fun setTabTitle(tabTitles: List<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // No accept handling is available; any menu item click fails.
        throw NullPointerException()
    }

    private fun onAcceptToggled(button: CompoundButton, isChecked: Boolean) {
        // The accept item is enabled only while the switch is checked and disabled again when it
        // is unchecked.
        acceptAction.isEnabled = isChecked
    }

    /**
     * Holds three pre-built pages in a fixed order; the terms-of-use page may be null.
     */
    inner class LegalPagerAdapter(
        fragment: Fragment,
        privacyPolicyFragment: WebViewFragment,
        eulaFragment: WebViewFragment,
        termsOfUseFragment: WebViewFragment?,
        private val filePaths: List<String>
    ) : FragmentStateAdapter(fragment) {

        private val fragments: List<WebViewFragment?>

        /**
         * filePaths is read at indexes 0, 1 and 2, so it needs at least three entries or
         * construction throws IndexOutOfBoundsException.
         */
        init {
            val list = arrayOfNulls<WebViewFragment>(3)
            // Each page gets its file path under ARG_FILE_PATH ("filepath").
            privacyPolicyFragment.arguments = Bundle().apply {
                putString(
                    ARG_FILE_PATH,
                    filePaths[FIRST_TAB]
                )
            }
            list[FIRST_TAB] = privacyPolicyFragment
            eulaFragment.arguments = Bundle().apply {
                putString(
                    ARG_FILE_PATH,
                    filePaths[SECOND_TAB]
                )
            }
            list[SECOND_TAB] = eulaFragment
            // A null terms-of-use fragment gets no arguments and leaves slot 2 null.
            if (termsOfUseFragment != null) {
                termsOfUseFragment.arguments = Bundle().apply {
                    putString(
                        ARG_FILE_PATH,
                        filePaths[THIRD_TAB]
                    )
                }
            }
            list[THIRD_TAB] = termsOfUseFragment
            fragments = list.toList()
        }

        override fun getItemCount() = 3

        /**
         * This returns the stored instances instead of creating new ones, and the non-null
         * assertion throws for a null slot such as position 2 when no terms-of-use fragment was
         * given.
         */
        override fun createFragment(position: Int): WebViewFragment = fragments[position]!!
    }

    companion object {

        private const val ARG_FILE_PATH = "filepath"

        private const val FIRST_TAB = 0

        private const val SECOND_TAB = 1

        private const val THIRD_TAB = 2
    }

}
