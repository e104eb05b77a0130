/*
 * Abstract data binding for the legal bottom sheet layout. It exposes only the privacy policy
 * button and declares no view model variable, so there is nothing to set after inflating.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of res/layout/legal_bottom_sheet.xml: the sheet behind the main toolbar's privacy
 * button.
 */
public abstract class PolicyDialogBinding extends ViewDataBinding {
    @NonNull public final Button privacyPolicyButton;

    protected PolicyDialogBinding(Object bindingComponent, View root, int localFieldCount, Button privacyPolicyButton) {
        super(bindingComponent, root, localFieldCount);
        this.privacyPolicyButton = privacyPolicyButton;
    }

    @NonNull
    public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates legal_bottom_sheet through inflateInternal with no binding component, and the
        // concrete binding for that layout is what comes back.
        return ViewDataBinding.<PolicyDialogBinding>inflateInternal(inflater, R.layout.legal_bottom_sheet, root, attachToRoot, null);
    }
}
