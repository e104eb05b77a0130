/*
 * Binds a layout whose only mapped child is a camera preview view and which declares no variables
 * or observed fields. The constructor maps the view tree into two slots, passes slot 1 to the
 * superclass, clears the root tag and marks the binding dirty. executeBindings then only clears
 * the flag, because no view carries a bound expression.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

public class PreviewBinding extends QrReaderBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  public final ConstraintLayout mRootView;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.preview_view, 1);
  }

  public PreviewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public PreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable local fields, which is why onFieldChange returns false for every input.
    super(bindingComponent, root, 0, (PreviewView)bindings[1]);
    this.mRootView = (ConstraintLayout)bindings[0];
    this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag; after construction it replaces the initial -1.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L);
    } 
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
}
