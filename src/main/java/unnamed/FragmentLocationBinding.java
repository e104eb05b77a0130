/*
 * Concrete LocationPickerBinding for the location screen: the search box, map view and container
 * come by id, the use-location button by tag. One observer slot watches the model's canSubmit
 * LiveData. A new model, a canSubmit change or invalidateAll sets a bit and requests a rebind, and
 * executeBindings then registers the current LiveData and sets the button's enabled state from its
 * value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;
import com.google.android.gms.maps.MapView;

/**
 * The "use location" button is enabled while the view model's canSubmit is true.
 */
public class FragmentLocationBinding extends LocationPickerBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to indexes 2 to 4; index 1, the button, is tagged in the layout instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map_view, 2);
        sViewsWithIds.put(R.id.mower_location_container, 3);
        sViewsWithIds.put(R.id.location_search, 4);
    }

    /**
     * The root LinearLayout, kept so its tag can be cleared.
     */
    private final LinearLayout mboundView0;
    /** Bit 1: canSubmit changed, bit 2: view model changed, bit 4: full rebind. */
    private long mDirtyFlags = -1L;

    public FragmentLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five bindings: the root plus four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot for canSubmit; the views are cast from the indexes the parent
        // constructor expects in this order.
        super(bindingComponent, root, 1, (AutoCompleteTextView) bindings[4], (MapView) bindings[2],
                (LinearLayout) bindings[3], (Button) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views need their tags cleared; the id-mapped ones carry none.
        this.useLocationButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with the full-rebind bit.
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
            setViewModel((GardenLocationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GardenLocationViewModel viewModel) {
        // Writes the model field inherited from LocationPickerBinding before marking it dirty.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is canSubmit, registered in executeBindings.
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
            // Clearing under the lock lets a change during the pass queue another one.
            mDirtyFlags = 0;
        }
        GardenLocationViewModel viewModel = mViewModel;
        // Any of the three bits causes a rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> canSubmit = viewModel != null ? viewModel.getCanSubmit() : null;
            updateLiveDataRegistration(0, canSubmit);
            // safeUnbox yields false for a missing model, a missing LiveData or a null value, so
            // the button stays disabled until canSubmit is true.
            this.useLocationButton.setEnabled(safeUnbox(canSubmit != null ? canSubmit.getValue() : null));
        }
    }
}
