/*
 * Binds the FAQ layout. mapBindings fills a two-slot array from the root, and the view that
 * sViewsWithIds sends to slot 1 becomes the toolbar field. No variables are bound, so the dirty
 * flag records only whether a rebind is pending: invalidateAll raises it and schedules a rebind,
 * and executeBindings lowers it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.bosch.indegoconnect.R;

/**
 * Implementation of FaqActivityBinding for layout/activity_faq_0. The layout binds no expressions; the toolbar is
 * found by its id.
 */
public class ActivityFaqBinding extends FaqActivityBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Sends the toolbar to slot 1 of the bindings array; mapBindings is asked for 2 slots so
        // that index exists.
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    /**
     * Starts with all bits set, so bindings count as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityFaqBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityFaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1]);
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
        // With no variables declared, every id is rejected.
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
