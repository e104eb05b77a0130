/*
 * Hosts the main screen: a toolbar, a navigation drawer, a status frame and a navigation frame
 * into which injected fragment instances are swapped. navigateTo replaces the fragment in the
 * navigation frame for a MainDestination, names the back-stack entry after the enum constant, sets
 * the toolbar title and, for every destination but OPERATE, switches the layout to
 * scheduleConstraints. onBackPressed reads those entry names to choose the previous title, pop one
 * or all entries and restore mainConstraints. A back-stack listener keeps the toolbar icon in
 * step, animating it between drawer and arrow and sending its click either back or to the drawer.
 * Intent extras from onNewIntent or the launching intent wait in pendingExtras and become a
 * navigation on resume.
 */
package com.bosch.indegoconnect.ui.main;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.TransitionManager;

import com.bosch.indegoconnect.R;
import com.bosch.indegoconnect.ui.privacypolicy.PrivacyPolicyActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.android.AndroidInjection;
import kotlin.jvm.JvmClassMappingKt;

import unnamed.AlertsFragment;
import unnamed.BrandConfig;
import unnamed.CalendarFragment;
import unnamed.LocationPickerFragment;
import unnamed.MainBinding;
import unnamed.MainViewModel;
import unnamed.MapFragment;
import unnamed.MappingFragment;
import unnamed.MowerStatusFragment;
import unnamed.OperateFragment;
import unnamed.PairingDoneFragment;
import unnamed.PairingFragment;
import unnamed.PinSetupFragment;
import unnamed.PolicyDialogBinding;
import unnamed.QrCodeReaderFragment;
import unnamed.ScheduleSlotFragment;
import unnamed.SetupFragment;
import unnamed.ShopFragment;
import unnamed.SmartScheduleFragment;
import unnamed.WeatherTabsFragment;

