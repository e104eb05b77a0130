/*
 * Binds a layout that holds only its root view, with no variables or observed fields. A pass
 * clears the pending flag and does nothing else.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of layout/fragment_licenses_0, a page of fixed text: it binds nothing.
 */
public class FragmentLicensesBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public FragmentLicensesBinding(DataBindingComponent bindingComponent, View root) {
        // One binding, the root, with no includes and no id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentLicensesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentLicensesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_licenses, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with one pending bit.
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
        // No variable is declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to copy onto views; the flag is cleared so hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
