/*
 * Binds the calendar screen to three LiveData of CalendarViewModel: a visibility for the week
 * view, its calendar entry, and a visibility for the progress bar. setViewModel sets bit 8,
 * invalidateAll sets bit 16, and a change in observed slot 0, 1 or 2 sets bit 1, 2 or 4. Any
 * pending bit makes executeBindings re-register all three LiveData and push all three values, so
 * the views are refreshed together.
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
import android.widget.ProgressBar;
import com.bosch.indegoconnect.utility.custom_elements.CalendarDisplayView;

/**
 * Binding of fragment_calendar: the week view shows the calendar entry of the view model, the progress bar shows while it loads.
 */
public class FragmentCalendarBinding extends ViewDataBinding {
    @NonNull public final CalendarDisplayView calendarView;
    @NonNull public final ProgressBar progress;

    @Nullable protected CalendarViewModel mViewModel;

    @Nullable
    public CalendarViewModel getViewModel() {
        return mViewModel;
    }

    private static final IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; the week view and the progress bar sit at slots 1 and 2 through
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    private long mDirtyFlags = -1L;

    public FragmentCalendarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each observed LiveData; the slot numbers match the
        // updateLiveDataRegistration calls below.
        super(bindingComponent, root, 3);
        this.calendarView = (CalendarDisplayView) bindings[1];
        this.progress = (ProgressBar) bindings[2];
        ((View) bindings[0]).setTag(null);
        this.calendarView.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
            setViewModel((CalendarViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CalendarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 2 maps to 1L << 2 = 0x4. A slot of 3 would shift to 0x8, the view model bit, so the
        // range check keeps the field bits apart from it.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == BR._all) {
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
        CalendarViewModel viewModel = mViewModel;
        if (dirtyFlags != 0L) {
            // A null view model registers null in every slot, which drops the observers.
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getViewStateData());
            updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getCalendarEntryData());
            updateLiveDataRegistration(2, viewModel == null ? null : viewModel.getProgressVisibilityData());
            if (viewModel != null) {
                // safeUnbox gives 0 for a null value, which is View.VISIBLE, so the week view and
                // the progress bar show until their LiveData hold a value.
                this.calendarView.setVisibility(safeUnbox(viewModel.getViewStateData().getValue()));
                // The entry is passed as is, so a null value reaches the calendar view.
                this.calendarView.setCalendarData(viewModel.getCalendarEntryData().getValue());
                this.progress.setVisibility(safeUnbox(viewModel.getProgressVisibilityData().getValue()));
            }
        }
    }
}
