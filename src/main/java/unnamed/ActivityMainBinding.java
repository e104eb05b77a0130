/*
 * Drives the main activity's drawer layout. The constructor maps ten views from the inflated tree
 * and hands them to MainBinding. setViewModel stores the view model and schedules a pass, and
 * executeBindings applies the view model's ObservableInt to the navigation view's visibility. That
 * ObservableInt is registered in local field slot 0, so a later change to it reaches
 * onFieldChange, which marks the binding dirty so the next pass copies the new value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds the drawer's navigation view visibility to viewModel.navigationVisibility.
 */
public class ActivityMainBinding extends MainBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 and 1 hold the drawer and the navigation view, which are found by their binding
        // tags rather than by id. The views with ids take slots 2 to 9, so the array has 10
        // entries.
        sViewsWithIds.put(R.id.main_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.menu_button, 5);
        sViewsWithIds.put(R.id.status_button, 6);
        sViewsWithIds.put(R.id.privacy_button, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.status_frame, 9);
    }

    // Bit 1: the visibility changed; bit 2: the view model changed; bit 4: full rebind.
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the navigation visibility observable.
        super(bindingComponent, root, 1, (Button) bindings[4], (DrawerLayout) bindings[0], (Guideline) bindings[8],
            (ConstraintLayout) bindings[2], (Button) bindings[5], (NavigationView) bindings[1], (Button) bindings[7],
            (Button) bindings[6], (FrameLayout) bindings[9], (Toolbar) bindings[3]);
        this.drawerLayout.setTag(null);
        this.navigationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough for a full pass, because executeBindings tests the mask 0x7,
            // which covers all three bits.
            mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the visibility observable, and ObservableInt reports a value change as
        // BR._all. That case sets bit 1, and returning true lets the base class schedule a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change that arrives during the pass
            // is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableInt visibility = viewModel == null ? null : viewModel.getNavigationVisibility();
            // Re-registers slot 0 on the current observable and drops any earlier one. With a null
            // view model the slot is emptied and the visibility is left as it was.
            updateRegistration(0, visibility);
            if (visibility != null) {
                this.navigationView.setVisibility(visibility.get());
            }
        }
    }
}
