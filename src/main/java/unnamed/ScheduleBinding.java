/*
 * Abstract data binding for the schedule screen. It holds a title, three mode labels (manual,
 * calendar, smart mowing), buttons for calendar and smart mowing, an info button, and the
 * ScheduleViewModel the layout binds to. The generated subclass passes the seven views to the
 * constructor in the order of the fields and implements setViewModel.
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

/**
 * Binding of fragment_schedule, the schedule screen of manual mode.
 */
public abstract class ScheduleBinding extends ViewDataBinding {
    @NonNull public final TextView titleText;
    @NonNull public final TextView manualMode;
    @NonNull public final TextView calendarMode;
    @NonNull public final TextView smartMowingMode;
    @NonNull public final Button calendarButton;
    @NonNull public final Button smartMowingButton;
    @NonNull public final Button infoButton;

    /**
     * Null until a setViewModel implementation stores it, so getViewModel may return null right
     * after inflate.
     */
    @Nullable protected ScheduleViewModel mViewModel;

    @Nullable
    public ScheduleViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldCount goes to the base class, which keeps that many observable field slots for the
     * layout.
     */
    protected ScheduleBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView manualMode, TextView calendarMode, TextView smartMowingMode, Button calendarButton, Button smartMowingButton, Button infoButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.manualMode = manualMode;
        this.calendarMode = calendarMode;
        this.smartMowingMode = smartMowingMode;
        this.calendarButton = calendarButton;
        this.smartMowingButton = smartMowingButton;
        this.infoButton = infoButton;
    }

    public abstract void setViewModel(@Nullable ScheduleViewModel viewModel);

    @NonNull
    public static ScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the concrete binding for fragment_schedule. With attachToRoot false, the root
        // view is not added to the parent.
        return ViewDataBinding.<ScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, root, attachToRoot, null);
    }
}
