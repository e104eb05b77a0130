/*
 * Keeps the software update screen in step with one LiveData of view data from a
 * SoftwareUpdateViewModel. Changes to that LiveData, observed in slot 0, arrive through
 * onFieldChange, and a new view model comes through setViewModel or setVariable; both set a bit
 * and request a rebind. executeBindings then re-registers the observer and sets the version text,
 * the progress bar and the update button from the current value. When there is no value, it falls
 * back to empty text and hidden views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Implementation of SoftwareUpdateBinding for layout/fragment_software_update_0. From the view
 * model's viewData it shows the mower's software version, the progress indicator while the check
 * runs, and the update button only when an update is available. The message text is set by
 * SoftwareUpdateFragment.
 */
public class FragmentSoftwareUpdateBinding extends SoftwareUpdateBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the message text is found by id, at index 4. The update button, version text and
        // progress bar at indexes 1 to 3 are found by their binding tags.
        sViewsWithIds.put(R.id.message_text, 4);
    }

    /**
     * Bit 1: viewData changed; bit 2: view model changed; bit 4: full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentSoftwareUpdateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSoftwareUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pass indexes 4, 3, 1 and 2 in the order SoftwareUpdateBinding takes them:
        // message, progress, update button, version text.
        super(bindingComponent, root, 1, (TextView) bindings[4], (ProgressBar) bindings[3], (Button) bindings[1],
                (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.updateButton.setTag(null);
        this.versionText.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(SoftwareUpdateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SoftwareUpdateViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is in use. Any other slot, or a change to a single field id, is refused and
        // triggers no rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers all three bits, so any pending change redoes the whole block. On the first
        // pass mDirtyFlags is -1, which also passes this test.
        if ((dirtyFlags & 0x7L) != 0) {
            SoftwareUpdateViewModel viewModel = mViewModel;
            LiveData<SoftwareUpdateViewModel.SoftwareUpdateViewData> viewData =
                    viewModel != null ? viewModel.getViewData() : null;
            updateLiveDataRegistration(0, viewData);
            SoftwareUpdateViewModel.SoftwareUpdateViewData data = viewData != null ? viewData.getValue() : null;
            boolean loading = data != null && data.getUiLoading();
            // With no data, updated is true and loading is false, so the button and the progress
            // bar both stay hidden. Example: data with loading true and updated false shows both
            // of them.
            boolean updated = data == null || data.getUiMowerUpdated();
            this.versionText.setText(data != null ? data.getMowerSoftwareVersion() : "");
            this.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            this.updateButton.setVisibility(updated ? View.GONE : View.VISIBLE);
        }
    }
}
