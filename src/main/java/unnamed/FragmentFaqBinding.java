/*
 * Binds the FAQ screen's single web view, mapped by id, with no variables and no observed fields.
 * The dirty flag only records that a pass is due, and each pass clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of layout/fragment_faq_0: the web view FaqFragment loads the FAQ page into. It binds no
 * expressions. The code and the mapper use the same name, so this one class is both the binding
 * and its implementation.
 */
public class FragmentFaqBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The web view is the only id-mapped view and sits at index 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.web_view, 1);
    }

    /**
     * Filled in the constructor from bindings[1]; the loaded content is not set here.
     */
    public final WebView webView;

    private long mDirtyFlags = -1L;

    public FragmentFaqBinding(DataBindingComponent bindingComponent, View root) {
        // Two bindings: the root and the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentFaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots, as nothing is observed.
        super(bindingComponent, root, 0);
        this.webView = (WebView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentFaqBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_faq, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with one pending bit.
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
        // No variable is declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a pass needs to do.
            mDirtyFlags = 0;
        }
    }
}
