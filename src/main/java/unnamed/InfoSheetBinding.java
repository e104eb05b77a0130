/*
 * Base binding for the info sheet layouts, holding the title, subtitle and description texts that
 * concrete bindings pass up from their inflated views.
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
import android.widget.TextView;

/**
 * Binding of the schedule info sheets (schedule_bottom_sheet, smart_bottom_sheet).
 */
public abstract class InfoSheetBinding extends ViewDataBinding {
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView descriptionText;

    /**
     * localFieldCount is passed on to ViewDataBinding, which sizes its observer slots with it.
     */
    protected InfoSheetBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static InfoSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates schedule_bottom_sheet in every case, with no DataBindingComponent; the returned
        // instance is the binding class that data binding maps to that layout.
        return ViewDataBinding.<InfoSheetBinding>inflateInternal(inflater, R.layout.schedule_bottom_sheet, root, attachToRoot, null);
    }
}
