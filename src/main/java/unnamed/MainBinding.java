/*
 * Typed handles on the main layout's drawer, navigation view, toolbar, its four buttons and the
 * status frame, all filled once through the constructor. getViewModel returns what an
 * implementation of setViewModel stores in mViewModel, so it is null until then. The class has no
 * inflate method of its own.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Binding of res/layout/activity_main.xml: toolbar, status frame, navigation frame and drawer.
 */
public abstract class MainBinding extends ViewDataBinding {
    @NonNull public final Button backButton;
    @NonNull public final DrawerLayout drawerLayout;
    @NonNull public final Guideline guideline;
    @NonNull public final ConstraintLayout mainLayout;
    @NonNull public final Button menuButton;
    @NonNull public final NavigationView navigationView;
    @NonNull public final Button privacyButton;
    @NonNull public final Button statusButton;
    @NonNull public final FrameLayout statusFrame;
    @NonNull public final Toolbar toolbar;
    @Bindable protected MainViewModel mViewModel;

    /**
     * The views are passed in alphabetical order of their field names; swapping two of the four
     * Button arguments would still compile but wire the wrong buttons.
     */
    protected MainBinding(Object bindingComponent, View root, int localFieldCount, Button backButton,
                          DrawerLayout drawerLayout, Guideline guideline, ConstraintLayout mainLayout, Button menuButton,
                          NavigationView navigationView, Button privacyButton, Button statusButton,
                          FrameLayout statusFrame, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.drawerLayout = drawerLayout;
        this.guideline = guideline;
        this.mainLayout = mainLayout;
        this.menuButton = menuButton;
        this.navigationView = navigationView;
        this.privacyButton = privacyButton;
        this.statusButton = statusButton;
        this.statusFrame = statusFrame;
        this.toolbar = toolbar;
    }

    /**
     * Left to the subclass; until it runs, getViewModel returns null.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }
}
