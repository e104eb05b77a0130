/*
 * Binds the delete-user screen: the button and progress bar follow a LiveData of view data taken
 * from the bound DeleteUserViewModel. setViewModel, LiveData changes and invalidateAll each set a
 * bit in mDirtyFlags under the instance lock and ask for a rebind. executeBindings then takes and
 * clears the flags, registers the current LiveData in observer slot 0 and copies its value onto
 * the two views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Binding of fragment_delete_user: the progress bar's visibility and the delete button's enabled
 * state follow the view model's deleteUserStateView.
 */
public class FragmentDeleteUserBinding extends ViewDataBinding {
  /**
   * No included layouts and no views found only by id, so every bound view is tagged in the
   * layout.
   */
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull public final Button deleteButton;
  @NonNull public final ProgressBar progressBar;

  /**
   * Null until setViewModel runs; executeBindings handles null by registering nothing.
   */
  @Nullable private DeleteUserViewModel mViewModel;

  /** Bit 0: deleteUserStateView changed; bit 1: viewModel set; bit 2: everything. */
  private long mDirtyFlags = -1L;

  public FragmentDeleteUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three bindings: index 0 is the root, 1 the delete button and 2 the progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentDeleteUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observer slot, used for the deleteUserStateView LiveData.
    super(bindingComponent, root, 1);
    this.deleteButton = (Button) bindings[1];
    this.progressBar = (ProgressBar) bindings[2];
    ((View) bindings[0]).setTag(null);
    // Clearing the binding tags once the views are mapped leaves the tags free for other use.
    this.deleteButton.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // Queues a first full bind so the views reflect the model from the start.
    invalidateAll();
  }

  @NonNull
  public static FragmentDeleteUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_delete_user, root, attachToRoot);
  }

  @Nullable
  public DeleteUserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The field is written before the dirty bit is set, so the pass that follows reads the new
   * model.
   */
  public void setViewModel(@Nullable DeleteUserViewModel viewModel) {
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
      setViewModel((DeleteUserViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x4 replaces the starting value of -1; executeBindings sees a nonzero mask and
      // binds everything.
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
    // Slot 0 is the LiveData registered in executeBindings; true tells the framework that a rebind
    // is needed.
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
      // Taking and clearing the flags under the lock means a change made during the pass sets a
      // new bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DeleteUserViewModel viewModel = mViewModel;
    // 0x7 covers all three bits, so any one of the model, the LiveData or a full invalidation
    // causes a rebind.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<DeleteUserViewModel.DeleteUserViewData> state = viewModel != null ? viewModel.getDeleteUserStateView() : null;
      // Observes the new LiveData in slot 0 and drops the old one; a null model passes null and
      // leaves the slot empty.
      updateLiveDataRegistration(0, state);
      DeleteUserViewModel.DeleteUserViewData data = state != null ? state.getValue() : null;
      // With no value yet, the views keep whatever state they already have.
      if (data != null) {
        this.progressBar.setVisibility(data.getProgressBarVisible());
        this.deleteButton.setEnabled(data.getUiElementsEnabled());
      }
    }
  }
}
