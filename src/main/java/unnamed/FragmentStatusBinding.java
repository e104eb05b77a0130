/*
 * Maps the nine views of the mower status panel by id and hands them to MowerStatusBinding: six
 * image views and three text views. setViewModel only stores the StatusViewModel, with no dirty
 * bit and no rebind. The single bit 0x2 is raised by invalidateAll and cleared by executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * The panel's views are filled by MowerStatusFragment from the view model's events, so nothing is
 * bound here.
 */
public class FragmentStatusBinding extends MowerStatusBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids take indexes 1 to 9 of a 10-slot bindings array, and the constructor's casts
        // must follow the same order. progress_indicator at index 7 is cast to ImageView.
        sViewsWithIds.put(R.id.battery_icon, 1);
        sViewsWithIds.put(R.id.dock_image, 2);
        sViewsWithIds.put(R.id.grass_image, 3);
        sViewsWithIds.put(R.id.mower_image, 4);
        sViewsWithIds.put(R.id.overlay_image, 5);
        sViewsWithIds.put(R.id.primary_info_text, 6);
        sViewsWithIds.put(R.id.progress_indicator, 7);
        sViewsWithIds.put(R.id.secondary_info_text, 8);
        sViewsWithIds.put(R.id.status_text, 9);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentStatusBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
            (ImageView) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7],
            (TextView) bindings[8], (TextView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root LinearLayout's tag is cleared after mapBindings has used it.
        this.mboundView0.setTag(null);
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
            setViewModel((StatusViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StatusViewModel viewModel) {
        // The view model is kept in the inherited field; no rebind follows, since no view depends
        // on it.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
