/*
 * Base binding of activity_smart_init that exposes the toolbar and the frame holding the setup
 * fragments. The subclass constructor assigns both fields once. inflate lets inflateInternal
 * create the concrete binding for the layout id.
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
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;

/**
 * Binding of activity_smart_init, the smart mowing setup screen: toolbar and the frame of its fragments.
 */
public abstract class SmartInitActivityBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final FrameLayout smartInitFrame;

    /**
     * The view arguments come from the subclass's mapping of the view tree and are stored without
     * checks.
     */
    protected SmartInitActivityBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, FrameLayout smartInitFrame) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.smartInitFrame = smartInitFrame;
    }

    @NonNull
    public static SmartInitActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The null binding component makes inflateInternal use the default component. With a null
        // root and attachToRoot false, the caller attaches the returned root itself.
        return ViewDataBinding.<SmartInitActivityBinding>inflateInternal(inflater, R.layout.activity_smart_init, root, attachToRoot, null);
    }
}
