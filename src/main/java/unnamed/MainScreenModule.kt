/*
 * Registers one Dagger Android injector per screen class, each abstract method becoming its own
 * subcomponent; only MainActivity's injector also installs MainActivityModule.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.ui.main.NavigationFragment
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import javax.inject.Named

/**
 * Injection of the main screen: MainActivity and the fragments of its status panel, home grid,
 * operate, alerts and accessories screens.
 */
@Module
abstract class MainScreenModule {

    /**
     * MainActivityModule is installed only here, so its FragmentManager binding exists in the
     * activity's graph and not in the sibling fragment injectors declared below.
     */
    @ContributesAndroidInjector(modules = [MainActivityModule::class])
    abstract fun mainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun mowerStatusFragment(): MowerStatusFragment

    @ContributesAndroidInjector
    abstract fun navigationFragment(): NavigationFragment

    @ContributesAndroidInjector
    abstract fun operateFragment(): OperateFragment

    @ContributesAndroidInjector
    abstract fun alertsFragment(): AlertsFragment

    @ContributesAndroidInjector
    abstract fun shopFragment(): ShopFragment

    @Module
    class MainActivityModule {
        @Provides
        @Named("main_activity_fragment_manager")
        fun fragmentManager(activity: MainActivity): FragmentManager = activity.supportFragmentManager
    }
}
