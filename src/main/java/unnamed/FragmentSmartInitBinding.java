/*
 * Binds the smart setup pager layout. It casts the tab layout and the ViewPager2 out of the
 * id-mapped bindings and exposes them as public fields, together with a SmartDeviceViewModel
 * variable. The layout reads nothing from the view model, so setViewModel only raises bit 0x1,
 * notifies observers and requests a rebind, and executeBindings just clears the flags. inflate
 * inflates fragment_smart_init and returns the binding built for it.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_smart_init, the pager of the smart setup slides with its page dots.
 */
public class FragmentSmartInitBinding extends ViewDataBinding {
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 pager;

    @Nullable protected SmartDeviceViewModel mViewModel;

    @Nullable
    public SmartDeviceViewModel getViewModel() {
        return mViewModel;
    }

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 1 must hold the TabLayout and index 2 the ViewPager2, because the constructor
        // casts them in that order.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.pager, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentSmartInitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSmartInitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no LiveData or observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.tabLayout = (TabLayout) bindings[1];
        this.pager = (ViewPager2) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentSmartInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The null argument means no DataBindingComponent is passed for this inflation.
        return ViewDataBinding.<FragmentSmartInitBinding>inflateInternal(inflater, R.layout.fragment_smart_init, root, attachToRoot, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind, separate from the view model bit 0x1 that
            // setViewModel sets.
            mDirtyFlags = 0x2L;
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
            setViewModel((SmartDeviceViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SmartDeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
            // Once the flags are cleared under the lock, hasPendingBindings reports false until
            // something raises a bit again.
            mDirtyFlags = 0L;
        }
        SmartDeviceViewModel viewModel = mViewModel;
    }
}
