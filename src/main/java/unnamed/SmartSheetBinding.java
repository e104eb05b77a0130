/*
 * Base binding of smart_bottom_action_sheet with no view fields and no variables.
 * SmartBottomActionSheetBinding extends it and supplies the dirty-flag handling. inflate returns
 * whichever concrete binding inflateInternal creates for that layout id.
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
 * Binding of smart_bottom_action_sheet, the smart mowing options sheet; its buttons are looked up by id.
 */
public abstract class SmartSheetBinding extends ViewDataBinding {

    protected SmartSheetBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static SmartSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SmartSheetBinding>inflateInternal(inflater, R.layout.smart_bottom_action_sheet, root, attachToRoot, null);
    }
}
