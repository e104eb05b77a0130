/*
 * Holds the fourteen views of one forecast day and a slot for its WeatherViewModel. Each of the
 * four day parts has an icon, a temperature text and a rain text, and there is also a location
 * button and a place text. inflate builds the layout, a subclass supplies setViewModel, and
 * getViewModel reads the field back.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of fragment_weather_info (implementation: FragmentWeatherInfoBinding): one day's
 * forecast in four parts (morning, afternoon, evening, night).
 */
public abstract class WeatherInfoBinding extends ViewDataBinding {
    @NonNull public final Button locationButton;
    @NonNull public final TextView placeText;
    @NonNull public final ImageView iconMorning;
    @NonNull public final TextView tempMorning;
    @NonNull public final TextView rainMorning;
    @NonNull public final ImageView iconAfternoon;
    @NonNull public final TextView tempAfternoon;
    @NonNull public final TextView rainAfternoon;
    @NonNull public final ImageView iconEvening;
    @NonNull public final TextView tempEvening;
    @NonNull public final TextView rainEvening;
    @NonNull public final ImageView iconNight;
    @NonNull public final TextView tempNight;
    @NonNull public final TextView rainNight;

    /**
     * Null until a subclass assigns it; getViewModel returns whatever this holds.
     */
    @Nullable protected WeatherViewModel mViewModel;

    /**
     * Parameters follow the fields' order: location and place first, then morning, afternoon,
     * evening and night, each as icon, temperature, rain. Two swapped TextViews would still
     * compile but would land in the wrong fields.
     */
    protected WeatherInfoBinding(Object bindingComponent, View root, int localFieldCount, Button locationButton,
            TextView placeText, ImageView iconMorning, TextView tempMorning, TextView rainMorning,
            ImageView iconAfternoon, TextView tempAfternoon, TextView rainAfternoon, ImageView iconEvening,
            TextView tempEvening, TextView rainEvening, ImageView iconNight, TextView tempNight,
            TextView rainNight) {
        super(bindingComponent, root, localFieldCount);
        this.locationButton = locationButton;
        this.placeText = placeText;
        this.iconMorning = iconMorning;
        this.tempMorning = tempMorning;
        this.rainMorning = rainMorning;
        this.iconAfternoon = iconAfternoon;
        this.tempAfternoon = tempAfternoon;
        this.rainAfternoon = rainAfternoon;
        this.iconEvening = iconEvening;
        this.tempEvening = tempEvening;
        this.rainEvening = rainEvening;
        this.iconNight = iconNight;
        this.tempNight = tempNight;
        this.rainNight = rainNight;
    }

    public abstract void setViewModel(@Nullable WeatherViewModel viewModel);

    @Nullable
    public WeatherViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WeatherInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null binding component is passed, and attachToRoot decides whether the view joins
        // root.
        return ViewDataBinding.<WeatherInfoBinding>inflateInternal(inflater, R.layout.fragment_weather_info, root, attachToRoot, null);
    }
}
