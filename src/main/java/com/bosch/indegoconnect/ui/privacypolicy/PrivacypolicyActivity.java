/*
 * Shows a legal screen. After injection it may lock to portrait, then inflates the layout, adds
 * the injected policy fragment to the frame and shows an up arrow. Up navigation goes through
 * onBackPressed, which pops one fragment entry and retitles the screen while the back stack has
 * entries, and otherwise falls back to the default back handling.
 */
package com.bosch.indegoconnect.ui.privacypolicy;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bosch.indegoconnect.R;

import javax.inject.Inject;
import javax.inject.Named;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import dagger.android.AndroidInjection;
import unnamed.PrivacypolicyActivityBinding;

public class PrivacypolicyActivity extends AppCompatActivity
{
    @Inject @Named("privacypolicy_fragment_manager") public FragmentManager fragmentManager;
    @Inject public PrivacyPolicyFragment policyFragment;

    public PrivacypolicyActivityBinding binding;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        // Saved fragment state is not restored
        super.onCreate( null );
        AndroidInjection.inject( this );

        // The lock is driven by a boolean resource, so its value can differ per resource qualifier
        // such as screen size.
        if ( getResources().getBoolean( R.bool.portrait_only ) )
        {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }

        binding = DataBindingUtil.setContentView( this, R.layout.activity_privacypolicy );
        setSupportActionBar( binding.toolbar );

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first fragment is added without a back-stack entry, so the back count starts at
        // zero.
        transaction.add( R.id.user_settings_frame, policyFragment );
        transaction.commit();

        setTitle( R.string.legal );

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // With no entries on this manager, the default back handling runs instead.
        if ( fragmentManager.getBackStackEntryCount() > 0 )
        {
            fragmentManager.getBackStackEntryAt( 0 );
            // Each pop sets the policy title, not the title set in onCreate, whichever entry is
            // removed.
            setTitle( R.string.privacy_policy );
            // popBackStack is asynchronous, so the entry is removed later on the main thread,
            // after the title has already changed.
            fragmentManager.popBackStack();
        }
        else
        {
            super.onBackPressed();
        }
    }
}
