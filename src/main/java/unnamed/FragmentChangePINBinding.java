/*
 * Binds the change-PIN page to two LiveData of PinViewModel: loadingData drives the done button's
 * enabled state, and pinErrorData supplies a string resource id for the error line. The views live
 * in the abstract parent and are filled from the mapped slots. Dirty bits record which LiveData
 * changed. executeBindings updates only the views whose own bit, the view model bit or the
 * full-rebind bit is set, and re-registers the LiveData it reads.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Implementation of FragmentChangePinBinding for layout/fragment_change_p_i_n_0. The done button
 * is enabled from the view model's loadingData, and the error line shows the string of
 * pinErrorData.
 */
public class FragmentChangePINBinding extends FragmentChangePinBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the PIN field is found by id; the button and the error text at slots 2 and 1 are
        // located by binding tags.
        sViewsWithIds.put(R.id.pin_number, 3);
    }

    /**
     * Bit 1: loadingData changed; bit 2: pinErrorData changed; bit 4: view model changed; bit 8:
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentChangePINBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentChangePINBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the parent: the done button is slot 2, the error text slot 1 and the PIN
        // field slot 3. Two local fields observe the LiveData.
        super(bindingComponent, root, 2, (Button) bindings[2], (TextView) bindings[1], (EditText) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.pinErrorText.setTag(null);
        this.doneButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(PinViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PinViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 with whole-object changes mark a bit; anything else returns false.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
        PinViewModel viewModel = mViewModel;
        // 0xD is bits 1, 4 and 8, so an error-only change (0x2) leaves the button alone.
        if ((dirtyFlags & 0xDL) != 0) {
            LiveData<Boolean> loading = viewModel != null ? viewModel.getLoadingData() : null;
            updateLiveDataRegistration(0, loading);
            Boolean enabled = loading != null ? loading.getValue() : null;
            // The button is enabled only when the value is true; a null LiveData or a null value
            // disables it.
            this.doneButton.setEnabled(Boolean.TRUE.equals(enabled));
        }
        if ((dirtyFlags & 0xEL) != 0) {
            LiveData<Integer> pinError = viewModel != null ? viewModel.getPinErrorData() : null;
            updateLiveDataRegistration(1, pinError);
            Integer errorText = pinError != null ? pinError.getValue() : null;
            // The value is used as a string resource id through setText(int), and 0 or null clears
            // the line.
            if (errorText != null && errorText != 0) {
                this.pinErrorText.setText(errorText);
            } else {
                this.pinErrorText.setText("");
            }
        }
    }
}
