/*
 * Builds view bindings on request from the data binding runtime, using a lookup table that a
 * static initializer fills once and that the methods here read but never change. getDataBinder
 * maps the layout resource id to a local index and reads the root view's tag. It then hands both
 * to createBindingUpTo50 or createBindingFrom51, chosen by the index's group of 50, and each case
 * there compares the tag with one literal and either constructs the binding or throws
 * IllegalArgumentException. There are three outcomes: null for an id not in the table,
 * RuntimeException for a known id whose view has no tag, and otherwise a binding or
 * IllegalArgumentException. collectDependencies adds one further mapper, and the lookups by tag
 * and by id number give fixed answers.
 */
package com.bosch.indegoconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityAboutBinding;
import unnamed.FragmentCalendarBinding;
import unnamed.FragmentPairingDoneBinding;
import unnamed.FragmentAboutBinding;
import unnamed.FragmentChangePINBinding;
import unnamed.FragmentPinSetupBinding;
import unnamed.FragmentChangePasswordBinding;
import unnamed.FragmentPrivacyPolicyUpdateInfoBinding;
import unnamed.LocationItemBinding;
import unnamed.FragmentPrivacypolicyBinding;
import unnamed.FragmentAlertsBinding;
import unnamed.FragmentCutSelectionSlideBinding;
import unnamed.FragmentPrivacypolicyInfoBinding;
import unnamed.FragmentAutoAdjustSlideBinding;
import unnamed.DayButtonsBinding;
import unnamed.PreviewBinding;
import unnamed.FragmentDeleteUserBinding;
import unnamed.FragmentRemapBinding;
import unnamed.FragmentDialogPrivacyPolicyUpdateBinding;
import unnamed.FragmentScheduleBinding;
import unnamed.FragmentEditSlotBinding;
import unnamed.FragmentSetupVideoBinding;
import unnamed.FragmentFaqBinding;
import unnamed.FragmentSmartBinding;
import unnamed.FragmentFeaturesBinding;
import unnamed.FragmentSmartInitBinding;
import unnamed.ActivityFaqBinding;
import unnamed.FragmentSmartMowViewScheduleBinding;
import unnamed.LegalBottomSheetBinding;
import unnamed.ActivityFeaturesBinding;
import unnamed.FragmentLicensesBinding;
import unnamed.NavHeaderMainBinding;
import unnamed.SmartBottomActionSheetBinding;
import unnamed.FragmentSoftwareUpdateBinding;
import unnamed.ActivityLocationBinding;
import unnamed.FragmentLocationBinding;
import unnamed.SmartBottomSheetBinding;
import unnamed.FragmentStartUpdateBinding;
import unnamed.ActivityMainBinding;
import unnamed.FragmentLoginBinding;
import unnamed.ActivityMowerSettingsBinding;
import unnamed.FragmentMainNavigationBinding;
import unnamed.FragmentStatusBinding;
import unnamed.AlertsRecyclerAlertCardBinding;
import unnamed.HomeRecyclerNavButtonBinding;
import unnamed.ActivityPrivacyPolicyBinding;
import unnamed.FragmentSupportBinding;
import unnamed.ScheduleBottomSheetBinding;
import unnamed.FragmentTimeSelectionSlideBinding;
import unnamed.FragmentMapBinding;
import unnamed.MappingProcessBinding;
import unnamed.FragmentMowerUnpairBinding;
import unnamed.ActivitySmartInitBinding;
import unnamed.FragmentWeatherBinding;
import unnamed.FeatureIconItemBinding;
import unnamed.ActivitySupportBinding;
import unnamed.FragmentWeatherInfoBinding;
import unnamed.ActivityUserSettingsBinding;
import unnamed.ActivityPrivacypolicyBinding;
import unnamed.FragmentOperateBinding;
import unnamed.FragmentWeatherSmartSlideBinding;
import unnamed.CalendarBottomActionSheetBinding;
import unnamed.FragmentPairingBinding;
import unnamed.FragmentWelcomeSmartSlideBinding;

