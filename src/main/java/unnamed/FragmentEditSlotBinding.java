/*
 * Binds the one-day slot editor: two switch-and-time-button pairs and a save button, filled from a
 * CalendarSlotViewModel. Slots 0 to 5 observe the model's observable fields and slots 6 and 7 its
 * saveEnabled and hasChanges LiveData. Any field change, a new model or invalidateAll sets a bit
 * and requests a rebind; executeBindings then registers all eight slots again and copies every
 * value onto the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;
import android.widget.Button;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Binding of fragment_edit_slot, the editor of one calendar day: two slots, each switched on or off with a start and an end time; save is enabled for valid changes.
 */
public class FragmentEditSlotBinding extends ViewDataBinding {
    @NonNull public final SwitchCompat firstSwitch;
    @NonNull public final Button firstStartButton;
    @NonNull public final Button firstEndButton;
    @NonNull public final SwitchCompat secondSwitch;
    @NonNull public final Button secondStartButton;
    @NonNull public final Button secondEndButton;
    @NonNull public final Button saveButton;

    @Nullable protected CalendarSlotViewModel mViewModel;

    /**
     * Null until setViewModel has run.
     */
    @Nullable
    public CalendarSlotViewModel getViewModel() {
        return mViewModel;
    }

    private static final IncludedLayouts sIncludes = null;
    /**
     * Left empty: all seven views are tagged in the layout, so none is found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    private long mDirtyFlags = -1L;

    public FragmentEditSlotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight bindings: the root at index 0 plus the seven views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentEditSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observer slots, numbered in the order executeBindings registers them.
        super(bindingComponent, root, 8);
        this.firstSwitch = (SwitchCompat) bindings[1];
        this.firstStartButton = (Button) bindings[2];
        this.firstEndButton = (Button) bindings[3];
        this.secondSwitch = (SwitchCompat) bindings[4];
        this.secondStartButton = (Button) bindings[5];
        this.secondEndButton = (Button) bindings[6];
        this.saveButton = (Button) bindings[7];
        ((View) bindings[0]).setTag(null);
        this.firstSwitch.setTag(null);
        this.firstStartButton.setTag(null);
        this.firstEndButton.setTag(null);
        this.secondSwitch.setTag(null);
        this.secondStartButton.setTag(null);
        this.secondEndButton.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentEditSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentEditSlotBinding>inflateInternal(inflater, R.layout.fragment_edit_slot, root, attachToRoot, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 9 marks a full rebind, above the eight field bits and the model bit.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CalendarSlotViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CalendarSlotViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 marks a new model, kept apart from the field bits 0 to 7.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot sets its own bit: a change in slot 3, the second switch state, sets 1 << 3 =
        // 0x8.
        if (localFieldId >= 0 && localFieldId < 8 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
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
            mDirtyFlags = 0L;
        }
        CalendarSlotViewModel viewModel = mViewModel;
        // Any nonzero mask rebinds everything; the bits decide whether to bind, not what to bind.
        if (dirtyFlags != 0L) {
            // The slot indexes here must match the bit positions tested in onFieldChange, or a
            // change would set the wrong bit.
            updateRegistration(0, viewModel == null ? null : viewModel.getFirstEnabled());
            updateRegistration(1, viewModel == null ? null : viewModel.getFirstStartText());
            updateRegistration(2, viewModel == null ? null : viewModel.getFirstEndText());
            updateRegistration(3, viewModel == null ? null : viewModel.getSecondEnabled());
            updateRegistration(4, viewModel == null ? null : viewModel.getSecondStartText());
            updateRegistration(5, viewModel == null ? null : viewModel.getSecondEndText());
            // The last two slots hold LiveData and so use the LiveData form of registration.
            updateLiveDataRegistration(6, viewModel == null ? null : viewModel.getSaveEnabled());
            updateLiveDataRegistration(7, viewModel == null ? null : viewModel.getHasChanges());
            // With a null model every slot is unregistered, but the views keep their last values.
            if (viewModel != null) {
                this.firstSwitch.setChecked(viewModel.getFirstEnabled().get());
                this.firstStartButton.setText(viewModel.getFirstStartText().get());
                this.firstEndButton.setText(viewModel.getFirstEndText().get());
                this.secondSwitch.setChecked(viewModel.getSecondEnabled().get());
                this.secondStartButton.setText(viewModel.getSecondStartText().get());
                this.secondEndButton.setText(viewModel.getSecondEndText().get());
                // safeUnbox turns a null Boolean into false, so saveEnabled true with hasChanges
                // still null leaves the button disabled.
                this.saveButton.setEnabled(safeUnbox(viewModel.getSaveEnabled().getValue()) && safeUnbox(viewModel.getHasChanges().getValue()));
            }
        }
    }
}
