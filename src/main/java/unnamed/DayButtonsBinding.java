/*
 * Shows which of seven days are selected, plus two schedule headlines, bound to a
 * ScheduleViewModel. The constructor maps the inflated tree into a 21-slot array, hands the slots
 * to the superclass, clears view tags and marks everything dirty. Each update sets a bit in
 * mDirtyFlags and queues a rebind: setViewModel sets 0x2, a change of the observed day-selection
 * LiveData sets 0x1, and invalidateAll sets 0x4. executeBindings later takes and clears those bits
 * under the object lock and refreshes only what they cover: the days on any bit, the texts only on
 * 0x2 or 0x4.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bosch.indegoconnect.R;

import java.util.List;

public class DayButtonsBinding extends FragmentDaySelectionSlideBinding {
  /**
   * Null: no included layouts are mapped.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views located by id, each mapped to its slot in the bindings array; they fill slots 17 to 20,
   * slot 0 is the root, and slots 1 to 16 are the remaining ones passed to the superclass.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * The layout's root from slot 0, kept here rather than passed to the superclass.
   */
  public final ConstraintLayout mRootView;

  /**
   * Pending-change bits: 0x1 day-list value changed, 0x2 view model replaced, 0x4 full
   * invalidation. Every read and write happens inside synchronized (this), so a bit set while a
   * pass runs is not lost.
   */
  public long mDirtyFlags;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.day_selection_scroller, 17);
    sViewsWithIds.put(R.id.smart_day_descTxt, 18);
    sViewsWithIds.put(R.id.day_buttons_layout_m_f, 19);
    sViewsWithIds.put(R.id.day_buttons_layout_s_s, 20);
  }

  public DayButtonsBinding(DataBindingComponent bindingComponent, View root) {
    // 21 is one more than the highest slot, 20, so the array covers indices 0 to 20.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public DayButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observable local fields, matching the single LiveData registered at
    // slot 0 in executeBindings. Each cast assumes the view class at that slot, so a layout change
    // that alters a view's class makes this throw ClassCastException.
    super(bindingComponent, root, 1, (ConstraintLayout)bindings[19], (ConstraintLayout)bindings[20], (NestedScrollView)bindings[17], (ImageView)bindings[6], (TextView)bindings[11], (ImageView)bindings[2], (TextView)bindings[7], (ImageView)bindings[12], (TextView)bindings[14], (TextView)bindings[16], (TextView)bindings[18], (TextView)bindings[1], (ImageView)bindings[13], (TextView)bindings[15], (ImageView)bindings[5], (TextView)bindings[10], (ImageView)bindings[3], (TextView)bindings[8], (ImageView)bindings[4], (TextView)bindings[9]);
    // Starts with every bit set; invalidateAll at the end overwrites it with 4.
    this.mDirtyFlags = -1L;
    // The sixteen bound views and the root get their tags reset to null once stored in fields.
    this.day4Icon.setTag(null);
    this.day4Label.setTag(null);
    this.mRootView = (ConstraintLayout)bindings[0];
    this.mRootView.setTag(null);
    this.day0Icon.setTag(null);
    this.day0Label.setTag(null);
    this.day5Icon.setTag(null);
    this.day5Label.setTag(null);
    this.secondaryText.setTag(null);
    this.primaryText.setTag(null);
    this.day6Icon.setTag(null);
    this.day6Label.setTag(null);
    this.day3Icon.setTag(null);
    this.day3Label.setTag(null);
    this.day1Icon.setTag(null);
    this.day1Label.setTag(null);
    this.day2Icon.setTag(null);
    this.day2Label.setTag(null);
    // Links the root view to this binding so the binding can be looked up from the view.
    setRootTag(root);
    // Last step, so the first executeBindings refreshes every day and both texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment, not OR: bit 0x4 alone lies in both the 0x7 and 0x6 masks, so it is
      // enough to make the next pass redo days and texts.
      this.mDirtyFlags = 4L;
    }
    // Schedules executeBindings for later rather than running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from any change until executeBindings takes the bits.
      return (this.mDirtyFlags != 0L);
    } 
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observable this binding registers, the day-selection LiveData; any other
    // slot reports no change.
    if (localFieldId != 0)
      return false; 
    return onChangeViewModelLiveData((LiveData)object, fieldId);
  }

  @Override
  public void setViewModel(ScheduleViewModel viewModel) {
    // The field is written outside the lock; only the flag bit is updated under it.
    this.mViewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  /**
   * Only fieldId 0 counts: it sets bit 0x1 and returns true, so the next pass refreshes the days
   * but not the texts; any other fieldId returns false and leaves the flags untouched.
   */
  public final boolean onChangeViewModelLiveData(LiveData localFieldId, int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
      return true;
    } 
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and zeroing the bits in one locked step means a change flagged during the pass sets
      // new bits for a later pass instead of being wiped.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    String secondaryTxtViewAndroidStringSmartModeTimeScheduleActivaGroupsDescriptionInverseBinding = null;
    List<Boolean> viewModelLiveDataGetValueJavaUtilList = null;
    Drawable day4IconAndroidDrawableDayGreenDayWhiteInverseBinding = null;
    int day4LabelAndroidColorWhiteAndroidColorBlackInverseBinding = 0;
    Drawable day0IconAndroidDrawableDayGreenDayWhiteInverseBinding = null;
    String primaryTxtViewAndroidStringSmartModeTimeSchedulePutActivaInverseBinding = null;
    int day0LabelAndroidColorWhiteAndroidColorBlackInverseBinding = 0;
    Drawable day5IconAndroidDrawableDayGreenDayWhiteInverseBinding = null;
    int day5LabelAndroidColorWhiteAndroidColorBlackInverseBinding = 0;
    Drawable day6IconAndroidDrawableDayGreenDayWhiteInverseBinding = null;
    int day6LabelAndroidColorWhiteAndroidColorBlackInverseBinding = 0;
    Drawable day3IconAndroidDrawableDayGreenDayWhiteInverseBinding = null;
    int day3LabelAndroidColorWhiteAndroidColorBlackInverseBinding = 0;
    Drawable day1IconAndroidDrawableDayGreenDayWhiteInverseBinding = null;
    int day1LabelAndroidColorWhiteAndroidColorBlackInverseBinding = 0;
    Drawable day2IconAndroidDrawableDayGreenDayWhiteInverseBinding = null;
    int day2LabelAndroidColorWhiteAndroidColorBlackInverseBinding = 0;
    // Read once into a local so the whole pass works with one view model even if setViewModel runs
    // meanwhile.
    ScheduleViewModel viewModel = this.mViewModel;
    Boolean viewModelDeterminatedDay0InValue = null;
    Boolean viewModelDeterminatedDay5InValue = null;
    Boolean viewModelDeterminatedDay1InValue = null;
    Boolean viewModelDeterminatedDay2InValue = null;
    Boolean viewModelDeterminatedDay4InValue = null;
    Boolean viewModelDeterminatedDay3InValue = null;
    Boolean viewModelDeterminatedDay6InValue = null;
    // Any of the three bits lands here: flags 0x1 after a list change, 0x2 after a new view model
    // or 0x4 after invalidateAll all recompute the seven days.
    if ((dirtyFlags & 0x7L) != 0L) {
      LiveData list;

      if (viewModel != null) {
        // Fetched again each pass because a new view model can hold a different LiveData.
        list = viewModel.getDaySelection();
      } else {
        list = null;
      }
      // Points the slot 0 observer at the current LiveData, dropping the one from a previous view
      // model; with null, nothing stays observed.
      updateLiveDataRegistration(0, list);
      if (list != null)
        viewModelLiveDataGetValueJavaUtilList = (List<Boolean>)list.getValue();
      // getFromList yields null for an index past the list's end, so a list of three entries
      // leaves days 3 to 6 null.
      if (viewModelLiveDataGetValueJavaUtilList != null) {
        viewModelDeterminatedDay6InValue = ViewDataBinding.getFromList(viewModelLiveDataGetValueJavaUtilList, 6);
        viewModelDeterminatedDay2InValue = ViewDataBinding.getFromList(viewModelLiveDataGetValueJavaUtilList, 2);
        viewModelDeterminatedDay5InValue = ViewDataBinding.getFromList(viewModelLiveDataGetValueJavaUtilList, 5);
        viewModelDeterminatedDay1InValue = ViewDataBinding.getFromList(viewModelLiveDataGetValueJavaUtilList, 1);
        viewModelDeterminatedDay4InValue = ViewDataBinding.getFromList(viewModelLiveDataGetValueJavaUtilList, 4);
        viewModelDeterminatedDay0InValue = ViewDataBinding.getFromList(viewModelLiveDataGetValueJavaUtilList, 0);
        viewModelDeterminatedDay3InValue = ViewDataBinding.getFromList(viewModelLiveDataGetValueJavaUtilList, 3);
      } 
      // safeUnbox turns null into false, so a missing view model, a null list value or a short
      // list all show the affected days unselected. Example: a list of true, false, true marks
      // only days 0 and 2 selected and days 1 and 3 to 6 unselected.
      boolean viewModelDeterminatedDay6InJavaLangBooleanBooleanBoolean = ViewDataBinding.safeUnbox(viewModelDeterminatedDay6InValue);
      boolean viewModelDeterminatedDay2InJavaLangBooleanBooleanBoolean = ViewDataBinding.safeUnbox(viewModelDeterminatedDay2InValue);
      boolean viewModelDeterminatedDay5InJavaLangBooleanBooleanBoolean = ViewDataBinding.safeUnbox(viewModelDeterminatedDay5InValue);
      boolean viewModelDeterminatedDay1InJavaLangBooleanBooleanBoolean = ViewDataBinding.safeUnbox(viewModelDeterminatedDay1InValue);
      boolean viewModelDeterminatedDay4InJavaLangBooleanBooleanBoolean = ViewDataBinding.safeUnbox(viewModelDeterminatedDay4InValue);
      boolean viewModelDeterminatedDay0InJavaLangBooleanBooleanBoolean = ViewDataBinding.safeUnbox(viewModelDeterminatedDay0InValue);
      boolean viewModelDeterminatedDay3InJavaLangBooleanBooleanBoolean = ViewDataBinding.safeUnbox(viewModelDeterminatedDay3InValue);
      if ((dirtyFlags & 0x7L) != 0L)
        dirtyFlags |= viewModelDeterminatedDay6InJavaLangBooleanBooleanBoolean ? 269484032L : 134742016L;
      if ((dirtyFlags & 0x7L) != 0L)
        dirtyFlags |= viewModelDeterminatedDay2InJavaLangBooleanBooleanBoolean ? 1073741840L : 536870920L;
      if ((dirtyFlags & 0x7L) != 0L)
        dirtyFlags |= viewModelDeterminatedDay5InJavaLangBooleanBooleanBoolean ? 262400L : 131200L;
      if ((dirtyFlags & 0x7L) != 0L)
        dirtyFlags |= viewModelDeterminatedDay1InJavaLangBooleanBooleanBoolean ? 20971520L : 10485760L;
      if ((dirtyFlags & 0x7L) != 0L)
        dirtyFlags |= viewModelDeterminatedDay4InJavaLangBooleanBooleanBoolean ? 67112960L : 33556480L;
      if ((dirtyFlags & 0x7L) != 0L)
        dirtyFlags |= viewModelDeterminatedDay0InJavaLangBooleanBooleanBoolean ? 66560L : 33280L;
      if ((dirtyFlags & 0x7L) != 0L)
        dirtyFlags |= viewModelDeterminatedDay3InJavaLangBooleanBooleanBoolean ? 16448L : 8224L;
      // Selected days get a green button with white text, the others a white button with black text
      if (viewModelDeterminatedDay6InJavaLangBooleanBooleanBoolean) {
        // Each color is looked up through the label it will be applied to.
        day6LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day6Label, R.color.white);
      } else {
        day6LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day6Label, R.color.black);
      } 
      if (viewModelDeterminatedDay6InJavaLangBooleanBooleanBoolean) {
        day6IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day6Icon.getContext(), R.drawable.day_green);
      } else {
        day6IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day6Icon.getContext(), R.drawable.day_white);
      } 
      if (viewModelDeterminatedDay2InJavaLangBooleanBooleanBoolean) {
        day2IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day2Icon.getContext(), R.drawable.day_green);
      } else {
        day2IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day2Icon.getContext(), R.drawable.day_white);
      }
      if (viewModelDeterminatedDay2InJavaLangBooleanBooleanBoolean) {
        day2LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day2Label, R.color.white);
      } else {
        day2LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day2Label, R.color.black);
      } 
      if (viewModelDeterminatedDay5InJavaLangBooleanBooleanBoolean) {
        day5LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day5Label, R.color.white);
      } else {
        day5LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day5Label, R.color.black);
      } 
      if (viewModelDeterminatedDay5InJavaLangBooleanBooleanBoolean) {
        day5IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day5Icon.getContext(), R.drawable.day_green);
      } else {
        day5IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day5Icon.getContext(), R.drawable.day_white);
      } 
      if (viewModelDeterminatedDay1InJavaLangBooleanBooleanBoolean) {
        day1IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day1Icon.getContext(), R.drawable.day_green);
      } else {
        day1IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day1Icon.getContext(), R.drawable.day_white);
      } 
      if (viewModelDeterminatedDay1InJavaLangBooleanBooleanBoolean) {
        day1LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day1Label, R.color.white);
      } else {
        day1LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day1Label, R.color.black);
      } 
      if (viewModelDeterminatedDay4InJavaLangBooleanBooleanBoolean) {
        day4LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day4Label, R.color.white);
      } else {
        day4LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day4Label, R.color.black);
      } 
      if (viewModelDeterminatedDay4InJavaLangBooleanBooleanBoolean) {
        day4IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day4Icon.getContext(), R.drawable.day_green);
      } else {
        day4IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day4Icon.getContext(), R.drawable.day_white);
      } 
      if (viewModelDeterminatedDay0InJavaLangBooleanBooleanBoolean) {
        day0IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day0Icon.getContext(), R.drawable.day_green);
      } else {
        day0IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day0Icon.getContext(), R.drawable.day_white);
      } 
      if (viewModelDeterminatedDay0InJavaLangBooleanBooleanBoolean) {
        day0LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day0Label, R.color.white);
      } else {
        day0LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day0Label, R.color.black);
      } 
      if (viewModelDeterminatedDay3InJavaLangBooleanBooleanBoolean) {
        day3IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day3Icon.getContext(), R.drawable.day_green);
      } else {
        day3IconAndroidDrawableDayGreenDayWhiteInverseBinding = AppCompatResources.getDrawable(this.day3Icon.getContext(), R.drawable.day_white);
      } 
      if (viewModelDeterminatedDay3InJavaLangBooleanBooleanBoolean) {
        day3LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day3Label, R.color.white);
      } else {
        day3LabelAndroidColorWhiteAndroidColorBlackInverseBinding = ViewDataBinding.getColorFromResource(this.day3Label, R.color.black);
      } 
    } 
    // Mask 0x6 leaves out 0x1, so a day-list change alone keeps the texts: flags 0x1 give 0x1 &
    // 0x6 = 0 and skip this block.
    if ((dirtyFlags & 0x6L) != 0L) {
      String scheduleTypeString = null;
      if (viewModel != null)
        scheduleTypeString = viewModel.getScheduleType();
      // Both headlines format the same schedule type into their own string resource.
      secondaryTxtViewAndroidStringSmartModeTimeScheduleActivaGroupsDescriptionInverseBinding = this.secondaryText.getResources().getString(R.string.smart_schedule_secondary, new Object[] { scheduleTypeString });
      primaryTxtViewAndroidStringSmartModeTimeSchedulePutActivaInverseBinding = this.primaryText.getResources().getString(R.string.smart_schedule_primary, new Object[] { scheduleTypeString });
    } 
    // Same 0x7 test as the computing block, so the views only receive values computed in this pass
    // and never the initial nulls and zeros.
    if ((dirtyFlags & 0x7L) != 0L) {
      ImageViewBindingAdapter.setImageDrawable(this.day4Icon, day4IconAndroidDrawableDayGreenDayWhiteInverseBinding);
      this.day4Label.setTextColor(day4LabelAndroidColorWhiteAndroidColorBlackInverseBinding);
      ImageViewBindingAdapter.setImageDrawable(this.day0Icon, day0IconAndroidDrawableDayGreenDayWhiteInverseBinding);
      this.day0Label.setTextColor(day0LabelAndroidColorWhiteAndroidColorBlackInverseBinding);
      ImageViewBindingAdapter.setImageDrawable(this.day5Icon, day5IconAndroidDrawableDayGreenDayWhiteInverseBinding);
      this.day5Label.setTextColor(day5LabelAndroidColorWhiteAndroidColorBlackInverseBinding);
      ImageViewBindingAdapter.setImageDrawable(this.day6Icon, day6IconAndroidDrawableDayGreenDayWhiteInverseBinding);
      this.day6Label.setTextColor(day6LabelAndroidColorWhiteAndroidColorBlackInverseBinding);
      ImageViewBindingAdapter.setImageDrawable(this.day3Icon, day3IconAndroidDrawableDayGreenDayWhiteInverseBinding);
      this.day3Label.setTextColor(day3LabelAndroidColorWhiteAndroidColorBlackInverseBinding);
      ImageViewBindingAdapter.setImageDrawable(this.day1Icon, day1IconAndroidDrawableDayGreenDayWhiteInverseBinding);
      this.day1Label.setTextColor(day1LabelAndroidColorWhiteAndroidColorBlackInverseBinding);
      ImageViewBindingAdapter.setImageDrawable(this.day2Icon, day2IconAndroidDrawableDayGreenDayWhiteInverseBinding);
      this.day2Label.setTextColor(day2LabelAndroidColorWhiteAndroidColorBlackInverseBinding);
    } 
    // Same 0x6 test as where the texts were built, for the same reason.
    if ((dirtyFlags & 0x6L) != 0L) {
      TextViewBindingAdapter.setText(this.secondaryText, secondaryTxtViewAndroidStringSmartModeTimeScheduleActivaGroupsDescriptionInverseBinding);
      TextViewBindingAdapter.setText(this.primaryText, primaryTxtViewAndroidStringSmartModeTimeSchedulePutActivaInverseBinding);
    } 
  }
}