/**
 * The activity is the drawer's item listener itself: a selected item id is handed to the view
 * model and the drawer is closed.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Each constant's name, from toString, becomes the back-stack entry name. titleResourceFor,
     * onBackPressed and onRequestPermissionsResult match against those names, so renaming a
     * constant changes what they recognise.
     */
    public enum MainDestination {
        OPERATE,
        SCHEDULE,
        SCHEDULE_SLOT,
        ALERTS,
        MAP,
        SHOP,
        WEATHER,
        SETUP,
        PAIRING,
        PAIRING_DONE,
        QR_CODE_READER,
        PIN_SETUP,
        MAPPING,
        CALENDAR,
        SMARTMOWING
    }

    /**
     * All transactions, back-stack queries and the back-stack listener go through this single
     * injected manager instead of getSupportFragmentManager.
     */
    @Inject @Named("main_activity_fragment_manager") public FragmentManager fragmentManager;

    @Inject public MainViewModel mainViewModel;

    /**
     * These instances are reused on every navigation: navigateTo always puts the same object in
     * the frame for a destination, and it only overwrites a fragment's arguments when a non-null
     * bundle is passed, so a null bundle leaves earlier arguments in place.
     */
    @Inject public MowerStatusFragment statusFragment;
    @Inject public NavigationFragment homeFragment;
    @Inject public OperateFragment operateFragment;
    @Inject public AlertsFragment alertsFragment;
    @Inject public ScheduleSlotFragment scheduleSlotFragment;
    @Inject public ScheduleFragment scheduleFragment;
    @Inject public LocationPickerFragment locationFragment;
    @Inject public WeatherTabsFragment weatherFragment;
    @Inject public MapFragment mapFragment;
    @Inject public ShopFragment shopFragment;
    @Inject public MappingFragment mappingFragment;
    @Inject public SetupFragment setupFragment;
    @Inject public PairingFragment pairingFragment;
    @Inject public PairingDoneFragment pairingDoneFragment;
    @Inject public QrCodeReaderFragment qrCodeReaderFragment;
    @Inject public PinSetupFragment pinSetupFragment;
    @Inject public CalendarFragment calendarFragment;
    @Inject public SmartScheduleFragment smartMowingFragment;

    /**
     * Toolbar icon whose progress runs from 0, the drawer icon, to 1, the back arrow; setBackArrow
     * animates it.
     */
    public DrawerArrowDrawable navIconDrawable;
    public MainBinding binding;
    /**
     * The state the last arrow animation moved to; setBackArrow compares against it so a repeated
     * request does not restart the animation.
     */
    public boolean arrowShown = false;

    /**
     * Extras waiting to be acted on. onNewIntent and onResume set it, onResume hands it to
     * handleIntentExtras, and that method clears it once it has navigated.
     */
    public Bundle pendingExtras;

    /**
     * mainConstraints holds the home arrangement as inflated and is applied again whenever back
     * navigation reaches home; scheduleConstraints is the same layout with the guideline moved to
     * 0 and is applied by navigateTo for every destination except OPERATE.
     */
    public ConstraintSet mainConstraints;
    public ConstraintSet scheduleConstraints;
    public ConstraintSet calendarConstraints;

    /**
     * Handles the two items of the delete menu. When the alerts list is not visible, either item
     * just clears the toolbar menu through postMenuUpdate(false) and still reports the event as
     * handled. Any other item id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.action_delete:
                if (alertsFragment.isVisible()) {
                    alertsFragment.deleteSelectedAlerts();
                    handled = true;
                } else {
                    postMenuUpdate(false);
                    handled = true;
                }
                break;

            case R.id.action_select_all:
                if (alertsFragment.isVisible()) {
                    alertsFragment.selectAllAlerts();
                    handled = true;
                } else {
                    postMenuUpdate(false);
                    handled = true;
                }
                break;
        }
        if (!handled) {
            return (super.onOptionsItemSelected(item));
        }
        return handled;
    }

    /**
     * Order matters: injection must run before setContentView and setViewModel because both use
     * injected fields, and the constraint sets can only be built once the layout is inflated, so
     * setupConstraintSets comes last but one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Passing null rather than savedInstanceState means no saved fragment state is restored,
        // so the status and home fragments added below are always the freshly injected ones.
        super.onCreate(null);

        AndroidInjection.inject(this);

        // A boolean resource decides whether the device configuration is locked to portrait.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setViewModel(mainViewModel);

        // On the alternate brand the toolbar carries no title text; the same flag is checked
        // wherever a title is set later on.
        Boolean miimo = BrandConfig.isAlternateBrand;
        if(miimo){
            binding.toolbar.setTitle("");
        }
        
        setSupportActionBar(binding.toolbar);

        binding.backButton.setOnClickListener(this::onScheduleBackClick);
        binding.menuButton.setOnClickListener(this::onMenuButtonClick);
        binding.statusButton.setOnClickListener(this::onStatusButtonClick);
        binding.privacyButton.setOnClickListener(this::onPrivacyButtonClick);

        navIconDrawable = new DrawerArrowDrawable(binding.toolbar.getContext());
        binding.toolbar.setNavigationIcon(navIconDrawable);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationIconClick);

        // From here on every back-stack change decides the navigation icon and its click target
        // afresh.
        fragmentManager.addOnBackStackChangedListener(this::updateNavigationListener);

        // show the default fragments
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.main_status_frame, statusFragment);
        transaction.add(R.id.main_navigation_frame, homeFragment);
        // commit is asynchronous, so the two default fragments are attached on a later main-thread
        // pass, not by the time onCreate returns.
        transaction.commit();

        //
        // Navigation drawer
        //
        binding.navigationView.setNavigationItemSelectedListener(this);
        // The model code chooses the drawer header image. Example: code "500" takes its own
        // drawable and a 1.71:1 ratio; a code matching no case keeps the layout's image but still
        // gets 1.71:1; code "R" only swaps the image and leaves the header's constraints as they
        // are.
        String modelCode = mainViewModel.getModelCode();

        // Change the menu header image according to model code, except for indego R
        if (!modelCode.equals("R")) {

            View headerView = binding.navigationView.getHeaderView(0);
            ImageView menuMowerImage = headerView.findViewById(R.id.menu_mower_image);
            ConstraintLayout constraintLayout = headerView.findViewById(R.id.nav_constraint);
            ConstraintSet constraints = new ConstraintSet();

            // Cloning copies the header's current constraints, so applying the set afterwards
            // changes only the image's dimension ratio.
            constraints.clone(constraintLayout);

            if(miimo) {
                menuMowerImage.setImageResource(R.drawable.img_mower);
                // A dimension ratio written as width:height, so the image is 1.62 times as wide as
                // it is tall.
                constraints.setDimensionRatio(R.id.menu_mower_image, "1.62:1");
            } else {
                switch (modelCode) {
                    case "S":
                        menuMowerImage.setImageResource(R.drawable.indego_s);
                        break;
                    case "M":
                        menuMowerImage.setImageResource(R.drawable.indego_m);
                        break;
                    case "SP":
                        menuMowerImage.setImageResource(R.drawable.indego_sp);
                        break;
                    case "500":
                        menuMowerImage.setImageResource(R.drawable.indego_500);
                        break;
                    case "700":
                        menuMowerImage.setImageResource(R.drawable.indego_700);
                        break;
                }
                constraints.setDimensionRatio(R.id.menu_mower_image, "1.71:1");
            }
            constraints.applyTo(constraintLayout);
        } else {
            View headerView = binding.navigationView.getHeaderView(0);
            ImageView menuMowerImage = headerView.findViewById(R.id.menu_mower_image);
            menuMowerImage.setImageResource(R.drawable.indego_r);
        }

        // Must follow setContentView, because each set clones binding.mainLayout as it was
        // inflated.
        setupConstraintSets();
        // Reports the screen view to the view model with the simple class name and the class as a
        // Kotlin class reference.
        mainViewModel.trackScreen(getClass().getSimpleName(), JvmClassMappingKt.getKotlinClass(getClass()));
    }

    /**
     * Only stores the new extras; onResume, which follows, acts on them. getIntent() keeps
     * returning the original intent.
     */
    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        pendingExtras = newIntent.getExtras();
    }

    /**
     * register and unregister pair with start and stop, so the view model holds this activity only
     * between the two.
     */
    @Override
    public void onStart() {
        super.onStart();
        mainViewModel.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mainViewModel.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Extras still on the launching intent replace what onNewIntent stored, because
        // onNewIntent does not replace getIntent(). They are taken off the intent, so they are
        // acted on once.
        if (getIntent().getExtras() != null) {
            pendingExtras = getIntent().getExtras();
            getIntent().replaceExtras((Bundle) null);
        }

        // Runs on every resume; handleIntentExtras clears pendingExtras once it has acted on them.
        handleIntentExtras(pendingExtras);
    }

    /**
     * The result is passed on only when the top back-stack entry is named PAIRING, so the pairing
     * fragment sees permission results only while its screen is on top.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String lastFragment =
            fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();

        if(lastFragment.equals(MainDestination.PAIRING.toString())) {
            pairingFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Request code 101 ending in RESULT_CANCELED goes back as if the back key were pressed; other
     * non-OK results for 101 are ignored. A RESULT_OK for request code 846 is handed to
     * setupFragment with its data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 101  && resultCode != RESULT_OK) {
            if (resultCode == RESULT_CANCELED ) {
                onBackPressed();
            }
        }

        if(resultCode == RESULT_OK && requestCode == 846) {
            setupFragment.onActivityResult(resultCode, data);
        }
    }

    /**
     * Runs on each back-stack change: with any entry on the stack the icon becomes an arrow that
     * goes back, with none it returns to the drawer icon that opens the drawer.
     */
    private void updateNavigationListener() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            setBackArrow(true);
            binding.toolbar.setNavigationOnClickListener(this::onBackArrowClick);
        } else {
            setBackArrow(false);
            binding.toolbar.setNavigationOnClickListener(this::openDrawerClick);
        }
    }

    private void onBackArrowClick(View view) {
        onBackPressed();
    }

    private void openDrawerClick(View view) {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    // -----------------------------------------------------------------------------------
    //
    // UI Callbacks

    private void onScheduleBackClick(View view) {
        // The back button is made visible only for SCHEDULE_SLOT, so its click closes that slot
        // screen.
        scheduleSlotFragment.closeSlot();
    }


    /**
     * navigateTo shows the menu button only for CALENDAR and SMARTMOWING, so a click opens the
     * options sheet of whichever of those is visible and does nothing otherwise.
     */
    private void onMenuButtonClick(View view) {
        if (calendarFragment.isVisible()) {
            calendarFragment.showOptionsSheet();
        } else if (smartMowingFragment.isVisible()) {
            smartMowingFragment.showSmartSheet();
        }
    }

    /**
     * The map gets the click first when it is visible; the status fragment gets it only when the
     * map is not.
     */
    private void onStatusButtonClick(View view) {
        if (mapFragment.isVisible()) {
            mapFragment.onStatusClick();
        } else if (statusFragment.isVisible()) {
            statusFragment.onStatusClick();
        }
    }

    /**
     * The local binding hides the activity's field of the same name. The sheet content is inflated
     * without a parent view, and its button opens the privacy policy screen.
     */
    private void onPrivacyButtonClick(View v) {
        PolicyDialogBinding binding = PolicyDialogBinding.inflate(getLayoutInflater(), null, false);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        binding.privacyPolicyButton.setOnClickListener(view -> onPrivacyClick(dialog, view));
    }

    /**
     * Starts the policy screen and then hides the sheet behind it.
     */
    private void onPrivacyClick(BottomSheetDialog dialog, View v) {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
        dialog.hide();
    }

    /**
     * Listener set in onCreate; updateNavigationListener replaces it on the first back-stack
     * change.
     */
    private void onNavigationIconClick(View view) {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    // -----------------------------------------------------------------------------------
    //
    // UI Updates

    private void updateMenu(Boolean show) {
        // true inflates the delete menu into the toolbar, false removes every item from it;
        // postMenuUpdate is the only caller.
        if (show) {
            binding.toolbar.inflateMenu(R.menu.main_delete);
        } else {
            binding.toolbar.getMenu().clear();
        }
    }

    /**
     * Posting through runOnUiThread lets callers on other threads change the menu; on the main
     * thread the update runs straight away.
     */
    public void postMenuUpdate(Boolean show) {
        runOnUiThread(() -> updateMenu(show));
    }

    // -----------------------------------------------------------------------------------
    //
    // Back stack manipulation

    @Override
    public void onBackPressed() {

        // An empty back stack leaves the back key to the superclass. Otherwise the top entry
        // decides: SCHEDULE_SLOT returns to the calendar's controls, CALENDAR, SMARTMOWING or
        // SCHEDULE pop the whole stack back to home, and anything else pops one entry. The new
        // title comes from the entry just below the top.
        int backStackCount = fragmentManager.getBackStackEntryCount();

        if (backStackCount > 0) {
            FragmentManager.BackStackEntry lastEntry = fragmentManager.getBackStackEntryAt(backStackCount - 1);

            // Removing the only entry returns to home, so the home layout and status frame are
            // restored with an animated transition. OPERATE is exempt because navigateTo neither
            // hides the status frame nor applies scheduleConstraints for it.
            if (backStackCount == 1 && !MainDestination.OPERATE.toString().equals(lastEntry.getName())) {

                TransitionManager.beginDelayedTransition(binding.mainLayout);
                mainConstraints.applyTo(binding.mainLayout);
                binding.statusFrame.setVisibility(View.VISIBLE);
            }

            // Leaving the slot screen restores the calendar's controls and title: back button
            // hidden, menu button shown.
            if (MainDestination.SCHEDULE_SLOT.toString().equals(lastEntry.getName())) {
                scheduleSlotFragment.onBackNavigation();
                binding.backButton.setVisibility(View.GONE);
                binding.menuButton.setVisibility(View.VISIBLE);
                binding.toolbar.setTitle(R.string.calendar);
            } else if (backStackCount - 1 > 0) {
                int titleId =
                    titleResourceFor(fragmentManager.getBackStackEntryAt(backStackCount - 2).getName());

                String title = getString(titleId);
                if(titleId == R.string.schedule) {
                    title = BrandConfig.isAlternateBrand ? "" : getString(R.string.indego);
                }

                if (title.contains("%s")) {
                    title = getString(titleId, BrandConfig.isAlternateBrand ? "Miimo" : "Indego");
                }

                binding.toolbar.setTitle(title);
            } else {
                binding.toolbar.setTitle(BrandConfig.isAlternateBrand ? "" : getString(R.string.indego));
                mainViewModel.setNavigationVisibility(View.VISIBLE);
            }

            // These three screens clear the whole stack rather than one entry, refreshing the
            // calendar or reloading smart data first. Example: [SCHEDULE, CALENDAR] has a count of
            // 2, the loop pops twice and home is shown with its layout, status frame and hidden
            // menu button.
            if (MainDestination.CALENDAR.toString().equals(lastEntry.getName()) || MainDestination.SMARTMOWING.toString().equals(lastEntry.getName()) || MainDestination.SCHEDULE.toString().equals(lastEntry.getName())) {

                if (MainDestination.CALENDAR.toString().equals(lastEntry.getName())) {
                    calendarFragment.refreshCalendar();
                }

                if (MainDestination.SMARTMOWING.toString().equals(lastEntry.getName())) {
                    smartMowingFragment.reloadSmartData();
                }

                // popBackStackImmediate removes one entry synchronously, so backStackCount passes
                // empty the stack entirely.
                for (int i = 0; i < backStackCount; i++) {
                    fragmentManager.popBackStackImmediate();
                }

                TransitionManager.beginDelayedTransition(binding.mainLayout);
                mainConstraints.applyTo(binding.mainLayout);
                binding.statusFrame.setVisibility(View.VISIBLE);
                binding.menuButton.setVisibility(View.GONE);

                if(BrandConfig.isAlternateBrand) {
                    mainViewModel.setNavigationVisibility(View.VISIBLE);
                    binding.toolbar.setTitle("");
                }

            } else {
                // The ordinary case: one entry is popped synchronously, bringing back the fragment
                // beneath it.
                fragmentManager.popBackStackImmediate();
            }

            // Back at home: the status fragment stayed in its own frame through the pop, so its
            // onResume is called directly, and the privacy button is hidden.
            if (backStackCount == 1) {
                statusFragment.onResume();
                binding.privacyButton.setVisibility(View.GONE);
            }

            setBackArrow(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the toolbar title resource for a given destination
     *
     * @param destinationString destination name as string
     */
    public int titleResourceFor(String destinationString) {

        MainDestination destination;

        // valueOf throws for a name matching no constant and for null, so such entries fall back
        // to the home title. Example: "MAP" gives my_lawn; "SCHEDULE_SLOT", "CALENDAR" and
        // "SMARTMOWING" reach the default and give the home title, as does any unrecognised text.
        try {
            destination = MainDestination.valueOf(destinationString);
        } catch (Exception ex) {
            return R.string.indego;
        }

        switch (destination) {
            case OPERATE:
                return R.string.operate;
            case SCHEDULE:
                return R.string.schedule;
            case SCHEDULE_SLOT:
            default:
                return R.string.indego;
            case ALERTS:
                return R.string.alerts;
            case MAP:
                return R.string.my_lawn;
            case SHOP:
                return R.string.accessories;
            case WEATHER:
                return R.string.weather;
            case SETUP:
                return R.string.installation_video;
            case PAIRING:
            case PAIRING_DONE:
            case QR_CODE_READER:
                return R.string.pairing;
            case PIN_SETUP:
                return R.string.pin_setup;
            case MAPPING:
                return R.string.mapping;
        }
    }

    /**
     * The view model decides what each item id leads to; returning true marks the item as selected
     * in the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        mainViewModel.onNavigationItemSelected(item.getItemId());
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // -----------------------------------------------------------------------------------
    //
    // Fragment navigation

    public void navigateTo(MainDestination destination) {
        // Shorthand for navigating with no arguments.
        navigateTo(destination, null);
    }

    /**
     * Shorthand for navigating with the given arguments and slide set to false.
     */
    public void navigateTo(MainDestination destination, Bundle arguments) {
        navigateTo(destination, arguments, false);
    }

    public void navigateTo(MainDestination destination, Bundle arguments, boolean slide) {

        // Both schedule-screen buttons are hidden first; only SCHEDULE_SLOT turns the back button
        // on, and only CALENDAR or SMARTMOWING turn the menu button on.
        Fragment fragment = null;

        binding.backButton.setVisibility(View.GONE);
        binding.menuButton.setVisibility(View.GONE);

        switch (destination) {
            case OPERATE:
                fragment = operateFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }
                    // OPERATE keeps the status frame and drawer navigation and, unlike the other
                    // cases, applies no constraint set.
                    if (!BrandConfig.isAlternateBrand) {
                        binding.toolbar.setTitle(R.string.operate);
                    }

                    mainViewModel.setNavigationVisibility(View.VISIBLE);

                    // The four-value form also sets the pop animations, so going back from OPERATE
                    // slides the opposite way.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Animations
                    transaction.setCustomAnimations(R.anim.slide_down_in, R.anim.slide_down_out, R.anim.slide_up_in, R.anim.slide_up_out);
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    // The entry name is the enum name that onBackPressed and titleResourceFor
                    // later match against.
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }
                break;
            case SCHEDULE:
                binding.backButton.setVisibility(View.GONE);
                binding.menuButton.setVisibility(View.GONE);
                fragment = scheduleFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.schedule);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }

                // beginDelayedTransition animates the layout change that applying
                // scheduleConstraints causes; most cases below repeat this pair.
                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;
            case SCHEDULE_SLOT:
                fragment = scheduleSlotFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }
                // The slot screen swaps the menu button for the back button, whose click closes
                // the slot.
                binding.backButton.setVisibility(View.VISIBLE);
                binding.menuButton.setVisibility(View.GONE);

                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;
            case ALERTS:
                fragment = alertsFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.alerts);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }

                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;
            case MAP:
                fragment = mapFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.my_lawn);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }
                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;
            case SHOP:
                fragment = shopFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.accessories);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }
                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;
            case WEATHER:
                fragment = weatherFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.weather);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }
                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;
            case SETUP:
                fragment = setupFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.installation_video);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }

                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;

            case PAIRING:
                fragment = pairingFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.pairing);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }
                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;

            case PAIRING_DONE:
                fragment = pairingDoneFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.pairing);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }
                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;

            case QR_CODE_READER:
                fragment = qrCodeReaderFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.pairing);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }
                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;
            case PIN_SETUP:
                fragment = pinSetupFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.pin_setup);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }
                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;
            case MAPPING:
                fragment = mappingFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.mapping);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }
                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;
            case CALENDAR:
                binding.backButton.setVisibility(View.GONE);
                binding.menuButton.setVisibility(View.VISIBLE);
                fragment = calendarFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.calendar);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }
                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;
            case SMARTMOWING:
                binding.backButton.setVisibility(View.GONE);
                binding.menuButton.setVisibility(View.VISIBLE);
                fragment = smartMowingFragment;
                if (fragment != null) {
                    if (arguments != null) {
                        fragment.setArguments(arguments);
                    }

                    binding.toolbar.setTitle(R.string.smart_mower_title);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_navigation_frame, fragment);
                    transaction.addToBackStack(destination.toString());
                    transaction.commit();
                }
                TransitionManager.beginDelayedTransition(binding.mainLayout);
                scheduleConstraints.applyTo(binding.mainLayout);
                break;
            default:
                break;
        }

        // Every destination but OPERATE hides the drawer navigation and the status frame;
        // onBackPressed shows them again once home is reached.
        if (destination != MainActivity.MainDestination.OPERATE) {
            mainViewModel.setNavigationVisibility(View.GONE);
            binding.statusFrame.setVisibility(View.GONE);
        }

        // Any navigation adds an entry, so the icon turns into the back arrow.
        setBackArrow(true);

        // The status button belongs to home and the map; the map's view shows it again once made.
        postStatusButtonVisible(false);

        // The privacy button appears only on the setup, pairing, QR reader, PIN setup and mapping
        // screens and is hidden on all others.
        if (destination == MainActivity.MainDestination.SETUP ||
            destination == MainActivity.MainDestination.PAIRING ||
            destination == MainActivity.MainDestination.QR_CODE_READER ||
            destination == MainActivity.MainDestination.PAIRING_DONE ||
            destination == MainActivity.MainDestination.PIN_SETUP ||
            destination == MainActivity.MainDestination.MAPPING) {
            binding.privacyButton.setVisibility(View.VISIBLE);
        } else {
            binding.privacyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the home grid once it is shown: the toolbar gets the home title and the status button.
     */
    public void setupNavigation() {
        binding.toolbar.setTitle(BrandConfig.isAlternateBrand ? "" : getString(R.string.indego));
        postStatusButtonVisible(true);
    }

    public void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
    }

    /**
     * Example: two calls with true in a row animate once, because the second finds arrowShown
     * already true. Each change runs a 400 ms decelerating animation of the icon's progress.
     */
    public void setBackArrow(boolean showBack) {
        if (arrowShown != showBack) {
            arrowShown = showBack;
            ValueAnimator animator;
            if (showBack) {
                animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            }
            else {
                animator = ValueAnimator.ofFloat(1.0f, 0.0f);
            }
            animator.addUpdateListener(this::onArrowAnimationUpdate);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(400);
            animator.start();
        }
    }

    /**
     * Feeds each animated value into the icon drawable, so it morphs step by step between drawer
     * icon and arrow.
     */
    private void onArrowAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        navIconDrawable.setProgress(value);
    }

    /**
     * Pops one entry synchronously and brings back the calendar's controls: back button hidden,
     * menu button shown. The title is set through the activity's setTitle rather than on the
     * toolbar directly.
     */
    public void resetToSchedule() {
        fragmentManager.popBackStackImmediate();
        setTitle(R.string.schedule);
        binding.backButton.setVisibility(View.GONE);
        binding.menuButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onResume with pendingExtras; a null bundle does nothing, so a resume without new
     * extras leaves the current screen as it is.
     */
    public final void handleIntentExtras(Bundle extras) {

        if (extras != null) {
            // The value under this key must be a MainDestination or absent; any other type throws
            // ClassCastException. A non-null bundle without it opens ALERTS. pendingExtras is
            // cleared so it is not handled again.
            MainDestination destination = (MainDestination)extras.get(getString(R.string.specific_fragment));
            pendingExtras = null;
            if(destination != null) {
                navigateTo(destination);
            } else {
                pendingExtras = null;
                navigateTo(MainDestination.ALERTS);
            }
        }
    }

    /**
     * true shows the status button, false removes it from the layout entirely with GONE.
     */
    private void updateStatusButtonVisibility(Boolean isVisible) {
        binding.statusButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * navigateTo posts false and setupNavigation posts true; posting through runOnUiThread lets
     * either be called from any thread.
     */
    public void postStatusButtonVisible(Boolean isVisible) {
        runOnUiThread(() -> updateStatusButtonVisibility(isVisible));
    }

    /**
     * true shows the schedule back button, false removes it from the layout with GONE.
     */
    private void updateBackButtonVisibility(Boolean isVisible) {
        if (isVisible) {
            binding.backButton.setVisibility(View.VISIBLE);
        } else {
            binding.backButton.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the change through runOnUiThread, so callers off the main thread can toggle the back
     * button too.
     */
    public void postBackButtonVisible(Boolean isVisible) {
        runOnUiThread(() -> updateBackButtonVisibility(isVisible));
    }

    /**
     * Each set clones the layout as currently inflated, so this must run after setContentView and
     * before navigateTo or onBackPressed apply mainConstraints or scheduleConstraints.
     * scheduleConstraints differs from mainConstraints only in the guideline percent, which is set
     * to 0.
     */
    public final void setupConstraintSets(){
        mainConstraints = new ConstraintSet();
        mainConstraints.clone(binding.mainLayout);

        scheduleConstraints = new ConstraintSet();
        scheduleConstraints.clone(binding.mainLayout);
        scheduleConstraints.setGuidelinePercent(binding.guideline.getId(), 0f);

        calendarConstraints = new ConstraintSet();
        calendarConstraints.clone(binding.mainLayout);
        calendarConstraints.setGuidelinePercent(binding.guideline.getId(), 70f);
    }

    /**
     * Up navigation follows the same path as the back key and always reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
