/*
 * Concrete NavigationBinding for the main navigation screen, whose one id-mapped view is the
 * RecyclerView handed to the parent constructor. The view model only passes through the variable
 * slot into the inherited field; nothing is observed or bound from it, so a pass clears the
 * pending flag and does nothing else.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;
import com.bosch.indegoconnect.ui.main.MainNavigationViewModel;

/**
 * The grid's buttons come from the fragment's adapter, so nothing is bound from the view model.
 */
public class FragmentMainNavigationBinding extends NavigationBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The navigation list is the only id-mapped view, at index 1.
        sViewsWithIds.put(R.id.nav_button_list, 1);
    }

    /**
     * The root FrameLayout, kept so its tag can be cleared.
     */
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentMainNavigationBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // Two bindings: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentMainNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots, since nothing is observed.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with one pending bit.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.viewModel is the only variable; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((MainNavigationViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Only stores the model in the inherited field; it sets no dirty bit, sends no notification
     * and requests no rebind.
     */
    @Override
    public void setViewModel(@Nullable MainNavigationViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is computed from the model, so a pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
