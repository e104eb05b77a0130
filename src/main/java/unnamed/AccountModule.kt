/*
 * Dagger module that generates an injector for each listed activity and fragment, binds the view
 * model factory, and adds three view models to a map keyed by class. Two activities get a nested
 * module that provides their support fragment manager under a name, for the objects injected
 * inside those activities.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bosch.indegoconnect.ui.login.LegalAcceptanceFragment
import com.bosch.indegoconnect.ui.login.LoginActivity
import com.bosch.indegoconnect.ui.login.LoginFragment
import com.bosch.indegoconnect.ui.privacypolicy.PrivacyPolicyActivity
import com.bosch.indegoconnect.ui.privacypolicy.PrivacyPolicyFragment
import com.bosch.indegoconnect.ui.privacypolicy.PrivacyPolicyInfoFragment
import com.bosch.indegoconnect.ui.privacypolicy.PrivacypolicyActivity
import com.bosch.indegoconnect.ui.splash.SplashActivity
import com.bosch.indegoconnect.ui.usersettings.UserSettingsActivity
import com.bosch.indegoconnect.ui.usersettings.UserSettingsFragment
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import javax.inject.Named

/**
 * Start-up, sign-in, legal documents and account settings: their activities, the fragments that
 * inject themselves, and the view models the fragments take from the factory.
 */
@Module
abstract class AccountModule {
    @ContributesAndroidInjector
    abstract fun splashActivity(): SplashActivity

    @ContributesAndroidInjector
    abstract fun loginActivity(): LoginActivity

    @ContributesAndroidInjector
    abstract fun privacyPolicyActivity(): PrivacyPolicyActivity

    /**
     * The listed module is installed only in this activity's subcomponent, so its named fragment
     * manager can be injected only there.
     */
    @ContributesAndroidInjector(modules = [PrivacypolicyActivityModule::class])
    abstract fun privacypolicyActivity(): PrivacypolicyActivity

    @ContributesAndroidInjector(modules = [UserSettingsActivityModule::class])
    abstract fun userSettingsActivity(): UserSettingsActivity

    @ContributesAndroidInjector
    abstract fun loginFragment(): LoginFragment

    @ContributesAndroidInjector
    abstract fun legalAcceptanceFragment(): LegalAcceptanceFragment

    @ContributesAndroidInjector
    abstract fun privacyPolicyFragment(): PrivacyPolicyFragment

    @ContributesAndroidInjector
    abstract fun privacyPolicyInfoFragment(): PrivacyPolicyInfoFragment

    @ContributesAndroidInjector
    abstract fun webViewFragment(): WebViewFragment

    @ContributesAndroidInjector
    abstract fun userSettingsFragment(): UserSettingsFragment

    @ContributesAndroidInjector
    abstract fun deleteUserFragment(): DeleteUserFragment

    /**
     * Any request for ViewModelProvider.Factory in this graph is answered with ViewModelFactory.
     */
    @Binds
    abstract fun viewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(LegalApprovalViewModel::class)
    abstract fun legalApprovalViewModel(viewModel: LegalApprovalViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InitialSetupViewModel::class)
    abstract fun initialSetupViewModel(viewModel: InitialSetupViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PrivacyPolicyInfoViewModel::class)
    abstract fun privacyPolicyInfoViewModel(viewModel: PrivacyPolicyInfoViewModel): ViewModel

    /**
     * The manager comes from the activity instance the subcomponent was created for, so each
     * activity supplies its own.
     */
    @Module
    class UserSettingsActivityModule {
        @Provides
        @Named("user_settings_fragment_manager")
        fun fragmentManager(activity: UserSettingsActivity): FragmentManager = activity.supportFragmentManager
    }

    /**
     * The same pattern under a different name, for PrivacypolicyActivity; PrivacyPolicyActivity
     * gets no such module.
     */
    @Module
    class PrivacypolicyActivityModule {
        @Provides
        @Named("privacypolicy_fragment_manager")
        fun fragmentManager(activity: PrivacypolicyActivity): FragmentManager = activity.supportFragmentManager
    }
}
