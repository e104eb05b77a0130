/*
 * Binds the features screen: a list, an image, a title, a description and a button, all mapped by
 * id. The view model can be stored and read back through the generic variable slot, but no view is
 * computed from it and no field is observed, so a binding pass only clears the pending flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Binding of layout/fragment_features_0: the icon list and the shown feature, which
 * FeaturesFragment fills. It binds no expressions. The code and the mapper use the same name, so
 * this one class is both the binding and its implementation.
 */
public class FragmentFeaturesBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to the indexes 1 to 5 read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.features_list, 1);
        sViewsWithIds.put(R.id.feature_image, 2);
        sViewsWithIds.put(R.id.feature_title, 3);
        sViewsWithIds.put(R.id.feature_description, 4);
        sViewsWithIds.put(R.id.learn_more_button, 5);
    }

    public final RecyclerView featuresList;
    public final ImageView featureImage;
    public final TextView featureTitle;
    public final TextView featureDescription;
    public final Button learnMoreButton;

    /**
     * Stored for callers of getViewModel; this class binds nothing from it.
     */
    protected FeatureListViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public FragmentFeaturesBinding(DataBindingComponent bindingComponent, View root) {
        // Six bindings: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentFeaturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots, since the layout observes nothing.
        super(bindingComponent, root, 0);
        this.featuresList = (RecyclerView) bindings[1];
        this.featureImage = (ImageView) bindings[2];
        this.featureTitle = (TextView) bindings[3];
        this.featureDescription = (TextView) bindings[4];
        this.learnMoreButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentFeaturesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_features, root, attachToRoot);
    }

    /**
     * Notifies listeners of BR.viewModel but sets no dirty bit and requests no rebind, as no view
     * depends on the model here.
     */
    public void setViewModel(FeatureListViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    public FeatureListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, as a full rebind is the only kind.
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
        // BR.viewModel is the only variable; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((FeatureListViewModel) variable);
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
        // The views are filled from outside, so a pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
