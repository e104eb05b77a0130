/*
 * Declares the typed views of fragment_software_update and the SoftwareUpdateViewModel reference
 * its subclass works with. The view fields are set once in the constructor. setViewModel is left
 * to the subclass, and getViewModel returns mViewModel, which stays null until a subclass assigns
 * it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of the fragment_software_update layout. The implementation is
 * FragmentSoftwareUpdateBinding.
 */
public abstract class SoftwareUpdateBinding extends ViewDataBinding {
    public final TextView messageText;
    public final ProgressBar progress;
    public final Button updateButton;
    public final TextView versionText;

    protected SoftwareUpdateViewModel mViewModel;

    protected SoftwareUpdateBinding(Object bindingComponent, View root, int localFieldCount, TextView messageText,
                                    ProgressBar progress, Button updateButton, TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.progress = progress;
        this.updateButton = updateButton;
        this.versionText = versionText;
    }

    public static SoftwareUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns a generic binding for the layout id, and that result is
        // typed here as this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_software_update, root, attachToRoot);
    }

    /**
     * The subclass decides how the view model is stored and when the layout is rebound.
     */
    public abstract void setViewModel(SoftwareUpdateViewModel viewModel);

    public SoftwareUpdateViewModel getViewModel() {
        return mViewModel;
    }
}
