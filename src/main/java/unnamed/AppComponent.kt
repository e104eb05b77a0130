/*
 * Builds the app's singleton Dagger graph from the listed modules and injects App through
 * AndroidInjector.
 */
package unnamed

import android.content.Context
import com.bosch.indegoconnect.App
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        NetworkModule::class,
        InterceptorModule::class,
        SchedulerModule::class,
        AccountModule::class,
        MainScreenModule::class,
        ScheduleModule::class,
        GardenModule::class,
        SettingsModule::class
    ]
)
interface AppComponent : AndroidInjector<App> {
    @Component.Factory
    interface Factory {
        /**
         * The Context handed in becomes part of the graph, so modules can take Context as a
         * dependency without providing it.
         */
        fun build(@BindsInstance context: Context): AppComponent
    }
}
