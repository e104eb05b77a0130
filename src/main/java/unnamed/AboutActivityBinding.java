package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_about layout: the toolbar the activity sets as its action bar. The
 * implementation is ActivityAboutBinding.
 */
public abstract class AboutActivityBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    protected AboutActivityBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
