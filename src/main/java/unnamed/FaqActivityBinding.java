package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_faq layout: the toolbar the activity sets as its action bar. The
 * implementation is ActivityFaqBinding.
 */
public abstract class FaqActivityBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    protected FaqActivityBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
