/*
 * A concrete binding for the drawer header that only locates two views: the root ConstraintLayout
 * by its tag and the mower image by its id. A dirty flag follows the usual cycle, set by
 * invalidateAll and cleared by executeBindings, although nothing is bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of res/layout/nav_header_main.xml, the drawer's header. The navigation view inflates the
 * header itself and MainActivity finds its views by id; the layout declares no variables.
 */
public class NavHeaderMainBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 1 in the bindings array; index 0 is the tagged root, which is why mapBindings is
        // asked for two slots.
        sViewsWithIds.put(R.id.menu_mower_image, 1);
    }

    @NonNull public final ConstraintLayout navConstraint;
    @NonNull public final ImageView menuMowerImage;
    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public NavHeaderMainBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NavHeaderMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.navConstraint = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the image was found by id, not by tag.
        this.navConstraint.setTag(null);
        this.menuMowerImage = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this object's lock, so a call from another thread
        // can't interleave with executeBindings clearing them.
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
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
