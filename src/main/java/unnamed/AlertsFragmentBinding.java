/*
 * Declares the alerts fragment layout's binding. It holds the alert RecyclerView as a field and a
 * view model slot that concrete bindings fill through setViewModel. inflate creates the concrete
 * class registered for fragment_alerts.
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

/**
 * Binding of res/layout/fragment_alerts.xml: the alert list with its empty text and progress.
 */
public abstract class AlertsFragmentBinding extends ViewDataBinding {
    @NonNull public final RecyclerView alertsList;
    /**
     * Written by the concrete setViewModel. getViewModel returns it as it stands, which is null
     * until it is set.
     */
    @Bindable protected AlertsViewModel mViewModel;

    protected AlertsFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView alertsList) {
        super(bindingComponent, root, localFieldCount);
        this.alertsList = alertsList;
    }

    public abstract void setViewModel(@Nullable AlertsViewModel viewModel);

    @Nullable
    public AlertsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AlertsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With null as the component, DataBindingUtil falls back to its default component.
        return ViewDataBinding.<AlertsFragmentBinding>inflateInternal(inflater, R.layout.fragment_alerts, root, attachToRoot, null);
    }
}
