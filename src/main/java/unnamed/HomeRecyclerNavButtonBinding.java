/*
 * Renders one navigation button from a NavigationViewModel's NavButton: its icon resource, its
 * title resource, a badge view shown or hidden by the button's flag, and a faded root for a
 * disabled button. Nothing is observed, so the views refresh only when setViewModel or
 * invalidateAll sets a dirty bit and the rebind runs executeBindings, which reads and clears the
 * bits under the lock. A change inside the NavButton alone does not reach the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bosch.indegoconnect.BR;

/**
 * Shows the button's icon, title and badge; a disabled button is faded.
 */
public class HomeRecyclerNavButtonBinding extends NavButtonBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id: all four, slots 0 to 3, carry binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final View mboundView3;
    // Bit 1: the view model changed; bit 2: full rebind.
    private long mDirtyFlags = -1L;

    public HomeRecyclerNavButtonBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeRecyclerNavButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((NavigationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NavigationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationViewModel viewModel = mViewModel;
        // 0x3 covers both bits; with no view model nothing is set and the views keep what they
        // showed.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            NavButton button = viewModel.getNavButton();
            this.mboundView1.setImageResource(button.getIconRes());
            this.mboundView2.setText(button.getTitleRes());
            // When the flag is false the badge view is removed from layout with GONE, not just
            // hidden.
            this.mboundView3.setVisibility(button.getFlag() ? View.VISIBLE : View.GONE);
            // A disabled button gets 40% opacity; for example, enabled false with flag true gives
            // a faded button that still shows its badge.
            this.mboundView0.setAlpha(button.getEnabled() ? 1f : 0.4f);
        }
    }
}
