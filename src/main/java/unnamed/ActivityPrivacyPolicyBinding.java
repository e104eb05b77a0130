/*
 * Serves as both the declared binding type and its implementation for the privacy policy activity
 * layout. The public constructor maps the root and the toolbar, and the private constructor chains
 * to the protected one that stores the toolbar. It then clears the root's binding tag, registers
 * itself as the root's tag and schedules a pass. inflate goes through DataBindingUtil, which picks
 * the class registered for the layout.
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
 * Binding of activity_privacy_policy: the toolbar; the legal pages go into user_settings_frame.
 */
public class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * localFieldCount is the number of observable slots, and this layout passes 0.
   */
  protected ActivityPrivacyPolicyBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil looks up the binding class registered for activity_privacy_policy, and its
    // result is returned as this type.
    return DataBindingUtil.inflate(inflater, R.layout.activity_privacy_policy, root, attachToRoot);
  }

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
  }

  private long mDirtyFlags = -1L;

  public ActivityPrivacyPolicyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityPrivacyPolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the toolbar, found by its id, and slot 0 is the root.
    this(bindingComponent, root, 0, (androidx.appcompat.widget.Toolbar) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is declined.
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
