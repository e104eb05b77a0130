/*
 * Concrete WebViewBinding for fragment_privacy_policy_update_info: it finds the web view by id,
 * clears the root's tag and runs one empty pass. It accepts no variables and watches no fields.
 * Once that pass clears the dirty flag, the binding stays idle until invalidateAll is called
 * again.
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
 * Binding of fragment_privacy_policy_update_info as DataBinderMapperImpl creates it; the app reads it as WebViewBinding.
 */
public class FragmentPrivacyPolicyUpdateInfoBinding extends WebViewBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Maps web_view to slot 1; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.web_view, 1);
  }

  private long mDirtyFlags = -1L;

  public FragmentPrivacyPolicyUpdateInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and the web view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentPrivacyPolicyUpdateInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.webkit.WebView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, including viewModel, so setting a variable on this binding has
    // no effect.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks a pass as pending, so hasPendingBindings reports true until executeBindings runs.
      mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing in the layout is computed from the variables; a pass only clears the pending flag.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
