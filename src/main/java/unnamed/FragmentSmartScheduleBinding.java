/*
 * Declares the views and view model of the smart schedule layout and leaves the binding logic to a
 * subclass. The protected constructor stores the four views that the subclass pulls out of the
 * layout. setViewModel is abstract so that the subclass can set its own dirty bits. inflate
 * inflates fragment_smart and returns the binding created for it.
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
import com.bosch.indegoconnect.utility.custom_elements.CalendarDisplayView;

/**
 * Binding of fragment_smart, the smart mowing schedule screen.
 */
public abstract class FragmentSmartScheduleBinding extends ViewDataBinding {
    @NonNull public final CalendarDisplayView calendarView;
    @NonNull public final Button smartInitButton;
    @NonNull public final TextView titleText;
    @NonNull public final Button infoButton;

    /**
     * It is protected so that the subclass can write it in setViewModel and read it in
     * executeBindings.
     */
    @Nullable protected SmartMowModeViewModel mViewModel;

    @Nullable
    public SmartMowModeViewModel getViewModel() {
        return mViewModel;
    }

    protected FragmentSmartScheduleBinding(Object bindingComponent, View root, int localFieldCount, CalendarDisplayView calendarView, Button smartInitButton, TextView titleText, Button infoButton) {
        // localFieldCount sets the number of slots for observed values; FragmentSmartBinding
        // passes 3.
        super(bindingComponent, root, localFieldCount);
        this.calendarView = calendarView;
        this.smartInitButton = smartInitButton;
        this.titleText = titleText;
        this.infoButton = infoButton;
    }

    public abstract void setViewModel(@Nullable SmartMowModeViewModel viewModel);

    @NonNull
    public static FragmentSmartScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSmartScheduleBinding>inflateInternal(inflater, R.layout.fragment_smart, root, attachToRoot, null);
    }
}
