/*
 * Fills a pairing-done screen from a PairingViewModel's loaded view data: an image resource, the
 * email, the serial, and whether the finish button is enabled. The view data LiveData is observed
 * as local field 0. A change to it, a new view model, or invalidateAll each sets a bit, and
 * executeBindings then reads the current value and copies all four parts into the views. While no
 * data is present, the finish button is disabled and the other views keep what they showed before.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.bosch.indegoconnect.BR;

/**
 * Shows the view model's pairing view data: the mower display picture, the account's email, the
 * serial, and the finish button's enabled state.
 */
public class FragmentPairingDoneBinding extends PairingDoneBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null: all five views are tagged slots, so none is looked up by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    /** Bit 1: view data changed, bit 2: view model changed, bit 4: full rebind. */
    private long mDirtyFlags = -1L;

    public FragmentPairingDoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4: the root, the image, two texts and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentPairingDoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the loaded view data LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[2], (Button) bindings[4], (ImageView) bindings[1],
                (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hmiImage.setTag(null);
        this.emailText.setTag(null);
        this.serialText.setTag(null);
        this.finishButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PairingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PairingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view data LiveData. Its bit 1 falls within the single 0x7 mask.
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
        PairingViewModel viewModel = mViewModel;
        // All three bits lead to the same block, so any change refreshes every view.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<PairingViewModel.PairingDoneViewData> liveData =
                    viewModel != null ? viewModel.getLoadedViewData() : null;
            updateLiveDataRegistration(0, liveData);
            PairingViewModel.PairingDoneViewData data = liveData != null ? liveData.getValue() : null;
            if (data != null) {
                this.hmiImage.setImageResource(data.getHmiImageResource());
                this.emailText.setText(data.getEmail());
                this.serialText.setText(data.getSerial());
                this.finishButton.setEnabled(data.getFinishButtonEnabled());
            } else {
                this.finishButton.setEnabled(false);
            }
        }
    }
}
