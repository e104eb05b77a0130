/*
 * Exposes the progress bar, tab layout and ViewPager2 of the weather screen, plus a slot for its
 * WeatherTabsViewModel. inflate builds the layout and returns this binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bosch.indegoconnect.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_weather (implementation: FragmentWeatherBinding).
 */
public abstract class WeatherTabsBinding extends ViewDataBinding {
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;

    /**
     * Null until a subclass assigns it; getViewModel returns what it holds.
     */
    @Nullable protected WeatherTabsViewModel mViewModel;

    /**
     * The three views arrive in field order and are each stored once.
     */
    protected WeatherTabsBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar,
            TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable WeatherTabsViewModel viewModel);

    @Nullable
    public WeatherTabsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WeatherTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null binding component is passed; attachToRoot decides whether the view is added to
        // root.
        return ViewDataBinding.<WeatherTabsBinding>inflateInternal(inflater, R.layout.fragment_weather, root, attachToRoot, null);
    }
}
