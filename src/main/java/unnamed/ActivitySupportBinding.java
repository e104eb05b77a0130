/*
 * Maps the support activity's root and toolbar out of the inflated tree and keeps the toolbar in a
 * public field. It clears the root's binding tag, stores itself as the root's tag and schedules a
 * first pass. Nothing is bound, so setVariable and onFieldChange return false and a pass only
 * clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of layout/activity_support_0: the toolbar the activity sets as its action bar. The code
 * and the mapper use the same name, so this one class is both the binding and its implementation.
 */
public class ActivitySupportBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public final Toolbar toolbar;

    private long mDirtyFlags = -1L;

    public ActivitySupportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivitySupportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The class extends ViewDataBinding directly, so the toolbar is assigned here rather than
        // by a parent constructor. There are zero observable slots.
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
