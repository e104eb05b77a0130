/*
 * Presents schedule slides. onCreate injects dependencies, may lock to portrait, inflates the view
 * binding, adds the injected slides fragment to a frame and attaches the three-page adapter to the
 * pager and its tab strip. showNextPage and showPreviousPage move the pager one page, with
 * animation, relative to its current index. Finishing the activity stores in the injected
 * preferences that the slides were seen, so every path that ends in finish sets the flag.
 */
package com.bosch.indegoconnect.ui.scheduleslides;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bosch.indegoconnect.R;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.android.AndroidInjection;
import unnamed.ScheduleSlidesActivityBinding;
import unnamed.SlidePagerAdapter;
import unnamed.SlidesFragment;
import unnamed.SlidesHelper;

public class ScheduleSlidesActivity extends AppCompatActivity
{
    @Inject public SharedPreferences preferences;
    @Inject public SlidesHelper slidesHelper;
    @Inject @Named("3_page_adapter") public SlidePagerAdapter threePageAdapter;
    @Inject @Named("4_page_adapter") public SlidePagerAdapter fourPageAdapter;

    @Inject public SlidesFragment slidesFragment;
    @Inject @Named("schedule_slides_fragment_manager") public FragmentManager fragmentManager;

    public ScheduleSlidesActivityBinding binding;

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

        // binding.viewPager and binding.tabLayout, used by setupPager, exist only after this
        // inflation and setContentView.
        binding = ScheduleSlidesActivityBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );
        setSupportActionBar( binding.toolbar );

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add( R.id.user_settings_frame, slidesFragment );
        transaction.commit();

        setTitle( R.string.schedule );

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        // setupPager reads binding, so it must stay after the content view is set.
        setupPager();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    public void enableHomeUp()
    {
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
    }

    @Override
    public void finish()
    {
        super.finish();
        // Written after super.finish(); apply() updates the in-memory preferences at once and
        // writes them to disk in the background.
        preferences.edit().putBoolean( "seen_schedule_slides", true ).apply();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    public void showNextPage( Fragment fragment )
    {
        ViewPager pager = binding.viewPager;
        // From page 1 this moves to page 2; ViewPager clamps a request past the last page to the
        // last page, so nothing moves there.
        pager.setCurrentItem( pager.getCurrentItem() + 1, true );
    }

    public void showPreviousPage( Fragment fragment )
    {
        ViewPager pager = binding.viewPager;
        // On page 0 the request for -1 is clamped to 0, so the pager stays put.
        pager.setCurrentItem( pager.getCurrentItem() - 1, true );
    }

    public final void setupPager()
    {
        binding.viewPager.setAdapter( threePageAdapter );
        // Passing true makes the tabs refresh when the adapter's content changes.
        binding.tabLayout.setupWithViewPager( binding.viewPager, true );
    }
}
