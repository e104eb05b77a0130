/*
 * Binds the sign-in screen: the login button is tagged and bound, while the privacy, terms and
 * imprint links are found by id. One observer slot watches the model's loadingLiveData. A new
 * model, a change of that LiveData or invalidateAll sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then registers the current LiveData and sets the button's enabled state
 * from its value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Binding of fragment_login: the sign-in button is enabled while the view model's loadingLiveData
 * is true, that is while no sign-in is running.
 */
public class FragmentLoginBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * The three links are id-mapped to indexes 2 to 4; index 1, the button, is tagged.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.privacy_link, 2);
    sViewsWithIds.put(R.id.terms_link, 3);
    sViewsWithIds.put(R.id.imprint_link, 4);
  }

  @NonNull public final Button loginButton;
  @NonNull public final TextView privacyLink;
  @NonNull public final TextView termsLink;
  @NonNull public final TextView imprintLink;

  /**
   * Null until setViewModel runs; executeBindings then binds against null and disables the button.
   */
  @Nullable private LegalApprovalViewModel mViewModel;

  /** Bit 0: loadingLiveData changed; bit 1: viewModel set; bit 2: everything. */
  private long mDirtyFlags = -1L;

  public FragmentLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five bindings: the root, the button and the three links.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observer slot for loadingLiveData.
    super(bindingComponent, root, 1);
    this.loginButton = (Button) bindings[1];
    this.privacyLink = (TextView) bindings[2];
    this.termsLink = (TextView) bindings[3];
    this.imprintLink = (TextView) bindings[4];
    ((View) bindings[0]).setTag(null);
    // Only the tagged button carries a binding tag to clear; the links are found by id.
    this.loginButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot);
  }

  @Nullable
  public LegalApprovalViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The field is written before the bit is set so the following pass reads the new model.
   */
  public void setViewModel(@Nullable LegalApprovalViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((LegalApprovalViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the starting -1 with the full-rebind bit.
      mDirtyFlags = 0x4L;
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
    // Slot 0 is the LiveData registered in executeBindings.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are taken and cleared together, so a change made mid-pass triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LegalApprovalViewModel viewModel = mViewModel;
    // 0x7 covers all three bits, so any of them rebinds.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<Boolean> loading = viewModel != null ? viewModel.getLoadingLiveData() : null;
      // Observes the new LiveData and drops the old one; null unregisters the slot.
      updateLiveDataRegistration(0, loading);
      // Boolean.TRUE.equals is false for a missing LiveData, a null value or false, so only an
      // explicit true enables the button.
      this.loginButton.setEnabled(loading != null && Boolean.TRUE.equals(loading.getValue()));
    }
  }
}
