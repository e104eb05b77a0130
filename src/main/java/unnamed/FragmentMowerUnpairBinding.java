/*
 * Ties the unpair layout's info text and button to MowerUnpairBinding and holds a
 * MowerUnpairViewModel without deriving any view state from it. Nothing is bound, so the dirty
 * flag only tracks whether a pass is pending. For the same reason, setting the view model neither
 * marks the flag nor asks for a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Implementation of MowerUnpairBinding for layout/fragment_mower_unpair_0. It binds no
 * expressions; its views are found by their ids.
 */
public class FragmentMowerUnpairBinding extends MowerUnpairBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.unpair_info_text, 1);
        sViewsWithIds.put(R.id.unpair_button, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentMowerUnpairBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the two id views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMowerUnpairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no LiveData or observable is watched, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (Button) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(MowerUnpairViewModel viewModel) {
        // Only stores the model and notifies observers of the binding's viewModel property. No
        // flag is set, because executeBindings reads nothing from the model.
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((MowerUnpairViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
}
