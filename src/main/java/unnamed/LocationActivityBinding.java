/*
 * Holds the location activity's toolbar, passed in by a subclass's constructor; the class declares
 * no inflate method and no variables.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_location (implementation: ActivityLocationBinding).
 */
public abstract class LocationActivityBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;

    protected LocationActivityBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
