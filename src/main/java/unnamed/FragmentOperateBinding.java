/*
 * Binds an operate screen's three buttons to an OperateViewModel: the first button calls mow, the
 * second pause and the third returnToDock. setViewModel or invalidateAll sets a dirty bit and
 * requests a rebind, and executeBindings then replaces all three click listeners at once. Nothing
 * is observed, so the listeners change only when the view model is set again or everything is
 * invalidated.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Binding of res/layout/fragment_operate.xml: the three command buttons call the view model.
 */
public class FragmentOperateBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; all four views come from the tagged slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @Bindable protected OperateViewModel mViewModel;

    private final LinearLayout mboundView0;
    private final Button mboundView1;
    private final Button mboundView2;
    private final Button mboundView3;
    /**
     * Bit 1 means the view model changed and bit 2 means a full rebind. The starting -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentOperateBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentOperateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the view model is not observed.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_operate and returns the binding the mapper creates for that layout,
        // typed as this class.
        return ViewDataBinding.<FragmentOperateBinding>inflateInternal(inflater, R.layout.fragment_operate, root, attachToRoot, null);
    }

    @Nullable
    public OperateViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable OperateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The listeners are swapped only by the scheduled pass. Until it runs, the buttons still
        // call the previous view model.
        super.requestRebind();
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
            setViewModel((OperateViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final OperateViewModel viewModel = mViewModel;
        // Both bits lead into this single block. For example, setViewModel gives 0x1 and
        // invalidateAll gives 0x2, and either one passes the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model removes the listener. Each lambda captures the local final copy,
            // so a later change to mViewModel reaches the buttons only after another pass.
            this.mboundView1.setOnClickListener(viewModel == null ? null : v -> viewModel.mow());
            this.mboundView2.setOnClickListener(viewModel == null ? null : v -> viewModel.pause());
            this.mboundView3.setOnClickListener(viewModel == null ? null : v -> viewModel.returnToDock());
        }
    }
}
