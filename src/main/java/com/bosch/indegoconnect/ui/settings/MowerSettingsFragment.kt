/*
 * Builds a mower settings screen from a preference XML and keeps it in step with a view model in
 * both directions. onCreatePreferences loads the preferences and stores the ones it needs in
 * nullable fields. It puts the mower name in several titles, wires listeners that send edits to
 * the view model or open pages of the host activity, and removes entries that the firmware or the
 * model does not support. onViewCreated then observes the view model state and copies each
 * non-null field into those preferences, setting visibility, selection, summaries and enabled
 * flags, and finally asks the view model to refresh.
 */
package com.bosch.indegoconnect.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.location.LocationActivity
import javax.inject.Inject
import timber.log.Timber
import unnamed.AlmSettingsViewModel
import unnamed.FunctionObserver
import unnamed.LegalMenuFragment

/**
 * Uses an empty injectable constructor; the view model comes in through field injection rather
 * than as a constructor argument.
 */
class MowerSettingsFragment @Inject constructor() : LegalMenuFragment() {
    /**
     * Supplies the state observed in onViewCreated and receives each switch and list change made
     * in onCreatePreferences.
     */
    @Inject
    lateinit var mowerSettingsViewModel: AlmSettingsViewModel

    /**
     * These references stay null until onCreatePreferences finds them, and stay null for any key
     * missing from the XML, so every update below goes through safe calls.
     */
    private var alarmSwitch: SwitchPreference? = null
    private var changePinPreference: Preference? = null
    private var unpairPreference: Preference? = null
    private var lockSwitch: SwitchPreference? = null
    private var notifySwitch: SwitchPreference? = null
    private var softwareUpdatePreference: Preference? = null
    private var remapPreference: Preference? = null
    private var wireIdPreference: ListPreference? = null
    private var sensorTypePreference: ListPreference? = null
    private var borderCutPreference: ListPreference? = null
    private var mowingModePreference: ListPreference? = null

