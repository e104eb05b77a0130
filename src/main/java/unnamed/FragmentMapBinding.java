/*
 * Binds a map screen's layout to a MapViewModel: the area text follows areaTextLive, and the state
 * text's visibility follows mapTextStateLive. Setting the view model, a change in either LiveData,
 * or invalidateAll each sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and reruns only the blocks whose bits are set. Both
 * LiveData are registered again on each pass, so replacing the view model moves the observers to
 * the new one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * The mowing area text shows the view model's areaTextLive (the map size); the state text
 * (the updates-not-running text) shows only while position updates are not running.
 */
public class FragmentMapBinding extends MapBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array. Slots 0 and 1 are not in it, and the
     * constructor clears the tags of the views in those two slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.info_text, 2);
        sViewsWithIds.put(R.id.map_web_view, 3);
        sViewsWithIds.put(R.id.map_details_view, 4);
        sViewsWithIds.put(R.id.map_extras_view, 5);
        sViewsWithIds.put(R.id.map_size_text, 6);
        sViewsWithIds.put(R.id.map_state_text, 7);
    }

    private final LinearLayout mboundView0;
    /** Bit 1: areaTextLive changed, bit 2: view model changed, bit 4: full rebind, bit 8: mapTextStateLive changed. */
    private long mDirtyFlags = -1L;

    public FragmentMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7: the highest index in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for areaTextLive and slot 1 for
        // mapTextStateLive, matching the ids checked in onFieldChange.
        super(bindingComponent, root, 2, (TextView) bindings[2], (TextView) bindings[1],
                (LinearLayout) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[6],
                (TextView) bindings[7], (WebView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mapAreaText.setTag(null);
        setRootTag(root);
        // Sets only bit 4, which lies in both masks of executeBindings, so the first pass runs
        // both blocks. With no view model yet, that pass clears the area text and shows the state
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. No earlier bit is lost, because bit 4 alone selects both
            // blocks.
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
            setViewModel((MapViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MapViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in both 0x7 and 0xE, so a new view model refreshes both texts and registers
            // both LiveData again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is areaTextLive, as registered in executeBindings. Its bit 1 is tested
        // only by the 0x7 block, so the state text is left alone. Returning true lets the base
        // class schedule a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Local field 1 is mapTextStateLive. Bit 8 is tested only by the 0xE block.
        if (localFieldId == 1 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing happen together under the lock. A bit set by a setter after
            // this point comes with its own rebind request and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MapViewModel viewModel = mViewModel;
        // Example: if only areaTextLive changed, the flags are 0x1. 0x1 & 0x7 is nonzero but 0x1 &
        // 0xE is 0, so only this block runs.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> areaText = viewModel != null ? viewModel.getAreaTextLive() : null;
            // Passing null drops the observer of the previous LiveData, so a removed view model no
            // longer triggers rebinds.
            updateLiveDataRegistration(0, areaText);
            this.mapAreaText.setText(areaText != null ? areaText.getValue() : null);
        }
        if ((dirtyFlags & 0xEL) != 0) {
            LiveData<MapViewModel.MapTextData> mapTextState = viewModel != null ? viewModel.getMapTextStateLive() : null;
            updateLiveDataRegistration(1, mapTextState);
            MapViewModel.MapTextData state = mapTextState != null ? mapTextState.getValue() : null;
            // The text is hidden only when a state exists and its updates are active. A null
            // LiveData, a null value or inactive updates all leave it visible.
            this.mapStateText.setVisibility(state != null && state.getPositionUpdatesActive() ? View.GONE : View.VISIBLE);
        }
    }
}
