/*
 * Binds the grass-growth slide's switch to two Boolean LiveData of SmartModeViewModel:
 * smartEnabled sets its checked state and smartAvailable its enabled state. The title and tip
 * texts are only exposed as fields. setViewModel marks bit 4, invalidateAll sets bit 8, and a
 * LiveData change marks bit 1 or 2 through onFieldChange. Any set bit makes executeBindings
 * re-register both LiveData and write both switch properties, so the pass does not tell the
 * changes apart.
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
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Binding of fragment_auto_adjust_slide: the grass growth switch follows the view model, and is enabled only where smart mowing can use it.
 */
public class FragmentAutoAdjustSlideBinding extends ViewDataBinding {
    @NonNull public final SwitchCompat autoAdjustSwitch;
    @NonNull public final TextView titleText;
    @NonNull public final TextView tipOrWarningText;

    @Nullable protected SmartModeViewModel mViewModel;

    @Nullable
    public SmartModeViewModel getViewModel() {
        return mViewModel;
    }

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title and tip texts are found by id; the switch at slot 1 is not in this table and
        // is located by its binding tag.
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.tip_or_warning_text, 3);
    }

    /**
     * All bits are set until the first pass; the constructor's invalidateAll replaces them with
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentAutoAdjustSlideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAutoAdjustSlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.autoAdjustSwitch = (SwitchCompat) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.tipOrWarningText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.autoAdjustSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentAutoAdjustSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentAutoAdjustSlideBinding>inflateInternal(inflater, R.layout.fragment_auto_adjust_slide, root, attachToRoot, null);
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SmartModeViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SmartModeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 map to bits by shifting, e.g. slot 1 gives 1L << 1 = 0x2. Other slots and
        // property-level changes are ignored.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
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
        SmartModeViewModel viewModel = mViewModel;
        if (dirtyFlags != 0L) {
            // Passing null when there is no view model unregisters the observers, so an old
            // model's LiveData no longer trigger passes.
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getSmartEnabled());
            updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getSmartAvailable());
            // Without a view model, the switch keeps whatever state it last had.
            if (viewModel != null) {
                // safeUnbox turns a null value into false, so an unset LiveData leaves the switch
                // unchecked and disabled.
                this.autoAdjustSwitch.setChecked(safeUnbox(viewModel.getSmartEnabled().getValue()));
                this.autoAdjustSwitch.setEnabled(safeUnbox(viewModel.getSmartAvailable().getValue()));
            }
        }
    }
}
