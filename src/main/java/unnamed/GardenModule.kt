/*
 * Declares a Dagger module whose @ContributesAndroidInjector methods each generate a subcomponent
 * for the returned type, one activity and ten fragments, so each can have its fields injected
 * through dagger.android. The methods are abstract and are not called; Dagger reads only their
 * return types. A screen added to this flow needs its own method here before it can be injected.
 */
package unnamed

import com.bosch.indegoconnect.ui.location.LocationActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Injectors of the garden screens: map, mapping, pairing, weather and the garden location picker.
 * Their view models are injected directly.
 */
@Module
abstract class GardenModule {

    @ContributesAndroidInjector
    abstract fun contributeLocationActivity(): LocationActivity

    @ContributesAndroidInjector
    abstract fun contributeLocationPickerFragment(): LocationPickerFragment

    @ContributesAndroidInjector
    abstract fun contributeMapFragment(): MapFragment

    @ContributesAndroidInjector
    abstract fun contributeMappingFragment(): MappingFragment

    @ContributesAndroidInjector
    abstract fun contributeRemapFragment(): RemapFragment

    @ContributesAndroidInjector
    abstract fun contributeSetupFragment(): SetupFragment

    @ContributesAndroidInjector
    abstract fun contributePairingFragment(): PairingFragment

    @ContributesAndroidInjector
    abstract fun contributeQrCodeReaderFragment(): QrCodeReaderFragment

    @ContributesAndroidInjector
    abstract fun contributePairingDoneFragment(): PairingDoneFragment

    @ContributesAndroidInjector
    abstract fun contributeWeatherTabsFragment(): WeatherTabsFragment

    @ContributesAndroidInjector
    abstract fun contributeWeatherInfoFragment(): WeatherInfoFragment
}
