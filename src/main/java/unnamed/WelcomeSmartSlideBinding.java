/*
 * Exposes the description and info texts of the first smart setup slide, plus a slot for its
 * WelcomeSmartSlideViewModel. inflate builds the layout, and getViewModel reads back what a
 * subclass leaves in the field.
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
import android.widget.TextView;

/**
 * Binding of fragment_welcome_smart_slide, the first smart setup slide.
 */
public abstract class WelcomeSmartSlideBinding extends ViewDataBinding {
    @NonNull public final TextView descriptionText;
    @NonNull public final TextView infoText;

    /**
     * Null until a subclass assigns it; this class never writes it.
     */
    @Nullable protected WelcomeSmartSlideViewModel mViewModel;

    @Nullable
    public WelcomeSmartSlideViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Both texts are TextViews, so the argument order alone decides which one is descriptionText
     * and which is infoText.
     */
    protected WelcomeSmartSlideBinding(Object bindingComponent, View root, int localFieldCount, TextView descriptionText, TextView infoText) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.infoText = infoText;
    }

    public abstract void setViewModel(@Nullable WelcomeSmartSlideViewModel viewModel);

    @NonNull
    public static WelcomeSmartSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component; attachToRoot decides whether the view is added to root.
        return ViewDataBinding.<WelcomeSmartSlideBinding>inflateInternal(inflater, R.layout.fragment_welcome_smart_slide, root, attachToRoot, null);
    }
}
