/*
 * Binds a pairing screen's serial field to a SerialPairingViewModel's serialInput LiveData in both
 * directions. A TextWatcher attached in the constructor writes each edit into serialInput.
 * executeBindings registers serialInput as local field 0 and copies its value back into the field
 * only when the two differ. That check ends the round trip: an edit sets the LiveData, the change
 * sets bit 1, and the next pass finds the same text and leaves the field alone.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The serial field is bound both ways to the view model's serialInput: what the user types is
 * written to it, and a new value of it is shown in the field.
 */
public class FragmentPairingBinding extends PairingBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 are found by id. Slot 0 is the root and slot 1 the text field; both have their
     * tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.serial_input_layout, 2);
        sViewsWithIds.put(R.id.scan_button, 3);
        sViewsWithIds.put(R.id.pair_button, 4);
    }

    private final LinearLayout mboundView0;
    /** Bit 1: serialInput changed, bit 2: view model changed, bit 4: full rebind. */
    private long mDirtyFlags = -1L;

    /**
     * Reads mViewModel at each edit, so text typed before a view model is set is written nowhere.
     */
    private final TextWatcher serialInputFieldChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            SerialPairingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Each edit sets the LiveData. Its observer turns that into bit 1 and a rebind.
                viewModel.getSerialInput().setValue(s.toString());
            }
        }
    };

    public FragmentPairingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the text field, the input layout, the scan button and the pair
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentPairingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[4], (Button) bindings[3],
                (TextInputEditText) bindings[1], (TextInputLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serialInputField.setTag(null);
        // Attached before the first pass, so the watcher also fires when executeBindings calls
        // setText on the field.
        this.serialInputField.addTextChangedListener(serialInputFieldChanged);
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
            setViewModel((SerialPairingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SerialPairingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is serialInput. Its bit 1 falls inside the 0x7 mask of executeBindings.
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
        SerialPairingViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<String> serialInput = viewModel != null ? viewModel.getSerialInput() : null;
            // Observes the current view model's serialInput and drops the previous one's observer,
            // including when the view model becomes null.
            updateLiveDataRegistration(0, serialInput);
            // A null value leaves the field's current text in place rather than clearing it.
            String serial = serialInput != null ? serialInput.getValue() : null;
            // Set only when it differs, so that typing does not move the cursor.
            if (serial != null && !TextUtils.equals(serial, this.serialInputField.getText())) {
                // This setText fires the watcher, which writes the same string back into
                // serialInput. That causes one more pass, in which the texts match and nothing is
                // set.
                this.serialInputField.setText(serial);
            }
        }
    }
}
