/*
 * Typed handles on the map screen's views, namely the web view, the info, area, size and state
 * texts and the two detail containers, plus the MapViewModel the layout binds. setViewModel is
 * left to the subclass, getViewModel reads mViewModel back, and inflate creates the concrete class
 * from fragment_map.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of fragment_map (implementation: FragmentMapBinding).
 */
public abstract class MapBinding extends ViewDataBinding {
    @NonNull public final TextView infoText;
    @NonNull public final TextView mapAreaText;
    @NonNull public final LinearLayout mapDetailsView;
    @NonNull public final LinearLayout mapExtrasView;
    @NonNull public final TextView mapSizeText;
    @NonNull public final TextView mapStateText;
    @NonNull public final WebView mapWebView;

    @Nullable protected MapViewModel mViewModel;

    protected MapBinding(Object bindingComponent, View root, int localFieldCount, TextView infoText,
            TextView mapAreaText, LinearLayout mapDetailsView, LinearLayout mapExtrasView,
            TextView mapSizeText, TextView mapStateText, WebView mapWebView) {
        super(bindingComponent, root, localFieldCount);
        this.infoText = infoText;
        this.mapAreaText = mapAreaText;
        this.mapDetailsView = mapDetailsView;
        this.mapExtrasView = mapExtrasView;
        this.mapSizeText = mapSizeText;
        this.mapStateText = mapStateText;
        this.mapWebView = mapWebView;
    }

    public abstract void setViewModel(@Nullable MapViewModel viewModel);

    @Nullable
    public MapViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The explicit type argument fixes the return type; a layout mapped to some other binding
        // class throws ClassCastException here.
        return ViewDataBinding.<MapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, null);
    }
}
