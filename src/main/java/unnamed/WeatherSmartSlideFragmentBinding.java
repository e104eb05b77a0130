/*
 * Exposes the two switches of the rain and heat avoidance slide and a slot for its
 * SmartSettingsViewModel. inflate builds the layout, a subclass supplies setViewModel, and
 * getViewModel reads the field back.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Binding of fragment_weather_smart_slide, the smart setup slide of rain and heat avoidance.
 */
public abstract class WeatherSmartSlideFragmentBinding extends ViewDataBinding {
    @NonNull public final SwitchCompat smartEnabledSwitch;
    @NonNull public final SwitchCompat smartAlertsSwitch;

    /**
     * Null until a subclass assigns it; this class never writes it.
     */
    @Nullable protected SmartSettingsViewModel mViewModel;

    @Nullable
    public SmartSettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Both parameters are SwitchCompat, so their order alone decides which switch becomes
     * smartEnabledSwitch and which becomes smartAlertsSwitch.
     */
    protected WeatherSmartSlideFragmentBinding(Object bindingComponent, View root, int localFieldCount, SwitchCompat smartEnabledSwitch, SwitchCompat smartAlertsSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.smartEnabledSwitch = smartEnabledSwitch;
        this.smartAlertsSwitch = smartAlertsSwitch;
    }

    public abstract void setViewModel(@Nullable SmartSettingsViewModel viewModel);

    @NonNull
    public static WeatherSmartSlideFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with a null binding component; attachToRoot decides whether the view is added
        // to root.
        return ViewDataBinding.<WeatherSmartSlideFragmentBinding>inflateInternal(inflater, R.layout.fragment_weather_smart_slide, root, attachToRoot, null);
    }
}
