/*
 * Holds the views of the daily mowing times slide and a slot for its TimeSelectionViewModel.
 * inflate builds the layout and returns this binding. A subclass supplies setViewModel, and
 * getViewModel reads back the protected field.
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
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.bosch.indegoconnect.ui.main.schedule.smart.TimeSelectionViewModel;

/**
 * Binding of fragment_time_selection_slide, the smart setup slide of the daily mowing times.
 */
public abstract class TimeSelectionBinding extends ViewDataBinding {
    @NonNull public final Button startTimeButton;
    @NonNull public final Button endTimeButton;
    @NonNull public final SwitchCompat lunchSwitch;
    @NonNull public final TextView lunchText;
    @NonNull public final Button saveButton;
    @NonNull public final TextView descriptionText;

    /**
     * Protected so a subclass can set it. This class never writes it, so getViewModel returns null
     * until a subclass does.
     */
    @Nullable protected TimeSelectionViewModel mViewModel;

    @Nullable
    public TimeSelectionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Each view lands in its final field exactly once. bindingComponent and localFieldCount pass
     * unchanged to ViewDataBinding, which takes the root view.
     */
    protected TimeSelectionBinding(Object bindingComponent, View root, int localFieldCount, Button startTimeButton, Button endTimeButton, SwitchCompat lunchSwitch, TextView lunchText, Button saveButton, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.startTimeButton = startTimeButton;
        this.endTimeButton = endTimeButton;
        this.lunchSwitch = lunchSwitch;
        this.lunchText = lunchText;
        this.saveButton = saveButton;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(@Nullable TimeSelectionViewModel viewModel);

    @NonNull
    public static TimeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component, so no DataBindingComponent is supplied for this
        // inflation. attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.<TimeSelectionBinding>inflateInternal(inflater, R.layout.fragment_time_selection_slide, root, attachToRoot, null);
    }
}
