/*
 * Binds the smart schedule screen to a SmartMowModeViewModel through three LiveData values
 * observed in slots 0 to 2: the schedule, a mode status and a schedule status. A change in any
 * slot, a new view model, or invalidateAll sets a dirty bit and requests a rebind. executeBindings
 * then re-registers all three observers and copies the current values into the calendar view and
 * the setup button. Bits 0x1 to 0x4 stand for the slots, 0x8 for the view model and 0x10 for a
 * full rebind.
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
 * Binding of fragment_smart: the week view shows the smart schedule once there is one; the setup button shows while there is none.
 */
public class FragmentSmartBinding extends FragmentSmartScheduleBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the title and the info button are looked up by id. The calendar view at index 1 and
        // the setup button at index 2 are absent from this map, so mapBindings finds them by their
        // binding tags.
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.info_button, 4);
    }

    private long mDirtyFlags = -1L;

    public FragmentSmartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSmartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count: one slot per observed LiveData, matching the three
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 3, (CalendarDisplayView) bindings[1], (Button) bindings[2], (TextView) bindings[3], (Button) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // The two bound views' tags are cleared once mapBindings has used them to find the views.
        this.calendarView.setTag(null);
        this.smartInitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            setViewModel((SmartMowModeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SmartMowModeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a change in the schedule status LiveData arrives as slot 2, so 1L << 2 sets bit
        // 0x4. A slot outside 0 to 2, or a change to a single field id rather than _all, is
        // refused and causes no rebind.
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
        SmartMowModeViewModel viewModel = mViewModel;
        // Any dirty bit rebinds all three values, so a change in one LiveData also refreshes the
        // other two views.
        if (dirtyFlags != 0L) {
            // Passing null when there is no view model removes the observer in that slot.
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getScheduleLive());
            updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getModeStatusData());
            updateLiveDataRegistration(2, viewModel == null ? null : viewModel.getScheduleStatusLive());
            if (viewModel != null) {
                this.calendarView.setExclusionData(viewModel.getScheduleLive().getValue());
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so the calendar
                // view shows while the mode status has no value.
                this.calendarView.setVisibility(safeUnbox(viewModel.getModeStatusData().getValue()));
                this.smartInitButton.setVisibility(safeUnbox(viewModel.getScheduleStatusLive().getValue()));
            }
        }
    }
}
