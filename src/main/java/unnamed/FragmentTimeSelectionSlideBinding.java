/*
 * Wires the time selection slide's views to a TimeSelectionViewModel: two observable texts fill
 * the start and end buttons, and three LiveData values drive the lunch switch, the lunch text's
 * visibility and the save button's enabled state. Each of these five sources has a local field
 * slot, 0 to 4. A change in any of them, a new view model or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under the
 * lock, re-registers all five slots and sets all five views in one pass.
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
 * Binding of fragment_time_selection_slide: the time buttons show the chosen times, the lunch note shows with the lunch break, save is enabled when the times allow the mowing.
 */
public class FragmentTimeSelectionSlideBinding extends TimeSelectionBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The description text has no binding expression and is found by its id into slot 6, while
        // slot 0 is the root and slots 1 to 5 are the tagged bound views.
        sViewsWithIds.put(R.id.description_text, 6);
    }

    /**
     * Bits 0x1 to 0x10 mark the five observed sources by slot, 0x20 marks a new view model and
     * 0x40 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentTimeSelectionSlideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentTimeSelectionSlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, one per source registered in executeBindings; the superclass
        // takes the start, end, switch, lunch text, save and description views from slots 1 to 6.
        super(bindingComponent, root, 5, (Button) bindings[1], (Button) bindings[2], (SwitchCompat) bindings[3], (TextView) bindings[4], (Button) bindings[5], (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.startTimeButton.setTag(null);
        this.endTimeButton.setTag(null);
        this.lunchSwitch.setTag(null);
        this.lunchText.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
            setViewModel((TimeSelectionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TimeSelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == BR._all) {
            synchronized (this) {
                // Slot 3 (initialState), for example, sets bit 1 << 3 = 0x8.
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
        TimeSelectionViewModel viewModel = mViewModel;
        if (dirtyFlags != 0L) {
            // Any dirty bit leads to the same full pass; with no view model every slot is
            // registered with null and the views keep what they already show.
            updateRegistration(0, viewModel == null ? null : viewModel.getStartTimeText());
            updateRegistration(1, viewModel == null ? null : viewModel.getEndTimeText());
            updateLiveDataRegistration(2, viewModel == null ? null : viewModel.getLunchEnabled());
            updateLiveDataRegistration(3, viewModel == null ? null : viewModel.getInitialState());
            updateLiveDataRegistration(4, viewModel == null ? null : viewModel.getSaveEnabledData());
            if (viewModel != null) {
                this.startTimeButton.setText(viewModel.getStartTimeText().get());
                this.endTimeButton.setText(viewModel.getEndTimeText().get());
                this.lunchSwitch.setChecked(safeUnbox(viewModel.getLunchEnabled().getValue()));
                // The initial state value is used directly as the visibility; safeUnbox turns an
                // unset value into 0 or false.
                this.lunchText.setVisibility(safeUnbox(viewModel.getInitialState().getValue()));
                this.saveButton.setEnabled(safeUnbox(viewModel.getSaveEnabledData().getValue()));
            }
        }
    }
}
