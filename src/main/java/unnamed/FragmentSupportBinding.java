/*
 * Binds the support screen's nine text views to two LiveData values of a SupportViewModel: the
 * support contacts in slot 0 and the app info in slot 1. onFieldChange turns a change in either
 * slot into its own dirty bit, while setViewModel and invalidateAll set bits that both blocks
 * share. executeBindings uses masks, so a change in one LiveData only rewrites the views that
 * depend on it. A missing view model or value leaves the texts empty and the contact views hidden.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Binding of layout/fragment_support_0. The support contacts come from the view model's
 * supportLiveData (shown only once loaded), the app, phone and mower details from its appInfo.
 * The code and the mapper use the same name, so this one class is both the binding and its
 * implementation.
 */
public class FragmentSupportBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;

    /**
     * The text fields are filled from bindings indexes 1 to 9 in declaration order: contacts
     * first, then app, phone and mower details.
     */
    public final TextView mailText;
    public final TextView phoneText;
    public final TextView appVersionText;
    public final TextView userNameText;
    public final TextView osText;
    public final TextView mowerTitleText;
    public final TextView serialText;
    public final TextView runtimeText;
    public final TextView statusText;

    protected SupportViewModel mViewModel;

    /**
     * Bit 1: supportLiveData changed; bit 2: appInfo changed; bit 4: view model changed; bit 8:
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentSupportBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, every view is found by its binding tag; size 10 is the root plus nine
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, null));
    }

    private FragmentSupportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields, one for each observed LiveData.
        super(bindingComponent, root, 2);
        this.mailText = (TextView) bindings[1];
        this.phoneText = (TextView) bindings[2];
        this.appVersionText = (TextView) bindings[3];
        this.userNameText = (TextView) bindings[4];
        this.osText = (TextView) bindings[5];
        this.mowerTitleText = (TextView) bindings[6];
        this.serialText = (TextView) bindings[7];
        this.runtimeText = (TextView) bindings[8];
        this.statusText = (TextView) bindings[9];
        // This clears the binding tags of all ten views, the root at index 0 included.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentSupportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_support, root, attachToRoot);
    }

    public void setViewModel(SupportViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public SupportViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SupportViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BR._all) {
            synchronized (this) {
                // Example: an appInfo change arrives as slot 1 and sets 0x2, so only the second
                // block in executeBindings runs.
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupportViewModel viewModel = mViewModel;
        // 0xD is 0x1, 0x4 and 0x8 together. The contacts are rebound on their own change, on a new
        // view model or on a full rebind, but not when only appInfo changed.
        if ((dirtyFlags & 0xDL) != 0) {
            LiveData<SupportViewModel.SupportViewData> support = viewModel != null ? viewModel.getSupportLiveData() : null;
            updateLiveDataRegistration(0, support);
            SupportViewModel.SupportViewData contacts = support != null ? support.getValue() : null;
            this.mailText.setText(contacts != null ? contacts.getMailInfo() : "");
            // getShowMail supplies the visibility value directly. With no contacts loaded, the
            // mail text is hidden.
            this.mailText.setVisibility(contacts != null ? contacts.getShowMail() : View.GONE);
            this.phoneText.setText(contacts != null ? contacts.getPhoneInfo() : "");
            this.phoneText.setVisibility(contacts != null ? contacts.getShowPhone() : View.GONE);
        }
        // 0xE is 0x2, 0x4 and 0x8 together, the app info counterpart of the mask above.
        if ((dirtyFlags & 0xEL) != 0) {
            LiveData<SupportUiState> appInfo = viewModel != null ? viewModel.getAppInfo() : null;
            updateLiveDataRegistration(1, appInfo);
            SupportUiState info = appInfo != null ? appInfo.getValue() : null;
            this.appVersionText.setText(info != null ? info.getVersion() : "");
            this.userNameText.setText(info != null ? info.getUserName() : "");
            this.osText.setText(info != null ? info.getOs() : "");
            this.mowerTitleText.setText(info != null ? info.getTitle() : "");
            this.serialText.setText(info != null ? info.getSerialNumber() : "");
            this.runtimeText.setText(info != null ? info.getRuntime() : "");
            // getStatusText returns a string resource id, and 0 stands for none.
            // TextView.setText(int) would look 0 up as a resource, so the text is cleared in that
            // case instead.
            if (info != null && info.getStatusText() != 0) {
                this.statusText.setText(info.getStatusText());
            } else {
                this.statusText.setText("");
            }
        }
    }
}
