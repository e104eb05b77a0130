/*
 * Declares the binding of a layout holding one web view, with a PrivacyPolicyInfoViewModel
 * variable whose setter each subclass supplies. inflate asks DataBindingUtil for the binding of
 * fragment_privacypolicy_info and returns it as this type. For that to work, the mapper must
 * create a subclass of this class for that layout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Binding of fragment_privacypolicy_info: the web view that shows one legal document.
 */
public abstract class FragmentPrivacyPolicyInfoBinding extends ViewDataBinding {
  @NonNull public final android.webkit.WebView webView;

  @Nullable protected PrivacyPolicyInfoViewModel mViewModel;

  protected FragmentPrivacyPolicyInfoBinding(Object bindingComponent, View root, int localFieldCount, android.webkit.WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.webView = webView;
  }

  @Nullable
  public PrivacyPolicyInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so each subclass decides whether setting the model marks views dirty;
   * FragmentPrivacypolicyInfoBinding only stores and notifies.
   */
  public abstract void setViewModel(@Nullable PrivacyPolicyInfoViewModel viewModel);

  @NonNull
  public static FragmentPrivacyPolicyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_privacypolicy_info, root, attachToRoot);
  }
}
