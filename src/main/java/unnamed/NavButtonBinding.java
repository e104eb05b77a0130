/*
 * Binds one NavigationViewModel to a grid button layout; the class holds no view fields, so
 * callers reach the views only through getRoot() or the layout's bound expressions, and inflate
 * creates the concrete class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of res/layout/home_recycler_nav_button.xml: one button of the home grid.
 */
public abstract class NavButtonBinding extends ViewDataBinding {
    @Bindable protected NavigationViewModel mViewModel;

    protected NavButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NavButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<NavButtonBinding>inflateInternal(inflater, R.layout.home_recycler_nav_button, root, attachToRoot, null);
    }
}
