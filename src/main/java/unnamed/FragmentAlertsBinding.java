/*
 * Binds the alerts screen's empty text and progress bar to two LiveData of the view model, and
 * hands the list view to the parent class. setViewModel marks bit 4 and requests a rebind, and a
 * change in either observed LiveData reaches onFieldChange, which marks bit 1 or 2.
 * executeBindings takes and clears the flags under the lock. It then refreshes each view only when
 * that view's own bit, the view model bit or the full-rebind bit is set, and re-registers the
 * LiveData it reads.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Shows the empty text while viewModel.empty is true and the progress while viewModel.loading is
 * true. Both LiveData are observed through the lifecycle owner the fragment sets.
 */
public class FragmentAlertsBinding extends AlertsFragmentBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.alerts_list, 3);
    }

    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private final ProgressBar mboundView2;
    // Bit 1: empty changed; bit 2: loading changed; bit 4: view model changed; bit 8: full rebind.
    private long mDirtyFlags = -1L;

    public FragmentAlertsBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAlertsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes empty and slot 1 observes loading; the list view at
        // index 3 goes to the parent.
        super(bindingComponent, root, 2, (RecyclerView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            setViewModel((AlertsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AlertsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes count, and any local id other than 0 is treated as loading.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlertsViewModel viewModel = mViewModel;
        // 0xD is bits 1, 4 and 8, so a loading-only change (flags 0x2) skips this block.
        if ((dirtyFlags & 0xDL) != 0) {
            LiveData<Boolean> empty = viewModel == null ? null : viewModel.getEmpty();
            // Registering null drops the observer of slot 0, so a cleared view model stops the
            // updates.
            updateLiveDataRegistration(0, empty);
            // A null LiveData or a null value counts as false and hides the text.
            boolean isEmpty = empty != null && Boolean.TRUE.equals(empty.getValue());
            this.mboundView1.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        // 0xE is bits 2, 4 and 8, so an empty-only change (flags 0x1) skips this block.
        if ((dirtyFlags & 0xEL) != 0) {
            LiveData<Boolean> loading = viewModel == null ? null : viewModel.getLoading();
            updateLiveDataRegistration(1, loading);
            boolean isLoading = loading != null && Boolean.TRUE.equals(loading.getValue());
            this.mboundView2.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }
}
