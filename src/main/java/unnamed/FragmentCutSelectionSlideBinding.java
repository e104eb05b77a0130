/*
 * Exposes the cut-selection slide's radio group to the slide's code; nothing in the layout is
 * bound to data. The public constructor maps two slots, the root and the group found by id, and
 * the private one casts them, clears the root tag and requests a first pass. With no variables and
 * no observed fields, setVariable refuses every id and a pass only resets the dirty flag.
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
import android.widget.RadioGroup;

/**
 * Binding of fragment_cut_selection_slide, the smart setup slide of the full cuts a week.
 */
public class FragmentCutSelectionSlideBinding extends ViewDataBinding {
    @NonNull public final RadioGroup cutsGroup;

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cuts_group, 1);
    }

    /**
     * All bits are set, so the binding reports pending work until the first pass; invalidateAll
     * sets bit 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentCutSelectionSlideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentCutSelectionSlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cutsGroup = (RadioGroup) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentCutSelectionSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCutSelectionSlideBinding>inflateInternal(inflater, R.layout.fragment_cut_selection_slide, root, attachToRoot, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a change made during the pass marks a
        // new pending pass; no view is updated.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }
}
