/*
 * Hosts account settings. onCreate injects dependencies, may lock to portrait, inflates the
 * layout, titles the screen and adds the main account fragment to a frame. showPage replaces it
 * with the change-password or delete-account fragment, sets the matching title and pushes a
 * back-stack entry named after the page. Up navigation goes through onBackPressed, which resets
 * the title and pops one entry while entries exist, and otherwise uses the default handling.
 */
package com.bosch.indegoconnect.ui.usersettings;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bosch.indegoconnect.R;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.android.AndroidInjection;
import unnamed.BrandConfig;
import unnamed.ChangePasswordFragment;
import unnamed.DeleteUserFragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.UserSettingsActivityBinding;

public class UserSettingsActivity extends AppCompatActivity
{
    public enum AccountPage
    {
        CHANGEPASSWORD,
        DELETEUSER
    }

    @Inject @Named("user_settings_fragment_manager") public FragmentManager fragmentManager;
    @Inject public UserSettingsFragment accountFragment;
    @Inject public ChangePasswordFragment changePasswordFragment;
    @Inject public DeleteUserFragment deleteUserFragment;

    public UserSettingsActivityBinding binding;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        // Saved fragment state is not restored
        super.onCreate( null );
        // fragmentManager and accountFragment stay null until this runs, so it must come before
        // the transaction below.
        AndroidInjection.inject( this );

        if ( getResources().getBoolean( R.bool.portrait_only ) )
        {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }

        binding = DataBindingUtil.setContentView( this, R.layout.activity_user_settings );
        setSupportActionBar( binding.toolbar );

        setTitle( R.string.account_settings );

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The main page gets no back-stack entry, so the count is zero while it shows.
        transaction.add( R.id.user_settings_frame, accountFragment );
        transaction.commit();

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    /**
     * Navigate within the account settings {@link Fragment}s.
     *
     * @param page See {@link AccountPage}
     */
    public void showPage( final AccountPage page )
    {
        Fragment show = null;

        // page must not be null, since switching on a null enum throws NullPointerException.
        switch ( page )
        {
            case CHANGEPASSWORD:
                show = changePasswordFragment;
                setTitle( R.string.change_password );
                break;
            case DELETEUSER:
                show = deleteUserFragment;
                setTitle( R.string.delete_account );
                break;
        }

        // show is null only if the injected fragment is null; the title has then already changed
        // but the frame keeps its content.
        if ( show != null )
        {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace( R.id.user_settings_frame, show );
            // The entry is tagged with the enum name, e.g. "DELETEUSER".
            transaction.addToBackStack( page.toString() );
            transaction.commit();
        }
    }

    @SuppressWarnings( "deprecation" )
    @Override
    public void onBackPressed()
    {
        // Example: after CHANGEPASSWORD then DELETEUSER the count is 2; one press returns to the
        // password page but shows the account title.
        if ( fragmentManager.getBackStackEntryCount() > 0 )
        {
            fragmentManager.getBackStackEntryAt( 0 );
            // When the alternate brand flag is set, the title is cleared instead of being reset to
            // the account settings title.
            if ( BrandConfig.isAlternateBrand )
            {
                setTitle( "" );
            }
            else
            {
                setTitle( R.string.account_settings );
            }
            // The pop runs asynchronously, after the title change above.
            fragmentManager.popBackStack();
        }
        else
        {
            super.onBackPressed();
        }
    }

}
