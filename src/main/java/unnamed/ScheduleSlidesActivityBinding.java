/*
 * Wraps an inflated activity_schedule_slides view tree so the activity can reach its toolbar, tab
 * strip, pager and button frame through typed fields instead of repeated lookups. inflate builds
 * the tree and hands it to bind, which casts the root and looks up each child by id once. getRoot
 * returns that root so the caller can show it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bosch.indegoconnect.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of activity_schedule_slides: toolbar, the slide pager with its tabs, and the frame
 * of the slide buttons.
 */
public final class ScheduleSlidesActivityBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager viewPager;
    @NonNull public final FrameLayout userSettingsFrame;

    private ScheduleSlidesActivityBinding(LinearLayout rootView, Toolbar toolbar, TabLayout tabLayout, ViewPager viewPager, FrameLayout userSettingsFrame) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.userSettingsFrame = userSettingsFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleSlidesActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is not attached anywhere; the caller places
        // getRoot itself.
        return bind(inflater.inflate(R.layout.activity_schedule_slides, null, false));
    }

    @NonNull
    public static ScheduleSlidesActivityBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the root is not a LinearLayout, and findViewById
        // returns null for any id missing from the tree.
        return new ScheduleSlidesActivityBinding((LinearLayout) view, view.findViewById(R.id.toolbar), view.findViewById(R.id.tab_layout),
                view.findViewById(R.id.view_pager), view.findViewById(R.id.user_settings_frame));
    }
}