/**
 * Turns a layout resource id and its inflated root view into the generated binding for that
 * layout. Each known layout is given a local index from 1 to 64, and the index picks the binding
 * constructor. A binding is built only when the root view's tag matches the tag string expected
 * for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the local indices used by the binding switches below.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Local indices start at 1 and run without gaps up to 64. Zero must never be used, because
    // SparseIntArray.get returns 0 for a missing key, and the mapping methods read 0 as "not a
    // layout of this module". A new layout needs the next free index, a matching put here, and a
    // matching case in the switch for its group of 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, 1);
    // SparseIntArray.put replaces the value for a key that is already present, so listing a layout
    // twice keeps only the later index. Two layouts given the same index would both reach one
    // case, where the tag of one of them fails the check and throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_features, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mower_settings, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_init, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_support, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_settings, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alerts_recycler_alert_card, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_bottom_action_sheet, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feature_icon_item, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alerts, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_adjust_slide, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_p_i_n, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cut_selection_slide, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_selection_slide, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_user, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_privacy_policy_update, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_slot, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_features, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_licenses, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_navigation, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mapping, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mower_unpair, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operate, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing_done, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_setup, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_policy_update_info, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacypolicy, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacypolicy_info, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_reader, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remap, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_video, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_init, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_mow_view_schedule, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_software_update, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_update, 49);
    // Index 50 is the last in group 0: (50 - 1) / 50 = 0, so createBindingUpTo50 handles it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_status, 50);
    // Index 51 is the first in group 1: (51 - 1) / 50 = 1, so its case lives in
    // createBindingFrom51. Moving a layout across this boundary means moving its case between the
    // two methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_selection_slide, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_info, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_smart_slide, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_smart_slide, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_nav_button, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.legal_bottom_sheet, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_item, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_main, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_bottom_sheet, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_bottom_action_sheet, 62);
    // 63 falls in group 1 and is handled by createBindingFrom51. An
    // index of 101 or more would form group 2, which no branch in getDataBinder handles, so
    // getDataBinder would return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_bottom_sheet, 63);
    // Only the key to value pairs matter, not the order of the puts. This entry sits after
    // smart_bottom_sheet rather than among the other activity layouts, and its index of 64 is the
    // highest in use.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacypolicy, 64);
  }

  /**
   * Returns a new one-element list on each call, so a caller can change the list without affecting
   * later calls. The single entry is a fresh instance of the base adapters mapper from the data
   * binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    // The name is fully qualified because this class is also called DataBinderMapperImpl, so the
    // simple name would refer to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding for a single root view. For example, R.layout.fragment_status looks up to
   * 50, which is group (50 - 1) / 50 = 0. A tag of "layout/fragment_status_0" then yields a new
   * FragmentStatusBinding, and any other non-null tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Converts the resource id into the index that the two switch methods are keyed on; the
    // resource id itself is not used after this line.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every put uses a value from 1 to 64, so this test only separates known ids from the 0
    // returned for a missing key.
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known, so an untagged view with an unknown id still
      // yields null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag cannot match any case, so the call fails
        // here with an unchecked exception rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 local indices.
      int group = (localizedLayoutId - 1) / 50;
      // With integer division, indices 1 to 50 give 0, 51 to 100 give 1, and 101 upward give 2 or
      // more. For example, 64 gives 63 / 50 = 1.
      if(group == 0) {
        // Group 0 is tested first, and together with the check below, each index from 1 to 100
        // reaches exactly one of the two switch methods.
        return createBindingUpTo50(bindingComponent, view, localizedLayoutId, tag);
      }
      // Group 1 covers indices 51 to 100, of which only 51 to 64 are in use.
      if(group == 1) {
        // The same view and tag are passed on, and the second method builds a binding or throws
        // just as the first one does.
        return createBindingFrom51(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for an id missing from the table and for a known index in group 2 or above; in the
    // first case no tag is read at all.
    return null;
  }

  /**
   * Variant for a layout whose root is made of several views. It returns null for a null or empty
   * array and for an unknown layout id. For a known id it checks only that the first view has a
   * tag, then also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checking the array first keeps views[0] below from going out of bounds. An empty array
    // yields null even for a known layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view getDataBinder, a result of 0 means the layout id is not in the lookup
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; tags on the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both the known and the unknown layout paths end here once the tag check has passed.
    return null;
  }

  /**
   * Builds the binding for local indices 1 to 50. Because the method is public, it can be called
   * without going through getDataBinder. A null tag then reaches the cases unchecked, and since a
   * literal's equals(null) is false, the call ends in IllegalArgumentException with "Received:
   * null" in the message.
   */
  public final ViewDataBinding createBindingUpTo50(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
      // Each case either returns or throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  1:  {
          // The literal is the receiver of equals, so a tag of any type is simply compared and
          // never cast. The tag is already known to be non-null when this method is called from
          // getDataBinder.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBinding(bindingComponent, view);
          }
          // The message names the layout and appends the tag through string concatenation, which
          // uses the tag's toString. A tag that is not a String, such as the Integer 5, fails the
          // equals test and shows up as "Received: 5".
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // Worked path: R.layout.activity_faq looks up to 2, and group (2 - 1) / 50 = 0 sends it
        // here. The tag must then equal the whole string on the next line, suffix included, since
        // equals does no partial match.
        case  2:  {
          if ("layout/activity_faq_0".equals(tag)) {
            return new ActivityFaqBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
        }
        case  3:  {
          if ("layout/activity_features_0".equals(tag)) {
            return new ActivityFeaturesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_features is invalid. Received: " + tag);
        }
        case  4:  {
          if ("layout/activity_location_0".equals(tag)) {
            return new ActivityLocationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
        }
        case  5:  {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  6:  {
          if ("layout/activity_mower_settings_0".equals(tag)) {
            return new ActivityMowerSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mower_settings is invalid. Received: " + tag);
        }
        case  7:  {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  8:  {
          if ("layout/activity_smart_init_0".equals(tag)) {
            return new ActivitySmartInitBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_init is invalid. Received: " + tag);
        }
        case  9:  {
          if ("layout/activity_support_0".equals(tag)) {
            return new ActivitySupportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_support is invalid. Received: " + tag);
        }
        case  10:  {
          if ("layout/activity_user_settings_0".equals(tag)) {
            return new ActivityUserSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_settings is invalid. Received: " + tag);
        }
        case  11:  {
          if ("layout/alerts_recycler_alert_card_0".equals(tag)) {
            return new AlertsRecyclerAlertCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alerts_recycler_alert_card is invalid. Received: " + tag);
        }
        case  12:  {
          if ("layout/calendar_bottom_action_sheet_0".equals(tag)) {
            return new CalendarBottomActionSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_bottom_action_sheet is invalid. Received: " + tag);
        }
        case  13:  {
          if ("layout/feature_icon_item_0".equals(tag)) {
            return new FeatureIconItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feature_icon_item is invalid. Received: " + tag);
        }
        // fragment_about at index 14 and activity_about at index 1 are separate layouts with
        // separate tags and bindings. A root view tagged for one but looked up with the other's id
        // throws here rather than building the other class.
        case  14:  {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  15:  {
          if ("layout/fragment_alerts_0".equals(tag)) {
            return new FragmentAlertsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alerts is invalid. Received: " + tag);
        }
        case  16:  {
          if ("layout/fragment_auto_adjust_slide_0".equals(tag)) {
            return new FragmentAutoAdjustSlideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_adjust_slide is invalid. Received: " + tag);
        }
        case  17:  {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case  18:  {
          // The layout is spelled fragment_change_p_i_n both in this tag and in the put for index
          // 18, while the class is FragmentChangePINBinding. The literal must keep that spelling
          // to match.
          if ("layout/fragment_change_p_i_n_0".equals(tag)) {
            return new FragmentChangePINBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_p_i_n is invalid. Received: " + tag);
        }
        case  19:  {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  20:  {
          if ("layout/fragment_cut_selection_slide_0".equals(tag)) {
            return new FragmentCutSelectionSlideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cut_selection_slide is invalid. Received: " + tag);
        }
        // Case 21 builds DayButtonsBinding for the fragment_day_selection_slide layout. The class
        // name does not follow the layout name, so searching for one will not turn up the other.
        case  21:  {
          if ("layout/fragment_day_selection_slide_0".equals(tag)) {
            return new DayButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_day_selection_slide is invalid. Received: " + tag);
        }
        case  22:  {
          if ("layout/fragment_delete_user_0".equals(tag)) {
            return new FragmentDeleteUserBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_user is invalid. Received: " + tag);
        }
        case  23:  {
          if ("layout/fragment_dialog_privacy_policy_update_0".equals(tag)) {
            return new FragmentDialogPrivacyPolicyUpdateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_privacy_policy_update is invalid. Received: " + tag);
        }
        case  24:  {
          if ("layout/fragment_edit_slot_0".equals(tag)) {
            return new FragmentEditSlotBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_slot is invalid. Received: " + tag);
        }
        case  25:  {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  26:  {
          if ("layout/fragment_features_0".equals(tag)) {
            return new FragmentFeaturesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_features is invalid. Received: " + tag);
        }
        case  27:  {
          if ("layout/fragment_licenses_0".equals(tag)) {
            return new FragmentLicensesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_licenses is invalid. Received: " + tag);
        }
        case  28:  {
          if ("layout/fragment_location_0".equals(tag)) {
            return new FragmentLocationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
        }
        case  29:  {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  30:  {
          if ("layout/fragment_main_navigation_0".equals(tag)) {
            return new FragmentMainNavigationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_navigation is invalid. Received: " + tag);
        }
        case  31:  {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        // Likewise, index 32 builds MappingProcessBinding for the fragment_mapping layout.
        case  32:  {
          if ("layout/fragment_mapping_0".equals(tag)) {
            return new MappingProcessBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mapping is invalid. Received: " + tag);
        }
        case  33:  {
          if ("layout/fragment_mower_unpair_0".equals(tag)) {
            return new FragmentMowerUnpairBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mower_unpair is invalid. Received: " + tag);
        }
        case  34:  {
          if ("layout/fragment_operate_0".equals(tag)) {
            return new FragmentOperateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_operate is invalid. Received: " + tag);
        }
        case  35:  {
          if ("layout/fragment_pairing_0".equals(tag)) {
            return new FragmentPairingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pairing is invalid. Received: " + tag);
        }
        case  36:  {
          if ("layout/fragment_pairing_done_0".equals(tag)) {
            return new FragmentPairingDoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pairing_done is invalid. Received: " + tag);
        }
        case  37:  {
          if ("layout/fragment_pin_setup_0".equals(tag)) {
            return new FragmentPinSetupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_setup is invalid. Received: " + tag);
        }
        case  38:  {
          if ("layout/fragment_privacy_policy_update_info_0".equals(tag)) {
            return new FragmentPrivacyPolicyUpdateInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy_policy_update_info is invalid. Received: " + tag);
        }
        case  39:  {
          if ("layout/fragment_privacypolicy_0".equals(tag)) {
            return new FragmentPrivacypolicyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacypolicy is invalid. Received: " + tag);
        }
        case  40:  {
          if ("layout/fragment_privacypolicy_info_0".equals(tag)) {
            return new FragmentPrivacypolicyInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacypolicy_info is invalid. Received: " + tag);
        }
        // Index 41 builds PreviewBinding for the fragment_qr_reader layout, another class whose
        // name does not follow its layout.
        case  41:  {
          if ("layout/fragment_qr_reader_0".equals(tag)) {
            return new PreviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_reader is invalid. Received: " + tag);
        }
        case  42:  {
          if ("layout/fragment_remap_0".equals(tag)) {
            return new FragmentRemapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remap is invalid. Received: " + tag);
        }
        case  43:  {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  44:  {
          if ("layout/fragment_setup_video_0".equals(tag)) {
            return new FragmentSetupVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_video is invalid. Received: " + tag);
        }
        case  45:  {
          if ("layout/fragment_smart_0".equals(tag)) {
            return new FragmentSmartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart is invalid. Received: " + tag);
        }
        case  46:  {
          if ("layout/fragment_smart_init_0".equals(tag)) {
            return new FragmentSmartInitBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_init is invalid. Received: " + tag);
        }
        case  47:  {
          if ("layout/fragment_smart_mow_view_schedule_0".equals(tag)) {
            return new FragmentSmartMowViewScheduleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_mow_view_schedule is invalid. Received: " + tag);
        }
        case  48:  {
          if ("layout/fragment_software_update_0".equals(tag)) {
            return new FragmentSoftwareUpdateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_software_update is invalid. Received: " + tag);
        }
        case  49:  {
          if ("layout/fragment_start_update_0".equals(tag)) {
            return new FragmentStartUpdateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_update is invalid. Received: " + tag);
        }
        // This is the last case in this method, because getDataBinder sends indices of 51 and
        // above to the other switch.
        case  50:  {
          if ("layout/fragment_status_0".equals(tag)) {
            return new FragmentStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status is invalid. Received: " + tag);
        }
      }
    // Reached only for an index outside 1 to 50. Since getDataBinder sends just group 0 here, this
    // happens only if a lookup value has no case.
    return null;
  }

  /**
   * Handles local indices 51 to 64, using the same tag rule as createBindingUpTo50. Indices 65 to
   * 100 would also be routed here by getDataBinder. Until they get a case, they fall through to
   * null.
   */
  public final ViewDataBinding createBindingFrom51(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
      // An index such as 70 would fall in group 1 and arrive here, but with no case it would skip
      // the switch and return null.
      switch(localizedLayoutId) {
        case  51:  {
          if ("layout/fragment_support_0".equals(tag)) {
            return new FragmentSupportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
        }
        case  52:  {
          if ("layout/fragment_time_selection_slide_0".equals(tag)) {
            return new FragmentTimeSelectionSlideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_selection_slide is invalid. Received: " + tag);
        }
        case  53:  {
          if ("layout/fragment_weather_0".equals(tag)) {
            return new FragmentWeatherBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
        }
        case  54:  {
          if ("layout/fragment_weather_info_0".equals(tag)) {
            return new FragmentWeatherInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_info is invalid. Received: " + tag);
        }
        case  55:  {
          if ("layout/fragment_weather_smart_slide_0".equals(tag)) {
            return new FragmentWeatherSmartSlideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_smart_slide is invalid. Received: " + tag);
        }
        case  56:  {
          if ("layout/fragment_welcome_smart_slide_0".equals(tag)) {
            return new FragmentWelcomeSmartSlideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_smart_slide is invalid. Received: " + tag);
        }
        case  57:  {
          if ("layout/home_recycler_nav_button_0".equals(tag)) {
            return new HomeRecyclerNavButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_recycler_nav_button is invalid. Received: " + tag);
        }
        case  58:  {
          if ("layout/legal_bottom_sheet_0".equals(tag)) {
            return new LegalBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for legal_bottom_sheet is invalid. Received: " + tag);
        }
        case  59:  {
          if ("layout/location_item_0".equals(tag)) {
            return new LocationItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for location_item is invalid. Received: " + tag);
        }
        case  60:  {
          if ("layout/nav_header_main_0".equals(tag)) {
            return new NavHeaderMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
        case  61:  {
          if ("layout/schedule_bottom_sheet_0".equals(tag)) {
            return new ScheduleBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for schedule_bottom_sheet is invalid. Received: " + tag);
        }
        case  62:  {
          if ("layout/smart_bottom_action_sheet_0".equals(tag)) {
            return new SmartBottomActionSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_bottom_action_sheet is invalid. Received: " + tag);
        }
        // The tags for index 62 and index 63 differ only by the word action, and each must equal
        // its own literal exactly.
        case  63:  {
          if ("layout/smart_bottom_sheet_0".equals(tag)) {
            return new SmartBottomSheetBinding(bindingComponent, view);
          }
          // As in every case, a mismatched tag throws instead of returning null. getDataBinder
          // therefore fails loudly on a wrong tag but returns null quietly for an unknown layout
          // id.
          throw new IllegalArgumentException("The tag for smart_bottom_sheet is invalid. Received: " + tag);
        }
        // The tag "layout/activity_privacypolicy_0" here and the tag
        // "layout/activity_privacy_policy_0" in case 7 belong to two separate layouts and
        // bindings, so the two literals are not interchangeable.
        case  64:  {
          if ("layout/activity_privacypolicy_0".equals(tag)) {
            return new ActivityPrivacypolicyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacypolicy is invalid. Received: " + tag);
        }
      }
    // Null here means a group 1 index has no case. For callers of getDataBinder, this looks the same
    // as an unknown layout.
    return null;
  }

  /**
   * Bindings here are always made from a layout id, so no tag is looked up.
   */
  @Override
  public int getLayoutId(String tag) {
    // The result is 0 for every tag, including null, which is the same value the lookup table
    // gives for an unknown layout id.
    return 0;
  }

  /**
   * Gives no name for any binding id: localId is not read, and the result is null for every input.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
