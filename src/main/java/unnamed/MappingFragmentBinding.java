/*
 * Typed handles on the mapping screen's views: the two guidelines, the description and process
 * texts, the menu and map-now buttons, the mower image and the circular progress indicator. The
 * object bound to the layout is a MappingPresenter, not a view model: setPresenter is abstract,
 * getPresenter reads the field back, and inflate builds the concrete class from fragment_mapping
 * without a binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding of fragment_mapping (implementation: MappingProcessBinding).
 */
public abstract class MappingFragmentBinding extends ViewDataBinding {
    @NonNull public final TextView descriptionTextView;
    @NonNull public final Guideline guidelineButton2;
    @NonNull public final Guideline guidelineButtons;
    @NonNull public final AppCompatButton mapNowButton;
    @NonNull public final TextView mappingProcessTextview;
    @NonNull public final Button menuButton;
    @NonNull public final ImageView mowerImageView;
    @NonNull public final CircularProgressIndicator progressIndicator;

    /**
     * The field is named presenter rather than mViewModel, so an implementation of setPresenter
     * must write this field for getPresenter to see the value; it is null until then.
     */
    @Nullable protected MappingPresenter presenter;

    /**
     * Parameter order differs from field order: the two guidelines come first and the description
     * text third, so a subclass must pass the views in exactly this order; mixing up the two
     * Guideline or two TextView arguments compiles but swaps the views.
     */
    protected MappingFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            Guideline guidelineButton2, Guideline guidelineButtons, TextView descriptionTextView,
            Button menuButton, ImageView mowerImageView, AppCompatButton mapNowButton,
            CircularProgressIndicator progressIndicator, TextView mappingProcessTextview) {
        super(bindingComponent, root, localFieldCount);
        this.guidelineButton2 = guidelineButton2;
        this.guidelineButtons = guidelineButtons;
        this.descriptionTextView = descriptionTextView;
        this.menuButton = menuButton;
        this.mowerImageView = mowerImageView;
        this.mapNowButton = mapNowButton;
        this.progressIndicator = progressIndicator;
        this.mappingProcessTextview = mappingProcessTextview;
    }

    public abstract void setPresenter(@Nullable MappingPresenter presenter);

    @Nullable
    public MappingPresenter getPresenter() {
        return presenter;
    }

    @NonNull
    public static MappingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MappingFragmentBinding>inflateInternal(inflater, R.layout.fragment_mapping, root, attachToRoot, null);
    }
}
