/*
 * Exposes the unpair layout's text and button and carries the MowerUnpairViewModel; inflate goes
 * through DataBindingUtil, which picks the binding class mapped to the layout, and getViewModel
 * returns the model only after setViewModel has stored it in mViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of the fragment_mower_unpair layout: the info text and the button, which
 * MowerUnpairFragment fills and enables. The implementation is FragmentMowerUnpairBinding.
 */
public abstract class MowerUnpairBinding extends ViewDataBinding {
    public final TextView unpairInfoText;
    public final Button unpairButton;

    /**
     * Null until a view model is set, so code reading it early must handle null.
     */
    protected MowerUnpairViewModel mViewModel;

    protected MowerUnpairBinding(Object bindingComponent, View root, int localFieldCount, TextView unpairInfoText, Button unpairButton) {
        super(bindingComponent, root, localFieldCount);
        this.unpairInfoText = unpairInfoText;
        this.unpairButton = unpairButton;
    }

    public static MowerUnpairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mower_unpair, root, attachToRoot);
    }

    public abstract void setViewModel(MowerUnpairViewModel viewModel);

    public MowerUnpairViewModel getViewModel() {
        return mViewModel;
    }
}
