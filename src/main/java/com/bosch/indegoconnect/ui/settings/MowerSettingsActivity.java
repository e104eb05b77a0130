/*
 * Hosts the mower settings area. onCreate adds a main settings fragment to one frame, and showPage
 * swaps in one of eight injected sub-page fragments, setting the toolbar title for each and
 * pushing a back-stack entry. onResume reads the launch intent for a flag that opens the software
 * update page directly, at most once per activity instance. Up and back both go through
 * onBackPressed, which restores the main title and pops one entry while entries exist, and
 * otherwise uses the default handling. A static brand flag chooses which of two brand names fills
 * several titles.
 */
package com.bosch.indegoconnect.ui.settings;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bosch.indegoconnect.R;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.android.AndroidInjection;

import unnamed.BorderCutFragment;
import unnamed.BrandConfig;
import unnamed.ChangePinFragment;
import unnamed.LocationPickerFragment;
import unnamed.MappingFragment;
import unnamed.MowerSettingsActivityBinding;
import unnamed.RemapFragment;
import unnamed.SoftwareUpdateFragment;
import unnamed.StartUpdateFragment;
import unnamed.MowerUnpairFragment;

public class MowerSettingsActivity extends AppCompatActivity
{
    public enum SettingsPage
    {
        UNPAIR,
        SOFTWARE_UPDATE,
        REMAP,
        LOCATION,
        START_UPDATE,
        MAPPING,
        CHANGE_PIN,
        BORDER_CUT_FREQUENCY
    }

    @Inject @Named("settings_fragment_manager") public FragmentManager fragmentManager;
    @Inject public MowerSettingsFragment settingsFragment;
    @Inject public SoftwareUpdateFragment softwareUpdateFragment;
    @Inject public LocationPickerFragment locationFragment;
    @Inject public RemapFragment remapFragment;
    @Inject public MowerUnpairFragment unpairFragment;
    @Inject public StartUpdateFragment startUpdateFragment;
    @Inject public MappingFragment mappingFragment;
    @Inject public ChangePinFragment changePinFragment;
    @Inject public BorderCutFragment borderCutFragment;

    public MowerSettingsActivityBinding binding;

    /**
     * Set once the "NewSoftware" extra has shown the update page, so that a later resume of this
     * screen does not show it again.
     */
    private boolean softwareUpdateShown;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        // Saved fragment state is not restored
        super.onCreate( null );
        AndroidInjection.inject( this );

        if ( getResources().getBoolean( R.bool.portrait_only ) )
        {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }

        binding = DataBindingUtil.setContentView( this, R.layout.activity_mower_settings );
        setSupportActionBar( binding.toolbar );

        // The brand name is passed as a format argument into the placeholder of the title string
        // resource.
        setTitle( getString( R.string.mower_settings, BrandConfig.isAlternateBrand ? "Miimo" : "Indego" ) );

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The main page is added with no back-stack entry, so the back count is zero while the
        // settings list shows.
        transaction.add( R.id.user_settings_frame, settingsFragment );
        transaction.commit();

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The intent is read on every resume, but the "NewSoftware" extra shows the update page
        // only on the first one, so a return to this screen adds no further back-stack entry.
        Bundle parameter = getIntent().getExtras();
        // A launch without extras skips the check entirely.
        if ( parameter != null && !softwareUpdateShown )
        {
            // Callers must put the value under this exact key for the update page to open.
            String softwareUpdate = parameter.getString( "SOFTWATRE_KEY" );
            // Only the exact value "NewSoftware" opens the update page; any other value leaves the
            // main settings shown, and the check runs again on the next resume.
            if ( softwareUpdate.equals( "NewSoftware" ) )
            {
                softwareUpdateShown = true;
                showPage( SettingsPage.SOFTWARE_UPDATE );
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    /**
     * Navigate within the mower settings {@link Fragment}s.
     *
     * @param page See {@link SettingsPage}
     */
    public void showPage( final SettingsPage page )
    {
        Fragment show = null;

        // page must not be null, since switching on a null enum throws NullPointerException.
        switch ( page )
        {
            case UNPAIR:
                show = unpairFragment;
                setTitle( getString( R.string.unpair_mower, !BrandConfig.isAlternateBrand ? "Indego" : "Miimo" ) );
                break;
            case SOFTWARE_UPDATE:
                show = softwareUpdateFragment;
                setTitle( getString( R.string.software_update ) );
                break;
            case START_UPDATE:
                show = startUpdateFragment;
                setTitle( getString( R.string.software_update ) );
                break;
            case LOCATION:
                // The arguments mark the location picker as the mower-location variant; each visit
                // sets a new Bundle that replaces any earlier one.
                final Bundle bundle = new Bundle();
                bundle.putBoolean( "MowerLocationPage", true );
                locationFragment.setArguments( bundle );
                show = locationFragment;
                // The title is taken from the fragment itself, after its arguments are set.
                setTitle( locationFragment.getTitle() );
                break;
            case REMAP:
                show = remapFragment;
                setTitle( getString( R.string.remap_garden ) );
                break;
            case MAPPING:
                show = mappingFragment;
                setTitle( getString( R.string.mapping ) );
                break;
            case CHANGE_PIN:
                show = changePinFragment;
                setTitle( BrandConfig.isAlternateBrand ? getString( R.string.mower_pin, "Miimo" ) : getString( R.string.mower_pin, "Indego" ) );
                break;
            case BORDER_CUT_FREQUENCY:
                show = borderCutFragment;
                setTitle( getString( R.string.border_cut_frequency ) );
                break;
        }

        // show stays null only when the matching injected field is null; the title has then
        // already changed but no page is swapped in.
        if ( show != null )
        {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace( R.id.user_settings_frame, show );
            // The entry is named after the page, e.g. "SOFTWARE_UPDATE", and repeated calls stack
            // repeated entries.
            transaction.addToBackStack( page.toString() );
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Each press pops one entry. Example: after REMAP then MAPPING the count is 2, and one
        // press returns to the remap page under the main settings title, because the title is
        // always reset to the main one.
        if ( fragmentManager.getBackStackEntryCount() > 0 )
        {
            fragmentManager.getBackStackEntryAt( 0 );
            setTitle( getString( R.string.mower_settings, BrandConfig.isAlternateBrand ? "Miimo" : "Indego" ) );
            // popBackStack is asynchronous; the entry is removed after the title has already been
            // set.
            fragmentManager.popBackStack();
        }
        else
        {
            super.onBackPressed();
        }
    }

}