    /**
     * Registered in a property initializer so the launcher exists while the fragment is being
     * created, as the activity result API requires. It is launched from the location preference
     * click.
     */
    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onLocationResult(it)
    }

    /**
     * Only a successful result is logged; a cancelled or other result code is ignored and nothing
     * on the screen changes.
     */
    private fun onLocationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            Timber.i("Location done")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mower = mowerSettingsViewModel.state
        // Each field of an emitted state is applied only when it is non-null, so a partial state
        // leaves the other preferences as they were.
        mower.observe(viewLifecycleOwner, FunctionObserver { it ->
            it.autoUpdate?.let {
                notifySwitch?.isChecked = it
            }
            it.bumpSensitivity?.let {
                updateSensorPreference(it)
            }
            // displayLock drives the checked state of the alarm switch, which is the same switch
            // whose change listener calls setAutolock.
            it.displayLock?.let {
                alarmSwitch?.isChecked = it
            }
            it.wireId?.let {
                updateWireIdPreference(it)
            }
            it.borderCut?.let {
                updateBorderCutPreference(it)
            }
            it.mowingMode?.let {
                updateMowingModePreference(it)
            }
            // When disabled is true, the lock switch is checked and the alarm, PIN, unpair,
            // update, remap, wire id and sensor entries are greyed out; false re-enables all of
            // them.
            it.disabled?.let { state ->
                lockSwitch?.isChecked = state
                alarmSwitch?.isEnabled = !state
                changePinPreference?.isEnabled = !state
                unpairPreference?.isEnabled = !state
                softwareUpdatePreference?.isEnabled = !state
                remapPreference?.isEnabled = !state
                wireIdPreference?.isEnabled = !state
                sensorTypePreference?.isEnabled = !state
            }
            it.mowing?.let { state ->
                changePinPreference?.isEnabled = !state
                remapPreference?.isEnabled = !state
            }
            // Missing flags count as false here, so the PIN and remap entries end up enabled only
            // when the mower is neither mowing nor disabled. For example, mowing true with
            // disabled absent leaves both entries disabled, whatever the blocks above set.
            val isMowing = it.mowing ?: false
            val isDisabled = it.disabled ?: false
            changePinPreference?.isEnabled = !isMowing && !isDisabled
            remapPreference?.isEnabled = !(isMowing || isDisabled)
        })

        // Called after the observer is attached, so state produced by the refresh reaches the
        // preferences.
        mowerSettingsViewModel.refresh()
    }

    /**
     * The code is used directly as the list index, so 1 selects the second entry and shows the
     * one-side summary.
     */
    private fun updateBorderCutPreference(bc: Int) {
        // -1 means the value is not available, so the preference is hidden
        if (bc == -1) {
            borderCutPreference?.isVisible = false
            borderCutPreference?.summary = ""
        } else {
            borderCutPreference?.isVisible = true
            borderCutPreference?.setValueIndex(bc)
            borderCutPreference?.summary = when (bc) {
                0 -> getString(R.string.border_cut_one_side_plus)
                1 -> getString(R.string.border_cut_one_side)
                2 -> getString(R.string.border_cut_off)
                else -> ""
            }
        }
    }

    /**
     * The entry is looked up by the text of the value, so 2 selects the entry whose value is "2"
     * and shows the low sensitivity summary. -1 hides the entry without touching its value or
     * summary.
     */
    private fun updateSensorPreference(bumpSensitivity: Int) {
        val index = sensorTypePreference?.findIndexOfValue("$bumpSensitivity") ?: -1
        if (bumpSensitivity == -1) {
            sensorTypePreference?.isVisible = false
        } else {
            sensorTypePreference?.isVisible = true
            sensorTypePreference?.setValueIndex(index)
            sensorTypePreference?.summary = when (bumpSensitivity) {
                0 -> getString(R.string.pref_bump_sensitivity_high)
                1 -> getString(R.string.pref_bump_sensitivity_normal)
                2 -> getString(R.string.pref_bump_sensitivity_low)
                else -> ""
            }
        }
    }

    /**
     * -1 clears the summary; any other code selects the entry at that index, and 0 or 1 picks the
     * summary text.
     */
    private fun updateMowingModePreference(mowingMode: Int) {
        if (mowingMode == -1) {
            mowingModePreference?.isVisible = false
            mowingModePreference?.summary = ""
        } else {
            mowingModePreference?.isVisible = false
            mowingModePreference?.setValueIndex(mowingMode)
            mowingModePreference?.summary = when (mowingMode) {
                0 -> getString(R.string.pref_bump_sensitivity_normal)
                1 -> getString(R.string.mowing_mode_energy_saving)
                else -> ""
            }
        }
    }

    /**
     * Unlike border cut, visibility depends on whether the id appears among the entry values, so
     * an unlisted id such as 7 hides the entry. Id 3 selects the entry whose value is "3" and
     * shows the second holiday summary.
     */
    private fun updateWireIdPreference(wireId: Int) {
        val wireIdIndex = wireIdPreference?.findIndexOfValue(wireId.toString()) ?: -1
        if (wireIdIndex == -1) {
            wireIdPreference?.isVisible = false
            wireIdPreference?.summary = ""
        } else {
            wireIdPreference?.isVisible = true
            wireIdPreference?.setValueIndex(wireIdIndex)
            wireIdPreference?.summary = when (wireId) {
                1 -> getString(R.string.pref_wire_id_default)
                2 -> getString(R.string.pref_wire_id_holiday1)
                3 -> getString(R.string.pref_wire_id_holiday2)
                4 -> getString(R.string.pref_wire_id_holiday3)
                else -> ""
            }
        }
    }

    /**
     * Setup runs in a fixed order: bind the view model, inflate the XML, then look up each key.
     * Because the XML is inflated first, findPreference returns null only for keys absent from
     * pref_mower.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        bindViewModel(mowerSettingsViewModel)
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.pref_mower)

        // The name is read once, so titles formatted with it here do not follow a later change of
        // name.
        val almName = mowerSettingsViewModel.almName

        alarmSwitch = findPreference(getString(R.string.pref_lock_key))
        // The mower's name is formatted into the title text of several preferences.
        alarmSwitch?.title = String.format(getString(R.string.pref_alarm_summary), almName)
        alarmSwitch?.isSelectable = true
        // Returning true from a change listener lets the switch keep its new state; the cast holds
        // because a switch preference reports a Boolean.
        alarmSwitch?.setOnPreferenceChangeListener { _, newValue ->
            mowerSettingsViewModel.setAutolock(newValue as Boolean)
            true
        }

        changePinPreference = findPreference(getString(R.string.pref_change_pin_key))
        changePinPreference?.title = String.format(getString(R.string.pref_change_pin), almName)
        changePinPreference?.isSelectable = true
        // The cast requires the host to be MowerSettingsActivity; under any other host, tapping
        // this entry throws.
        changePinPreference?.setOnPreferenceClickListener {
            (requireActivity() as MowerSettingsActivity).showPage(MowerSettingsActivity.SettingsPage.CHANGE_PIN)
            true
        }

        unpairPreference = findPreference(getString(R.string.pref_unpair_key))
        unpairPreference?.title = String.format(getString(R.string.pref_unpair), almName)
        unpairPreference?.isSelectable = true
        unpairPreference?.setOnPreferenceClickListener {
            (requireActivity() as MowerSettingsActivity).showPage(MowerSettingsActivity.SettingsPage.UNPAIR)
            true
        }

        lockSwitch = findPreference(getString(R.string.pref_lock_all_key))
        lockSwitch?.title = String.format(getString(R.string.pref_disable_summary), almName)
        lockSwitch?.isSelectable = true
        lockSwitch?.setOnPreferenceChangeListener { _, newValue ->
            mowerSettingsViewModel.setAlarmDisabled(newValue as Boolean)
            true
        }

        notifySwitch = findPreference(getString(R.string.pref_notify_updates_key))
        notifySwitch?.isSelectable = true
        notifySwitch?.setOnPreferenceChangeListener { _, newValue ->
            mowerSettingsViewModel.setAutomaticUpdate(newValue as Boolean)
            true
        }

        softwareUpdatePreference = findPreference(getString(R.string.pref_update_software_key))
        softwareUpdatePreference?.isSelectable = true
        softwareUpdatePreference?.setOnPreferenceClickListener {
            (requireActivity() as MowerSettingsActivity).showPage(MowerSettingsActivity.SettingsPage.SOFTWARE_UPDATE)
            true
        }

        remapPreference = findPreference(getString(R.string.pref_remap_key))
        remapPreference?.isSelectable = true
        remapPreference?.setOnPreferenceClickListener {
            (requireActivity() as MowerSettingsActivity).showPage(MowerSettingsActivity.SettingsPage.REMAP)
            true
        }

        wireIdPreference = findPreference(getString(R.string.pref_wire_id_key))
        // Entries and values come from two arrays whose positions must line up, since
        // findIndexOfValue and setValueIndex translate between them by index.
        wireIdPreference?.setEntries(R.array.pref_wire_id_names)
        wireIdPreference?.setEntryValues(R.array.pref_wire_id_names_values)
        wireIdPreference?.isSelectable = true
        // The new value arrives as a string from the entry values. The stored value is read before
        // it is replaced, falling back to 1 when none is stored, so the view model receives both
        // the new id and the previous one.
        wireIdPreference?.setOnPreferenceChangeListener { _, newValue ->
            val wireId = (newValue as String).toInt()
            val oldValue = wireIdPreference?.value?.toInt() ?: 1
            wireIdPreference?.summary = when (wireId) {
                1 -> getString(R.string.pref_wire_id_default)
                2 -> getString(R.string.pref_wire_id_holiday1)
                3 -> getString(R.string.pref_wire_id_holiday2)
                4 -> getString(R.string.pref_wire_id_holiday3)
                else -> ""
            }
            mowerSettingsViewModel.updateWireId(wireId, oldValue)
            true
        }

        sensorTypePreference = findPreference(getString(R.string.pref_sensor_key))
        sensorTypePreference?.setEntries(R.array.pref_sensor_types)
        sensorTypePreference?.setEntryValues(R.array.pref_sensor_types_values)
        sensorTypePreference?.isSelectable = true
        sensorTypePreference?.setOnPreferenceChangeListener { _, newValue ->
            val value = newValue as String
            // The selected list value is translated to the value sent to the view model
            val sensitivity = when (value.toInt()) {
                // The list value is not sent as is. Selecting "0" sends 2, "1" sends 0, and any
                // other value sends 1. The summary follows the list value, not sensitivity.
                0 -> 2
                1 -> 0
                else -> 1
            }
            // A change listener runs before the preference stores the new value, so its value here is
            // still the previous selection.
            val oldValue = (sensorTypePreference?.value as String).toInt()
            sensorTypePreference?.summary = when (value) {
                "0" -> getString(R.string.pref_bump_sensitivity_high)
                "1" -> getString(R.string.pref_bump_sensitivity_normal)
                else -> getString(R.string.pref_bump_sensitivity_low)
            }
            // The translated sensitivity is sent together with the previous raw list value, which
            // has not been translated. For example, switching from "0" to "1" sends 0 and 0.
            mowerSettingsViewModel.setBumpSensitivity(sensitivity, oldValue)
            true
        }

        val locationPreference = findPreference<Preference>(getString(R.string.pref_location_key))
        locationPreference?.title = String.format(getString(R.string.pref_location_summary), almName)
        locationPreference?.isSelectable = true
        locationPreference?.setOnPreferenceClickListener {
            // A boolean extra is set under a fixed key, and the intent is launched through the
            // registered launcher so that the outcome comes back to onLocationResult.
            val intent = Intent(context, LocationActivity::class.java)
            intent.putExtra("MowerLocationPage", true)
            locationLauncher.launch(intent)
            true
        }

        // With supported firmware the field is assigned and wired. Otherwise the entry is removed
        // and the field stays null, so border cut state updates change nothing.
        if (mowerSettingsViewModel.isFirmwareSupported()) {
            borderCutPreference = findPreference(getString(R.string.pref_border_cut_key))
            borderCutPreference?.isSelectable = true
            borderCutPreference?.setOnPreferenceChangeListener { _, newValue ->
                val borderCut = (newValue as String).toInt()
                // Falls back to 0 when no value is stored yet; the previous and new codes are both
                // passed on.
                val oldValue = borderCutPreference?.value?.toInt() ?: 0
                mowerSettingsViewModel.setBorderCut(borderCut, oldValue)
                true
            }
        } else {
            val unsupportedBorderCut = findPreference<Preference>(getString(R.string.pref_border_cut_key))
            unsupportedBorderCut?.let { preferenceScreen.removePreference(it) }
        }

        // The fields keep their references after removal, so later state updates still set values
        // on these entries without showing them.
        if (mowerSettingsViewModel.isRModel) {
            wireIdPreference?.let { preferenceScreen.removePreference(it) }
            sensorTypePreference?.let { preferenceScreen.removePreference(it) }
            remapPreference?.let { preferenceScreen.removePreference(it) }
        }

        // The language entry is removed every time the screen is built, whatever the model or
        // firmware.
        val languagePreference = findPreference<Preference>(getString(R.string.pref_mower_language_key))
        languagePreference?.let { preferenceScreen.removePreference(it) }
    }
}
