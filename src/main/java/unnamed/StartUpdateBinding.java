/*
 * Base binding of fragment_start_update with no view fields, holding only a RemoteErrorViewModel
 * reference. inflate goes through DataBindingUtil.inflate for the layout id. getViewModel returns
 * mViewModel, which stays null until a subclass assigns it through its setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of the fragment_start_update layout: a fixed text telling that the update was requested.
 * The implementation is FragmentStartUpdateBinding.
 */
public abstract class StartUpdateBinding extends ViewDataBinding {

    protected RemoteErrorViewModel mViewModel;

    protected StartUpdateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static StartUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_start_update, root, attachToRoot);
    }

    public abstract void setViewModel(RemoteErrorViewModel viewModel);

    public RemoteErrorViewModel getViewModel() {
        return mViewModel;
    }
}
