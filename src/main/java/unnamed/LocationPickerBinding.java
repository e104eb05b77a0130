/*
 * Typed handle on the location picker screen: the search field, map, mower location container and
 * use-location button, plus the GardenLocationViewModel the layout binds. setViewModel is
 * abstract, and getViewModel only returns what an implementation writes into mViewModel; inflate
 * builds the concrete class from fragment_location.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;
import com.google.android.gms.maps.MapView;

/**
 * Binding of fragment_location (implementation: FragmentLocationBinding).
 */
public abstract class LocationPickerBinding extends ViewDataBinding {
    @NonNull public final AutoCompleteTextView locationSearch;
    /**
     * A MapView only draws once its host forwards lifecycle calls such as onCreate and onResume to
     * it; the binding just keeps the reference.
     */
    @NonNull public final MapView mapView;
    @NonNull public final LinearLayout mowerLocationContainer;
    @NonNull public final Button useLocationButton;

    @Nullable protected GardenLocationViewModel mViewModel;

    protected LocationPickerBinding(Object bindingComponent, View root, int localFieldCount,
            AutoCompleteTextView locationSearch, MapView mapView, LinearLayout mowerLocationContainer,
            Button useLocationButton) {
        super(bindingComponent, root, localFieldCount);
        this.locationSearch = locationSearch;
        this.mapView = mapView;
        this.mowerLocationContainer = mowerLocationContainer;
        this.useLocationButton = useLocationButton;
    }

    public abstract void setViewModel(@Nullable GardenLocationViewModel viewModel);

    @Nullable
    public GardenLocationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Null as the last argument inflates without a DataBindingComponent, so any binding
        // adapter the layout uses must be static; the explicit type argument makes the return a
        // LocationPickerBinding.
        return ViewDataBinding.<LocationPickerBinding>inflateInternal(inflater, R.layout.fragment_location, root, attachToRoot, null);
    }
}
