/*
 * Declares the abstract binding for the day selection slide: it holds the layout's views as public
 * final fields and keeps the bound ScheduleViewModel. A concrete subclass fills the fields through
 * the protected constructor and supplies setViewModel, while setVariable sends the generic
 * BR.viewModel slot to that method. The static inflate method inflates the slide's layout and
 * returns the concrete binding as this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.BR;
import com.bosch.indegoconnect.R;

/**
 * Binding of fragment_day_selection_slide, the smart setup slide of the mowing days: a button of
 * icon and label for each weekday, day0 = Monday to day6 = Sunday. DayButtonsBinding implements it.
 */
public abstract class FragmentDaySelectionSlideBinding extends ViewDataBinding {
    /**
     * The two button containers and the scroller are assigned by name in the constructor; the
     * parameter order does not follow the day numbers, so a subclass must pass each view in the
     * matching position.
     */
    @NonNull public final ConstraintLayout dayButtonsLayoutMF;
    @NonNull public final ConstraintLayout dayButtonsLayoutSS;
    @NonNull public final NestedScrollView daySelectionScroller;
    @NonNull public final ImageView day4Icon;
    @NonNull public final TextView day4Label;
    @NonNull public final ImageView day0Icon;
    @NonNull public final TextView day0Label;
    @NonNull public final ImageView day5Icon;
    @NonNull public final TextView day5Label;
    @NonNull public final TextView secondaryText;
    @NonNull public final TextView smartDayDescTxt;
    @NonNull public final TextView primaryText;
    @NonNull public final ImageView day6Icon;
    @NonNull public final TextView day6Label;
    @NonNull public final ImageView day3Icon;
    @NonNull public final TextView day3Label;
    @NonNull public final ImageView day1Icon;
    @NonNull public final TextView day1Label;
    @NonNull public final ImageView day2Icon;
    @NonNull public final TextView day2Label;

    /**
     * Set by the subclass's setViewModel and read back through getViewModel; null until a model is
     * bound.
     */
    @Nullable protected ScheduleViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
     * register.
     */
    protected FragmentDaySelectionSlideBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout dayButtonsLayoutMF, ConstraintLayout dayButtonsLayoutSS, NestedScrollView daySelectionScroller,
            ImageView day4Icon, TextView day4Label, ImageView day0Icon, TextView day0Label, ImageView day5Icon, TextView day5Label,
            TextView secondaryText, TextView smartDayDescTxt, TextView primaryText, ImageView day6Icon, TextView day6Label,
            ImageView day3Icon, TextView day3Label, ImageView day1Icon, TextView day1Label, ImageView day2Icon, TextView day2Label) {
        super(bindingComponent, root, localFieldCount);
        this.dayButtonsLayoutMF = dayButtonsLayoutMF;
        this.dayButtonsLayoutSS = dayButtonsLayoutSS;
        this.daySelectionScroller = daySelectionScroller;
        this.day4Icon = day4Icon;
        this.day4Label = day4Label;
        this.day0Icon = day0Icon;
        this.day0Label = day0Label;
        this.day5Icon = day5Icon;
        this.day5Label = day5Label;
        this.secondaryText = secondaryText;
        this.smartDayDescTxt = smartDayDescTxt;
        this.primaryText = primaryText;
        this.day6Icon = day6Icon;
        this.day6Label = day6Label;
        this.day3Icon = day3Icon;
        this.day3Label = day3Label;
        this.day1Icon = day1Icon;
        this.day1Label = day1Label;
        this.day2Icon = day2Icon;
        this.day2Label = day2Label;
    }

    /**
     * Each subclass decides what storing a model marks dirty and which rebinds it requests.
     */
    public abstract void setViewModel(@Nullable ScheduleViewModel viewModel);

    @Nullable
    public ScheduleViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is handled; any other id returns false, which tells the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((ScheduleViewModel) variable);
            return true;
        }
        return false;
    }

    @NonNull
    public static FragmentDaySelectionSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // No DataBindingComponent is passed; the concrete class returned is the one chosen for
        // this layout id.
        return ViewDataBinding.<FragmentDaySelectionSlideBinding>inflateInternal(inflater, R.layout.fragment_day_selection_slide, root, attachToRoot, null);
    }
}
