/*
 * Typed handles on the status panel's images (battery, dock, grass, mower, overlay, progress) and
 * its three texts, plus the StatusViewModel the layout binds. setViewModel is abstract,
 * getViewModel returns what an implementation stored in mViewModel, and inflate creates the
 * concrete class from fragment_status.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of res/layout/fragment_status.xml: the status panel.
 */
public abstract class MowerStatusBinding extends ViewDataBinding {
    @NonNull public final ImageView batteryIcon;
    @NonNull public final ImageView dockImage;
    @NonNull public final ImageView grassImage;
    @NonNull public final ImageView mowerImage;
    @NonNull public final ImageView overlayImage;
    @NonNull public final TextView primaryInfoText;
    @NonNull public final ImageView progressIndicator;
    @NonNull public final TextView secondaryInfoText;
    @NonNull public final TextView statusText;
    @Bindable protected StatusViewModel mViewModel;

    /**
     * Views are passed in alphabetical order of their field names; progressIndicator is an
     * ImageView like five other arguments, so the types alone don't catch a swap between them.
     */
    protected MowerStatusBinding(Object bindingComponent, View root, int localFieldCount, ImageView batteryIcon,
                                 ImageView dockImage, ImageView grassImage, ImageView mowerImage, ImageView overlayImage,
                                 TextView primaryInfoText, ImageView progressIndicator, TextView secondaryInfoText,
                                 TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.batteryIcon = batteryIcon;
        this.dockImage = dockImage;
        this.grassImage = grassImage;
        this.mowerImage = mowerImage;
        this.overlayImage = overlayImage;
        this.primaryInfoText = primaryInfoText;
        this.progressIndicator = progressIndicator;
        this.secondaryInfoText = secondaryInfoText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(@Nullable StatusViewModel viewModel);

    @Nullable
    public StatusViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MowerStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates without a binding component; with attachToRoot true the tree is also added to
        // root.
        return ViewDataBinding.<MowerStatusBinding>inflateInternal(inflater, R.layout.fragment_status, root, attachToRoot, null);
    }
}
