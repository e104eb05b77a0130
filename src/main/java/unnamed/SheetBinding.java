/*
 * Base binding of calendar_bottom_action_sheet with no typed views and no variables; it only
 * carries the root view. inflate returns the concrete subclass that inflateInternal creates for
 * that layout id. With attachToRoot true the sheet view is added to root.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Binding of calendar_bottom_action_sheet, the calendar options sheet; its buttons are looked up by id.
 */
public abstract class SheetBinding extends ViewDataBinding {

    protected SheetBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static SheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SheetBinding>inflateInternal(inflater, R.layout.calendar_bottom_action_sheet, root, attachToRoot, null);
    }
}
