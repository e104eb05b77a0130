/*
 * Fills the weather info layout from the view model's weatherData LiveData: the place text and,
 * for morning, afternoon, evening and night, an icon, a formatted temperature and the rain text.
 * That LiveData is the binding's single local field, so a new value, a new view model or
 * invalidateAll each set a bit and request a rebind. executeBindings takes and clears the bits
 * under the lock, re-registers the LiveData and pushes every value through showPart, one call per
 * part of the day.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Shows the view model's weatherData: the place, and per part of the day the weather icon, the
 * temperature and the chance of rain.
 */
public class FragmentWeatherInfoBinding extends WeatherInfoBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The location button is found by id into slot 14, while slots 1 to 13 hold the tagged
        // bound views and slot 0 the root.
        sViewsWithIds.put(R.id.location_button, 14);
    }

    private final LinearLayout mboundView0;
    /** Bit 1: weatherData changed, bit 2: view model changed, bit 4: full rebind. */
    private long mDirtyFlags = -1L;

    public FragmentWeatherInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentWeatherInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[14], (TextView) bindings[1],
                (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (ImageView) bindings[8], (TextView) bindings[9], (TextView) bindings[10],
                (ImageView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags of slots 1 to 13, the views that show weather data.
        for (int i = 1; i <= 13; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((WeatherViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WeatherViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeatherViewModel viewModel = mViewModel;
        // 0x7 covers all three bits, so any pending change redraws every view.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<WeatherViewModel.DisplayWeatherData> liveData = viewModel != null ? viewModel.getWeatherData() : null;
            updateLiveDataRegistration(0, liveData);
            WeatherViewModel.DisplayWeatherData data = liveData != null ? liveData.getValue() : null;
            // With no view model or no value yet, a freshly built DisplayWeatherData is shown
            // instead, so the views are reset to its defaults rather than left as they were.
            if (data == null) {
                data = new WeatherViewModel.DisplayWeatherData();
            }
            this.placeText.setText(data.getPlace());
            showPart(iconMorning, tempMorning, rainMorning, data.getWeatherIconMorning(), data.getTempMorning(), data.getRainMorning());
            showPart(iconAfternoon, tempAfternoon, rainAfternoon, data.getWeatherIconAfternoon(), data.getTempAfternoon(), data.getRainAfternoon());
            showPart(iconEvening, tempEvening, rainEvening, data.getWeatherIconEvening(), data.getTempEvening(), data.getRainEvening());
            showPart(iconNight, tempNight, rainNight, data.getWeatherIconNight(), data.getTempNight(), data.getRainNight());
        }
    }

    /**
     * Shared by the four parts of the day, so each part sets its icon, temperature and rain text
     * the same way; the rain text is shown unformatted.
     */
    private void showPart(ImageView icon, TextView temp, TextView rain, int iconRes, String temperature, String rainChance) {
        icon.setImageResource(iconRes);
        // An empty temperature leaves the text blank; otherwise the weather_temperature string
        // resource is formatted with it, so a temperature of "12" is inserted into that template.
        temp.setText(temperature.isEmpty() ? "" : getRoot().getContext().getString(R.string.weather_temperature, temperature));
        rain.setText(rainChance);
    }
}
