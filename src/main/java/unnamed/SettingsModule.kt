/*
 * Dagger module that lets the settings, support, about, FAQ and features activities and fragments
 * receive member injection through dagger.android. Each @ContributesAndroidInjector method
 * declares a subcomponent for its return type. Only the MowerSettingsActivity subcomponent
 * installs MowerSettingsActivityModule, so the named fragment manager can be bound only in that
 * graph. The fragment injectors are declared at this module's level and not inside that activity
 * module, so they do not inherit its bindings.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import com.bosch.indegoconnect.ui.about.AboutActivity
import com.bosch.indegoconnect.ui.faq.FAQActivity
import com.bosch.indegoconnect.ui.features.FeaturesActivity
import com.bosch.indegoconnect.ui.settings.MowerSettingsActivity
import com.bosch.indegoconnect.ui.settings.MowerSettingsFragment
import com.bosch.indegoconnect.ui.support.SupportActivity
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import javax.inject.Named

/**
 * Injection of the mower settings, support, about, FAQ and features screens.
 */
@Module
abstract class SettingsModule {
    /**
     * dagger.android binds the activity instance being injected inside this subcomponent, and that
     * is how the MowerSettingsActivity parameter of provideSettingsFragmentManager is satisfied.
     */
    @ContributesAndroidInjector(modules = [MowerSettingsActivityModule::class])
    abstract fun mowerSettingsActivity(): MowerSettingsActivity

    @ContributesAndroidInjector
    abstract fun supportActivity(): SupportActivity

    @ContributesAndroidInjector
    abstract fun aboutActivity(): AboutActivity

    @ContributesAndroidInjector
    abstract fun faqActivity(): FAQActivity

    @ContributesAndroidInjector
    abstract fun featuresActivity(): FeaturesActivity

    /**
     * The fragment injectors below have no modules of their own and get only the bindings visible
     * where this module is installed.
     */
    @ContributesAndroidInjector
    abstract fun mowerSettingsFragment(): MowerSettingsFragment

    @ContributesAndroidInjector
    abstract fun changePinFragment(): ChangePinFragment

    @ContributesAndroidInjector
    abstract fun mowerUnpairFragment(): MowerUnpairFragment

    @ContributesAndroidInjector
    abstract fun softwareUpdateFragment(): SoftwareUpdateFragment

    @ContributesAndroidInjector
    abstract fun startUpdateFragment(): StartUpdateFragment

    @ContributesAndroidInjector
    abstract fun borderCutFragment(): BorderCutFragment

    @ContributesAndroidInjector
    abstract fun pinSetupFragment(): PinSetupFragment

    @ContributesAndroidInjector
    abstract fun supportScreenFragment(): SupportScreenFragment

    @ContributesAndroidInjector
    abstract fun aboutFragment(): AboutFragment

    @ContributesAndroidInjector
    abstract fun licensesFragment(): LicensesFragment

    @ContributesAndroidInjector
    abstract fun faqFragment(): FaqFragment

    @ContributesAndroidInjector
    abstract fun featuresFragment(): FeaturesFragment
}

/**
 * The fragment manager the mower settings pages are shown with.
 */
@Module
class MowerSettingsActivityModule {
    /**
     * The method has no scope annotation, so the provider runs on every injection. For one
     * activity instance supportFragmentManager returns the same manager each time.
     */
    @Provides
    @Named("settings_fragment_manager")
    fun provideSettingsFragmentManager(activity: MowerSettingsActivity): FragmentManager =
        activity.supportFragmentManager
}
