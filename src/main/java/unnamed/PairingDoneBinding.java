/*
 * Abstract data binding for the pairing done layout, holding its e-mail and serial texts, the
 * image, the finish button and the PairingViewModel bound to it. PairingDoneFragment inflates it,
 * then sets viewModel and lifecycleOwner, and attaches the finish button's click listener, which
 * starts the main screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of fragment_pairing_done (implementation: FragmentPairingDoneBinding).
 */
public abstract class PairingDoneBinding extends ViewDataBinding {
    @NonNull public final TextView emailText;
    @NonNull public final Button finishButton;
    @NonNull public final ImageView hmiImage;
    @NonNull public final TextView serialText;

    /**
     * Written only by a setViewModel implementation, so getViewModel returns null until the
     * fragment sets the model.
     */
    @Nullable protected PairingViewModel mViewModel;

    protected PairingDoneBinding(Object bindingComponent, View root, int localFieldCount, TextView emailText,
            Button finishButton, ImageView hmiImage, TextView serialText) {
        super(bindingComponent, root, localFieldCount);
        this.emailText = emailText;
        this.finishButton = finishButton;
        this.hmiImage = hmiImage;
        this.serialText = serialText;
    }

    public abstract void setViewModel(@Nullable PairingViewModel viewModel);

    @Nullable
    public PairingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PairingDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // PairingDoneFragment calls this with attachToRoot false, so the root comes back
        // unattached and the fragment returns it as its view.
        return ViewDataBinding.<PairingDoneBinding>inflateInternal(inflater, R.layout.fragment_pairing_done, root, attachToRoot, null);
    }
}
