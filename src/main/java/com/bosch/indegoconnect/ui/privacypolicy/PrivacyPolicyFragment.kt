/*
 * Shows four documents as swipeable tabs. A ViewPager2 backed by PrivacyPolicyPagerAdapter holds
 * the four injected info fragments, and TabLayoutMediator labels each tab through configureTab.
 * The "targetdocument" argument set by the hosting activity chooses the tab selected once the view
 * exists. Each page learns which document to load from the "privacy_index" argument the adapter
 * puts on it.
 */
package com.bosch.indegoconnect.ui.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bosch.indegoconnect.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import unnamed.BaseFragment
import unnamed.FragmentPrivacyPolicyBinding
import unnamed.LocaleHelper

class PrivacyPolicyFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var imprintFragment: PrivacyPolicyInfoFragment

    @Inject
    lateinit var privacyPolicyFragment: PrivacyPolicyInfoFragment

    @Inject
    lateinit var termsAndConditionsFragment: PrivacyPolicyInfoFragment

    @Inject
    lateinit var termsOfUseFragment: PrivacyPolicyInfoFragment

    @Inject
    lateinit var localeHelper: LocaleHelper
    lateinit var binding: FragmentPrivacyPolicyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.app_name)
        val mPrivacyPolicyPagerAdapter = PrivacyPolicyPagerAdapter(
            this,
            imprintFragment,
            privacyPolicyFragment,
            termsAndConditionsFragment,
            termsOfUseFragment
        )
        binding.viewPager.run {
            // With four pages, a limit of 4 keeps every page alive once it is created, so
            // switching tabs does not rebuild them; the pager's own state is also not saved.
            offscreenPageLimit = 4
            isSaveEnabled = false
            adapter = mPrivacyPolicyPagerAdapter
        }
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int -> configureTab(tab, position) }
            .attach()
        val targetDocument = arguments?.getString("targetdocument") ?: ""
        // Maps the requested document to its tab position
        val selectedTabIndex = when (targetDocument) {
            "privacypolicy" -> 1
            "termsandconditions" -> 2
            "terms_of_use" -> 2
            else -> 0
        }
        val tab = binding.tabLayout.getTabAt(selectedTabIndex)
        // The tab is looked up now but selected in a posted runnable, so the change runs after the
        // current view setup has finished.
        binding.tabLayout.post {
            selectTab(tab)
        }
    }

    private fun selectTab(tab: TabLayout.Tab?) {
        tab?.select()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Label of third tab depends on language
        val languageIsEn = localeHelper.locale.language == "en"
        val thirdTabResId = if (languageIsEn) R.string.terms_and_conditions else R.string.term_of_use
        // Positions 0 to 2 match the indexes used by the target mapping and by the adapter; any
        // higher position, here only 3, gets the last label.
        tab.text = when (position) {
            0 -> getString(R.string.disclaimer)
            1 -> getString(R.string.privacy_policy)
            2 -> getString(thirdTabResId)
            else -> getString(R.string.bosch_cross_sales)
        }
    }

    inner class PrivacyPolicyPagerAdapter(
        fragment: Fragment,
        private val imprintFragment: PrivacyPolicyInfoFragment?,
        private val privacyPolicyFragment: PrivacyPolicyInfoFragment?,
        private val termsAndConditionsFragment: PrivacyPolicyInfoFragment?,
        private val termsOfUseFragment: PrivacyPolicyInfoFragment?
    ) : FragmentStateAdapter(fragment) {
        /**
         * Each call builds a new Bundle whose "privacy_index" equals the position and sets it on
         * the matching injected fragment. For example, page 0 gets the imprint fragment with index
         * 0, and page 3 gets the terms-of-use fragment with index 3.
         */
        override fun createFragment(position: Int): Fragment {
            return Bundle().apply {
                putInt("privacy_index", position)
            }.let {
                when (position) {
                    0 -> imprintFragment
                    1 -> privacyPolicyFragment
                    2 -> termsAndConditionsFragment
                    else -> termsOfUseFragment
                }?.apply {
                    arguments = it
                }
            } ?: PrivacyPolicyInfoFragment()
        }

        override fun getItemCount(): Int {
            return 4
        }
    }
}
