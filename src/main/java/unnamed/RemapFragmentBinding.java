/*
 * Abstract data binding for the remap layout: one button and the RemapViewModel the layout binds
 * to, whose handleAction deletes the mower's map and then runs a callback.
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
 * Binding of fragment_remap (implementation: FragmentRemapBinding).
 */
public abstract class RemapFragmentBinding extends ViewDataBinding {
    @NonNull public final Button button;

    /**
     * Null until a setViewModel implementation stores it, and getViewModel reads it without a
     * check.
     */
    @Nullable protected RemapViewModel mViewModel;

    protected RemapFragmentBinding(Object bindingComponent, View root, int localFieldCount, Button button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setViewModel(@Nullable RemapViewModel viewModel);

    @Nullable
    public RemapViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RemapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated with no binding component, and callers set the view model afterwards through
        // the abstract setter.
        return ViewDataBinding.<RemapFragmentBinding>inflateInternal(inflater, R.layout.fragment_remap, root, attachToRoot, null);
    }
}
