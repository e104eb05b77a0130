/*
 * Hosts the location picker: the activity's intent extras are handed to the injected
 * LocationPickerFragment as its arguments before it is added to location_frame. The toolbar title
 * depends on the MowerLocationPage extra and is settled in onResume, overriding the one set in
 * onCreate; back and up both finish the activity.
 */
package com.bosch.indegoconnect.ui.location

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bosch.indegoconnect.R
import javax.inject.Inject
import unnamed.AppInfo
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import dagger.android.AndroidInjection
import unnamed.LocationActivityBinding
import unnamed.LocationPickerFragment

class LocationActivity : AppCompatActivity() {

    private lateinit var binding : LocationActivityBinding

    @Inject
    lateinit var locationFragment: LocationPickerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        AndroidInjection.inject(this)

        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_location)

        setSupportActionBar(binding.toolbar)

        setTitle(getString(R.string.about_indego_connect, AppInfo.versionName()))

        // Set before the add transaction so the fragment sees the same extras the activity was
        // started with; a null extras bundle leaves it without arguments.
        locationFragment.arguments = intent.extras

        supportFragmentManager
                .beginTransaction()
                .add(R.id.location_frame, locationFragment)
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

    override fun onResume() {
        super.onResume()
        // The activity must be started with extras, since a missing bundle throws here. Example:
        // MowerLocationPage true gives the versioned about title, while false or absent gives the
        // map picker title.
        val extras = intent.extras!!
        if (extras.getBoolean("MowerLocationPage", false)) {
            setTitle(getString(R.string.about_indego_connect, AppInfo.versionName()))
        } else {
            setTitle(R.string.scheduler_location_picker_map_title)
        }
    }

    private fun navigateBack() {
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        navigateBack()
        return true
    }
}
