/*
 * Hosts a screen whose single frame holds one of two injected fragments, starting with the
 * creation slides and switching between slides and view on request. onCreate runs injection before
 * any injected field is touched, then inflates the layout, installs the toolbar as the action bar
 * and adds the slides fragment to the frame. showFragment swaps the frame's content and records a
 * back-stack entry each time. The toolbar's up arrow is routed to the back handler, and activity
 * results are passed on to the slides fragment.
 */
package com.bosch.indegoconnect.ui.main.schedule.smart;

import android.content.Intent;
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
import unnamed.SmartInitActivityBinding;
import unnamed.SmartInitSlidesFragment;
import unnamed.SmartModeUseCase;
import unnamed.SmartInitViewFragment;

public class SmartInitActivity extends AppCompatActivity
{
    public enum SmartInitMode
    {
        VIEW,
        CREATE
    }

    @Inject @Named("smart_init_fragment_manager") public FragmentManager fragmentManager;
    @Inject public SmartModeUseCase presenter;
    @Inject public SmartInitSlidesFragment createFragment;
    @Inject public SmartInitViewFragment viewFragment;

    public SmartInitActivityBinding binding;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        // Saved fragment state is not restored
        super.onCreate( null );
        // Every @Inject field is null until this runs, so it must come before fragmentManager and
        // createFragment are used below.
        AndroidInjection.inject( this );

        binding = DataBindingUtil.setContentView( this, R.layout.activity_smart_init );
        setSupportActionBar( binding.toolbar );

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The frame is empty at this point, so add is used, and this first fragment gets no
        // back-stack entry.
        transaction.add( R.id.smart_init_frame, createFragment );
        transaction.commit();

        setTitle( R.string.smart_mower_title );

        enableHomeUp();
    }

    public void enableHomeUp()
    {
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
    }

    public void showFragment( final SmartInitMode mode )
    {
        Fragment show;

        // Only VIEW selects the view fragment; CREATE takes the else branch and selects the slides
        // fragment.
        if ( mode == SmartInitMode.VIEW )
        {
            show = viewFragment;
        }
        else
        {
            show = createFragment;
        }

        // If the chosen injected fragment is null, no transaction is made and the frame keeps its
        // content.
        if ( show != null )
        {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace( R.id.smart_init_frame, show );
            // The entry is tagged with the mode name, e.g. "VIEW", and each call adds one more
            // entry even when the same fragment is shown again.
            transaction.addToBackStack( mode.toString() );
            transaction.commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Passed on before the superclass call, to the slides fragment only, whatever the request
        // code; the view fragment gets nothing here.
        createFragment.onActivityResult( requestCode, resultCode, data );
        super.onActivityResult( requestCode, resultCode, data );
    }
}
