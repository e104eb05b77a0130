/*
 * Shows the user's account preferences and sends edits to UserAccountViewModel.
 * onCreatePreferences inflates the screen, looks up the name, email, password, language and
 * delete-account entries and wires their listeners. onViewCreated then observes the view model, so
 * user details fill those preferences and a message resource appears as a snackbar. Name and
 * language changes go to the view model, and email and password clicks open the profile page in a
 * custom tab. Delete account asks the hosting UserSettingsActivity to show its delete page.
 */
package com.bosch.indegoconnect.ui.usersettings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.bosch.indegoconnect.R
import com.google.android.material.snackbar.Snackbar
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import unnamed.CountryCode
import unnamed.LegalMenuFragment
import unnamed.LegalUrls
import androidx.core.content.ContextCompat
import unnamed.UserAccountViewModel
import javax.inject.Inject

class UserSettingsFragment @Inject constructor() : LegalMenuFragment() {

    @Inject
    lateinit var userSettingsViewModel: UserAccountViewModel
    /**
     * These are nullable because they are assigned in onCreatePreferences and stay null if a key
     * is not found in the inflated screen.
     */
    var namePreference: EditTextPreference? = null
    var emailPreference: Preference? = null
    var languagePreference: ListPreference? = null

    //region - Register for external results
    private val authorizationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleAuthResult(result) }
    private val endSessionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleEndSessionResult(result) }
    //endregion

    //region - Handle Settings Item click callbacks

    private fun onNameChanged(preference: Preference, newValue: Any?): Boolean {
        val name = newValue as String
        // A length of 1 to 20 is accepted. An empty name, or one longer than 20, shows a toast and
        // returns false, so the preference keeps its old value.
        return if (name.length in 1..20) {
            userSettingsViewModel.updateUserName(name)
            true
        } else {
            Toast.makeText(requireContext(), getString(R.string.dashboard_err_name), Toast.LENGTH_LONG).show()
            false
        }
    }

    private fun onEmailClicked(preference: Preference): Boolean {
        LegalUrls.openCustomTab(requireContext(), LegalUrls.myProfileUrl())
        return true
    }

    private fun onPasswordClicked(preference: Preference): Boolean {
        LegalUrls.openCustomTab(requireContext(), LegalUrls.myProfileUrl())
        return true
    }

    /**
     * Update country when language changes
     */
    private fun onLanguageChanged(preference: Preference, newValue: Any?): Boolean {
        // The value is one of the names from getLanguageNames, since onCreatePreferences sets
        // those as entry values. It is mapped to a country, and that country's code is sent to the
        // view model.
        val language = newValue as String
        val country = CountryCode.fromLanguage(language, requireContext())
        userSettingsViewModel.updateCountry(country.code)
        return true
    }

    private fun onDeleteAccountClicked(preference: Preference): Boolean {
        (requireActivity() as UserSettingsActivity).showPage(UserSettingsActivity.AccountPage.DELETEUSER)
        return true
    }

    private fun handleAuthResult(result: ActivityResult) {
        // A result without an intent is ignored. Otherwise both the response and the error are
        // parsed from the same intent and passed on together.
        result.data?.let {
            val authResponse = AuthorizationResponse.fromIntent(it)
            val authError = AuthorizationException.fromIntent(it)
            userSettingsViewModel.handleAuthResult(authResponse, authError)
        }
    }

    private fun handleEndSessionResult(result: ActivityResult) {
        result.data?.let {
            val authResponse = AuthorizationResponse.fromIntent(it)
            val authError = AuthorizationException.fromIntent(it)
            userSettingsViewModel.handleRegistrationResult(authResponse, authError)
        }
    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.user_setting_fragment_title)

        // The emitted value is a string resource id. A resource that resolves to empty text shows
        // no snackbar.
        userSettingsViewModel.titleLiveData.observe(viewLifecycleOwner, {
            val title: CharSequence = getString(it)
            if (title.isNotEmpty()) {
                Snackbar.make(view, it, Snackbar.LENGTH_INDEFINITE).apply {
                    (this.view).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
                    (this.view.findViewById(R.id.snackbar_text) as TextView).maxLines = 10
                    // The action opens the device's email app in a new task, then closes the
                    // snackbar. Otherwise the snackbar stays up, because its length is indefinite.
                    setAction(R.string.snackbar_action) {
                        startActivity(
                            Intent.makeMainSelectorActivity(
                                Intent.ACTION_MAIN,
                                Intent.CATEGORY_APP_EMAIL
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        dismiss()
                    }
                    show()

                }
            }
        })
        userSettingsViewModel.userDetailsLiveData.observe(viewLifecycleOwner, {
            // Each field is applied only when it is non-null, so a missing value leaves the shown
            // one unchanged.
            it.name?.let {
                namePreference?.text = it
                namePreference?.summary = it
            }
            it.email?.let { email ->
                emailPreference?.summary = email
            }
            // The language list takes the country's label text as both its selected value and its
            // summary.
            it.country?.let { country ->
                languagePreference?.value = getString(country.labelRes)
                languagePreference?.summary = getString(country.labelRes)
            }
        })
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        bindViewModel(userSettingsViewModel)
        // The preferences must be inflated before the findPreference calls below can find them.
        addPreferencesFromResource(R.xml.pref_user)

        namePreference = (findPreference(getString(R.string.settings_name)))
        namePreference?.apply {
            // Each time the name dialog binds its field, a LettersOnlyWatcher is attached. It
            // limits input to letters before onNameChanged checks the length.
            setOnBindEditTextListener { editText ->
                editText.addTextChangedListener(LettersOnlyWatcher(editText))
            }
            setOnPreferenceChangeListener(::onNameChanged)
        }

        emailPreference = findPreference(getString(R.string.settings_email))
        val passwordPreference = findPreference<Preference>(getString(R.string.settings_update_password))

        // When isFacebookLogin is true, the email entry is disabled and gets no click listener.
        when (userSettingsViewModel.isFacebookLogin) {
            true -> { // Disable email change for Facebook login
                emailPreference?.isEnabled = false
            }
            false -> {
                emailPreference?.setOnPreferenceClickListener(::onEmailClicked)
            }
        }

        passwordPreference?.setOnPreferenceClickListener(::onPasswordClicked)

        languagePreference = (findPreference(getString(R.string.settings_app_language)))
        // Entries and entry values are the same list of names, so the stored value equals the
        // shown label.
        languagePreference?.entries = CountryCode.getLanguageNames(requireContext()).toTypedArray()
        languagePreference?.entryValues = CountryCode.getLanguageNames(requireContext()).toTypedArray()
        languagePreference?.setOnPreferenceChangeListener(::onLanguageChanged)

        val deleteAccountPreference = findPreference<Preference>(getString(R.string.settings_delete_account))
        deleteAccountPreference?.setOnPreferenceClickListener(::onDeleteAccountClicked)
    }
}
