/*
 * Holds the home grid's RecyclerView and the MainNavigationViewModel the layout binds;
 * setViewModel is left to the subclass, getViewModel reads mViewModel back, and inflate builds the
 * concrete class from fragment_main_navigation without a binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.indegoconnect.R;
import com.bosch.indegoconnect.ui.main.MainNavigationViewModel;

/**
 * Binding of res/layout/fragment_main_navigation.xml: the home grid.
 */
public abstract class NavigationBinding extends ViewDataBinding {
    @NonNull public final RecyclerView navButtonList;
    @Bindable protected MainNavigationViewModel mViewModel;

    /**
     * The RecyclerView arrives already found; this class sets neither its adapter nor its layout
     * manager.
     */
    protected NavigationBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView navButtonList) {
        super(bindingComponent, root, localFieldCount);
        this.navButtonList = navButtonList;
    }

    public abstract void setViewModel(@Nullable MainNavigationViewModel viewModel);

    @Nullable
    public MainNavigationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<NavigationBinding>inflateInternal(inflater, R.layout.fragment_main_navigation, root, attachToRoot, null);
    }
}
