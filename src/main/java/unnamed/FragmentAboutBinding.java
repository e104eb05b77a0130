/*
 * Finds the about screen's three views by id and exposes them as fields for the fragment to fill.
 * The public constructor maps four slots, the root plus three ids, and the private one casts them
 * and requests a first pass. The only variable, viewModel, is stored by setViewModel or
 * setVariable and announced with notifyPropertyChanged. No expression reads it, so a pass only
 * clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Binding of layout/fragment_about_0. The code and the mapper use the same name, so this one class
 * is both the binding and its implementation. The texts are set by AboutFragment; the view model
 * variable binds nothing.
 */
public class FragmentAboutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.about_text, 1);
        sViewsWithIds.put(R.id.licenses_button, 2);
        sViewsWithIds.put(R.id.version_text, 3);
    }

    public final TextView aboutText;
    public final Button licensesButton;
    public final TextView versionText;

    protected AboutViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public FragmentAboutBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 is the root, and indexes 1 to 3 follow the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.aboutText = (TextView) bindings[1];
        this.licensesButton = (Button) bindings[2];
        this.versionText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_about, root, attachToRoot);
    }

    /**
     * Sets no dirty bit and requests no rebind; nothing in the layout reads the view model, so a
     * pass would change no view.
     */
    public void setViewModel(AboutViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    public AboutViewModel getViewModel() {
        return mViewModel;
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
        // Only the viewModel id is accepted, and the cast throws ClassCastException for a value of
        // another type. Other ids return false, so the caller knows the variable is not part of
        // this layout.
        if (BR.viewModel == variableId) {
            setViewModel((AboutViewModel) variable);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
