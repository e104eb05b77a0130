/*
 * Abstract data binding for the serial pairing layout. It holds the layout's two buttons, the
 * serial input field with its layout, and the SerialPairingViewModel that the layout binds to. The
 * generated subclass passes the views to the constructor and implements setViewModel. Callers get
 * an instance only through inflate.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_pairing (implementation: FragmentPairingBinding).
 */
public abstract class PairingBinding extends ViewDataBinding {
    @NonNull public final Button pairButton;
    @NonNull public final Button scanButton;
    @NonNull public final TextInputEditText serialInputField;
    @NonNull public final TextInputLayout serialInputLayout;

    /**
     * Stays null until a setViewModel implementation writes it, and getViewModel returns it as it
     * is.
     */
    @Nullable protected SerialPairingViewModel mViewModel;

    protected PairingBinding(Object bindingComponent, View root, int localFieldCount, Button pairButton,
            Button scanButton, TextInputEditText serialInputField, TextInputLayout serialInputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.pairButton = pairButton;
        this.scanButton = scanButton;
        this.serialInputField = serialInputField;
        this.serialInputLayout = serialInputLayout;
    }

    public abstract void setViewModel(@Nullable SerialPairingViewModel viewModel);

    @Nullable
    public SerialPairingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PairingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding made for it. The null last
        // argument gives it no DataBindingComponent, and with attachToRoot false, root is used
        // only for layout parameters.
        return ViewDataBinding.<PairingBinding>inflateInternal(inflater, R.layout.fragment_pairing, root, attachToRoot, null);
    }
}
