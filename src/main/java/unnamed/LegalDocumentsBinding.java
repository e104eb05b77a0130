/*
 * Typed access to the four views of the privacy-policy update layout, which a concrete subclass
 * passes to the protected constructor; inflate is the entry point and returns that subclass
 * through this abstract type.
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
 * Binding of fragment_dialog_privacy_policy_update: toolbar with the accept item, tabs, pager and the accept switch.
 */
public abstract class LegalDocumentsBinding extends ViewDataBinding {
  @NonNull public final androidx.appcompat.widget.Toolbar toolbar;
  @NonNull public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull public final androidx.viewpager2.widget.ViewPager2 viewPager;
  @NonNull public final android.widget.CompoundButton acceptSwitch;

  /**
   * localFieldCount goes to ViewDataBinding and sizes its table of watched observable fields; the
   * four views arrive already found and are only stored.
   */
  protected LegalDocumentsBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager, android.widget.CompoundButton acceptSwitch) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.acceptSwitch = acceptSwitch;
  }

  @NonNull
  public static LegalDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The generic result is cast to LegalDocumentsBinding on return, so the layout must map to a
    // subclass of this class or the call throws ClassCastException; with attachToRoot true the
    // tree is also added to root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_privacy_policy_update, root, attachToRoot);
  }
}
