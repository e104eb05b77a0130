/*
 * Holds the single icon view of one features-list row for the data binding runtime. The public
 * constructor has mapBindings find the root at index 0 and the icon at index 1 through the view-id
 * table. The private constructor then casts them, clears the root tag and marks the binding dirty.
 * With no variables or observed fields, setVariable refuses every id and a binding pass only
 * resets the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of layout/feature_icon_item_0: one icon of the features list, set by FeaturesAdapter. It
 * binds no expressions. The code and the mapper use the same name, so this one class is both the
 * binding and its implementation.
 */
public class FeatureIconItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the icon's view id to slot 1 of the bindings array, so mapBindings finds it by id
        // rather than by a binding tag.
        sViewsWithIds.put(R.id.feature_icon, 1);
    }

    public final ImageView featureIcon;

    /**
     * All bits are set, so hasPendingBindings reports true from construction until the first
     * executeBindings; invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;

    public FeatureIconItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FeatureIconItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.featureIcon = (ImageView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FeatureIconItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.feature_icon_item, root, attachToRoot);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
