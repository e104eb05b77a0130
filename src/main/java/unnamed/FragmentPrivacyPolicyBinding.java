/*
 * Declares the privacy-policy screen binding, exposing its tab bar and page pager as final fields.
 * inflate goes through DataBindingUtil, which returns the subclass the mapper registers for
 * fragment_privacypolicy. The binding has no variables, so callers use only the two views.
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
 * Binding of fragment_privacypolicy: the tabs and the pager of the legal documents.
 */
public abstract class FragmentPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Subclasses pass in the views they found. localFieldCount tells the base class how many
   * observable slots to reserve.
   */
  protected FragmentPrivacyPolicyBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_privacypolicy, root, attachToRoot);
  }
}
