/*
 * Binds the screen that previews a newly set smart schedule. The calendar view receives the
 * schedule LiveData value from a SmartMowModeViewModel, and the done button is only exposed as a
 * field. One LiveData is observed in slot 0: its changes set bit 0x1, a new view model sets 0x2
 * and invalidateAll sets 0x4. Whenever any bit is set, executeBindings re-registers the observer
 * and pushes the current schedule into the calendar view.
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
import com.bosch.indegoconnect.utility.custom_elements.CalendarDisplayView;

/**
 * Binding of fragment_smart_mow_view_schedule: the week view shows the smart schedule just set up.
 */
public class FragmentSmartMowViewScheduleBinding extends ViewDataBinding {
    @NonNull public final CalendarDisplayView calendarView;
    @NonNull public final Button doneButton;

    @Nullable protected SmartMowModeViewModel mViewModel;

    @Nullable
    public SmartMowModeViewModel getViewModel() {
        return mViewModel;
    }

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the done button is found by id. The calendar view at index 1 is not in this map, so
        // mapBindings finds it by its binding tag.
        sViewsWithIds.put(R.id.done_button, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentSmartMowViewScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSmartMowViewScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the schedule LiveData watched in slot 0.
        super(bindingComponent, root, 1);
        this.calendarView = (CalendarDisplayView) bindings[1];
        this.doneButton = (Button) bindings[2];
        ((View) bindings[0]).setTag(null);
        // The calendar view's binding tag is cleared once mapBindings has found the view.
        this.calendarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentSmartMowViewScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSmartMowViewScheduleBinding>inflateInternal(inflater, R.layout.fragment_smart_mow_view_schedule, root, attachToRoot, null);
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SmartMowModeViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SmartMowModeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so the range check accepts a single id, and 1L << 0 gives bit 0x1.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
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
            mDirtyFlags = 0L;
        }
        SmartMowModeViewModel viewModel = mViewModel;
        // Example: after setViewModel the flags are 0x2, which is non-zero, so the observer moves
        // to the new view model's schedule.
        if (dirtyFlags != 0L) {
            // With no view model the registration is replaced by null, which stops observing the
            // previous view model's schedule.
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getScheduleLive());
            if (viewModel != null) {
                // getValue returns whatever the LiveData holds at this moment, and the calendar
                // view receives it as is, null included.
                this.calendarView.setExclusionData(viewModel.getScheduleLive().getValue());
            }
        }
    }
}
