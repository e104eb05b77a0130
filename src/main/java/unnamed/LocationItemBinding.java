/*
 * A concrete binding for one search-result row that only holds the row's text view: the public
 * constructor finds the view with mapBindings and requests one rebind, and since nothing is bound
 * every rebind hook reports no work.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of location_item, one row of the place search. The row has no bound expressions;
 * LocationPlaceAdapter inflates the layout itself.
 */
public class LocationItemBinding extends ViewDataBinding {
    @NonNull public final TextView locationitem;

    public LocationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a one-slot array with the tagged view; no includes and
        // no id table are passed, so nothing is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.locationitem = (TextView) bindings[0];
        this.locationitem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so a rebind requested by invalidateAll has no pending work to run.
        return false;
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
    }
}
