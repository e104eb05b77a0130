package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_features layout: the toolbar the activity sets as its action bar. The
 * implementation is ActivityFeaturesBinding.
 */
public abstract class FeaturesActivityBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    protected FeaturesActivityBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
