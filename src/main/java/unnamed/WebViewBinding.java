/*
 * Exposes the web view of the privacy policy update layout. inflate builds that layout and returns
 * this binding.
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
 * Binding of fragment_privacy_policy_update_info: the web view that shows one bundled document.
 */
public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull public final android.webkit.WebView webView;

  /**
   * The web view is the only view kept as a field.
   */
  protected WebViewBinding(Object bindingComponent, View root, int localFieldCount, android.webkit.WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate uses its default binding component and infers the return type from
    // this method.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_policy_update_info, root, attachToRoot);
  }
}
