/*
 * Provides the binding for a PIN setup layout that shows fixed content and holds a
 * PinStatusViewModel without reading it. There are no observed fields and no expressions. Setting
 * the view model therefore only notifies property observers, and executeBindings merely clears the
 * pending flag. inflate goes through DataBindingUtil, which returns the binding registered for
 * fragment_pin_setup.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Binding of layout/fragment_pin_setup_0: a fixed request to set the PIN on the mower and a
 * progress indicator while PinSetupFragment waits. It binds no expressions. The code and the
 * mapper use the same name, so this one class is both the binding and its implementation.
 */
public class FragmentPinSetupBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Not marked bindable here, yet setViewModel still notifies BR.viewModel, so observers of the
     * binding see each change.
     */
    protected PinStatusViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public FragmentPinSetupBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, the root. sViewsWithIds is null because no child view is referenced.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentPinSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never receives a notice.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPinSetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is typed as this class; that holds only if the mapper creates this class for
        // the layout.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pin_setup, root, attachToRoot);
    }

    public void setViewModel(PinStatusViewModel viewModel) {
        this.mViewModel = viewModel;
        // No dirty bit is set and no rebind is requested, since no view depends on the model.
        notifyPropertyChanged(BR.viewModel);
    }

    public PinStatusViewModel getViewModel() {
        return mViewModel;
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
            setViewModel((PinStatusViewModel) variable);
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
            mDirtyFlags = 0;
        }
    }
}
