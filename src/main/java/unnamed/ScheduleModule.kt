/*
 * Dagger module that gives each schedule screen its own injector. Every abstract method makes a
 * subcomponent for the returned activity or fragment type, and two of them add a module whose
 * providers take the activity itself. Those modules expose the activity's fragment manager under a
 * name, and for the slides activity also preferences and two slide adapters.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import com.bosch.indegoconnect.ui.main.ScheduleFragment
import com.bosch.indegoconnect.ui.main.schedule.smart.SmartInitActivity
import com.bosch.indegoconnect.ui.main.schedule.smart.TimeSelectionFragment
import com.bosch.indegoconnect.ui.scheduleslides.ScheduleSlidesActivity
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import javax.inject.Named

/**
 * Injection of the mowing schedule screens: calendar, slot editor, smart mowing and its setup,
 * and the schedule intro slides.
 */
@Module
abstract class ScheduleModule {
    /**
     * The listed module is installed only in this activity's subcomponent, so its named fragment
     * manager can be injected there but not in the sibling fragment injectors below.
     */
    @ContributesAndroidInjector(modules = [SmartInitActivityModule::class])
    abstract fun smartInitActivity(): SmartInitActivity

    @ContributesAndroidInjector(modules = [ScheduleSlidesActivityModule::class])
    abstract fun scheduleSlidesActivity(): ScheduleSlidesActivity

    @ContributesAndroidInjector
    abstract fun scheduleFragment(): ScheduleFragment

    @ContributesAndroidInjector
    abstract fun calendarFragment(): CalendarFragment

    @ContributesAndroidInjector
    abstract fun scheduleSlotFragment(): ScheduleSlotFragment

    @ContributesAndroidInjector
    abstract fun smartScheduleFragment(): SmartScheduleFragment

    @ContributesAndroidInjector
    abstract fun smartInitSlidesFragment(): SmartInitSlidesFragment

    @ContributesAndroidInjector
    abstract fun smartInitViewFragment(): SmartInitViewFragment

    @ContributesAndroidInjector
    abstract fun welcomeSmartSlideFragment(): WelcomeSmartSlideFragment

    @ContributesAndroidInjector
    abstract fun weatherSmartSlideFragment(): WeatherSmartSlideFragment

    @ContributesAndroidInjector
    abstract fun cutSelectionSlideFragment(): CutSelectionSlideFragment

    @ContributesAndroidInjector
    abstract fun autoAdjustSlideFragment(): AutoAdjustSlideFragment

    @ContributesAndroidInjector
    abstract fun daySelectionSlideFragment(): DaySelectionSlideFragment

    @ContributesAndroidInjector
    abstract fun timeSelectionFragment(): TimeSelectionFragment
}

@Module
class SmartInitActivityModule {
    @Provides
    @Named("smart_init_fragment_manager")
    fun provideFragmentManager(activity: SmartInitActivity): FragmentManager = activity.supportFragmentManager
}

@Module
class ScheduleSlidesActivityModule {
    @Provides
    @Named("schedule_slides_fragment_manager")
    fun provideFragmentManager(activity: ScheduleSlidesActivity): FragmentManager = activity.supportFragmentManager

    /**
     * Opens the same app_preferences file that PreferencesWrapper uses, so both read and write the
     * same values. It carries no qualifier, so it answers every SharedPreferences request in this
     * subcomponent.
     */
    @Provides
    fun providePreferences(activity: ScheduleSlidesActivity): SharedPreferences =
        activity.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * The two adapters differ only in their page count, 3 or 4, and are told apart by name.
     * Neither is scoped, so each injection point gets a new adapter.
     */
    @Provides
    @Named("3_page_adapter")
    fun provideThreePageAdapter(activity: ScheduleSlidesActivity): SlidePagerAdapter = SlidePagerAdapter(activity, 3)

    @Provides
    @Named("4_page_adapter")
    fun provideFourPageAdapter(activity: ScheduleSlidesActivity): SlidePagerAdapter = SlidePagerAdapter(activity, 4)
}
