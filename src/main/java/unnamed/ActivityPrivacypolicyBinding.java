/*
 * Maps the privacy policy activity's root and toolbar from the inflated tree and passes the
 * toolbar to PrivacypolicyActivityBinding. It clears the root's binding tag, stores itself as the
 * root's tag and asks for a first pass. With no variables or watched fields, the dirty flag is the
 * only state: invalidateAll sets it and each pass clears it.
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
 * Binding of activity_privacypolicy as DataBinderMapperImpl creates it; the app reads it as PrivacypolicyActivityBinding.
 */
public class ActivityPrivacypolicyBinding extends PrivacypolicyActivityBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
  }

  /**
   * A nonzero value means a pass is pending, and hasPendingBindings reports exactly that.
   */
  private long mDirtyFlags = -1L;

  public ActivityPrivacypolicyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityPrivacypolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are zero observable slots. bindings[1] is the toolbar, the single entry in
    // sViewsWithIds.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.Toolbar) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any id, because nothing in this layout can be set.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
