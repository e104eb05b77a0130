package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_mower_settings layout: the toolbar the activity sets as its action bar. The
 * implementation is ActivityMowerSettingsBinding.
 */
public abstract class MowerSettingsActivityBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    protected MowerSettingsActivityBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
