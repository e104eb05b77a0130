/*
 * Abstract data binding for the privacy policy activity layout, exposing only its toolbar and no
 * view model variable.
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
 * Binding of activity_privacypolicy: the toolbar; the legal pages go into user_settings_frame.
 */
public abstract class PrivacypolicyActivityBinding extends ViewDataBinding {
  @NonNull public final androidx.appcompat.widget.Toolbar toolbar;

  protected PrivacypolicyActivityBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static PrivacypolicyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the other bindings here, this goes through DataBindingUtil.inflate. It uses the
    // default DataBindingComponent, if one is set, and returns the binding registered for
    // activity_privacypolicy, typed by the generic return.
    return DataBindingUtil.inflate(inflater, R.layout.activity_privacypolicy, root, attachToRoot);
  }
}
