/*
 * Abstract base holding the change-PIN page's three views and its PinViewModel. The subclass
 * supplies the constructor arguments from its mapped slots and implements setViewModel with its
 * dirty-flag bookkeeping. inflate gets the concrete binding for the layout through
 * DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of the fragment_change_p_i_n layout. The implementation is FragmentChangePINBinding.
 */
public abstract class FragmentChangePinBinding extends ViewDataBinding {
    public final Button doneButton;
    public final TextView pinErrorText;
    public final EditText pinNumber;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it is null until a
     * model is set.
     */
    protected PinViewModel mViewModel;

    protected FragmentChangePinBinding(Object bindingComponent, View root, int localFieldCount, Button doneButton,
                                       TextView pinErrorText, EditText pinNumber) {
        super(bindingComponent, root, localFieldCount);
        this.doneButton = doneButton;
        this.pinErrorText = pinErrorText;
        this.pinNumber = pinNumber;
    }

    public static FragmentChangePinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_change_p_i_n, root, attachToRoot);
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(PinViewModel viewModel);

    public PinViewModel getViewModel() {
        return mViewModel;
    }
}
