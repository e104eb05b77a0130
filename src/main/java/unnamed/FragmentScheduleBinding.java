/*
 * Wires the schedule screen's title, the three mode texts and three buttons into ScheduleBinding
 * by id, and holds a ScheduleViewModel variable. setVariable and setViewModel raise dirty bit 0x1
 * and request a rebind, while invalidateAll sets 0x2. executeBindings takes and clears the flags
 * under the lock but writes to no view, so a rebind only resets the pending state.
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

public class FragmentScheduleBinding extends ScheduleBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 1 to 7 must match the order of the casts in the private constructor. The array
        // size of 8 adds index 0 for the root.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.manual_mode, 2);
        sViewsWithIds.put(R.id.calendar_mode, 3);
        sViewsWithIds.put(R.id.smart_mowing_mode, 4);
        sViewsWithIds.put(R.id.calendar_button, 5);
        sViewsWithIds.put(R.id.smart_mowing_button, 6);
        sViewsWithIds.put(R.id.info_button, 7);
    }

    private long mDirtyFlags = -1L;

    public FragmentScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A wrong index here would pass a view of another type to these casts, and building the
        // binding would fail with ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (Button) bindings[5], (Button) bindings[6], (Button) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            setViewModel((ScheduleViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ScheduleViewModel viewModel) {
        this.mViewModel = viewModel;
        // The flag is set under the same lock that executeBindings uses. A change made while a
        // rebind copies the flags is either seen by that rebind or left for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the new view model, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one synchronized block means flags raised after this point
            // start a fresh pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ScheduleViewModel viewModel = mViewModel;
    }
}
