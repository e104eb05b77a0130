/*
 * Declares the typed views of fragment_setup_video, which the concrete binding sets once in its
 * constructor. inflate calls ViewDataBinding.inflateInternal with a null binding component, and
 * that call creates the concrete binding for the layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of fragment_setup_video (implementation: FragmentSetupVideoBinding).
 */
public abstract class SetupVideoBinding extends ViewDataBinding {
    @NonNull public final Button pairButton;
    @NonNull public final ImageView videoView;

    /**
     * localFieldCount is the number of observable fields the binding tracks; it is passed on
     * unchanged.
     */
    protected SetupVideoBinding(Object bindingComponent, View root, int localFieldCount, Button pairButton, ImageView videoView) {
        super(bindingComponent, root, localFieldCount);
        this.pairButton = pairButton;
        this.videoView = videoView;
    }

    @NonNull
    public static SetupVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SetupVideoBinding>inflateInternal(inflater, R.layout.fragment_setup_video, root, attachToRoot, null);
    }
}
