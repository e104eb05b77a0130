/*
 * Dagger module providing app-wide singletons, which Dagger chains through their parameters:
 * Context yields the ConnectivityManager, which feeds NetworkConnectivity, which ErrorHandling
 * needs. The geocoder goes into the geocoding repository along with a named IO scheduler, and the
 * named key string goes into the Places client. Each @Singleton provider runs at most once per
 * component, so every injection point shares the same instance.
 */
package unnamed

import android.content.Context
import android.location.Geocoder
import android.net.ConnectivityManager
import android.widget.ArrayAdapter
import com.bosch.indegoconnect.R
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Named("CalendarAdapter")
    @Singleton
    fun provideCalendarAdapter(context: Context?): ArrayAdapter<CharSequence> {
        // Context is nullable here, so the !! throws if null is supplied. Rows come from a
        // string-array resource and use the platform's simple spinner item layout.
        return ArrayAdapter.createFromResource(
            context!!, R.array.calendar_spinner_options, android.R.layout.simple_spinner_item
        )
    }

    @Provides
    @Singleton
    fun provideLocationSearch(
        geocoder: Geocoder,
        @Named("IOScheduler") ioScheduler: Scheduler
    ): GeocodingRepository {
        // The scheduler is the one bound under the name IOScheduler, kept apart from other
        // Scheduler bindings by the qualifier.
        return GeocodingRepository(geocoder, ioScheduler)
    }

    @Provides
    @Singleton
    fun provideErrorHandling(
        context: Context, networkConnectivity: NetworkConnectivity
    ): ErrorHandling {
        return ErrorHandling(context, networkConnectivity)
    }

    @Provides
    @Singleton
    fun provideAnalytics(gson: Gson): FirebaseAnalyticsWrapper {
        return FirebaseAnalyticsWrapper(gson)
    }

    @Provides
    @Singleton
    fun provideGeocoder(context: Context): Geocoder {
        return Geocoder(context)
    }

    @Provides
    @Singleton
    fun provideClock(): ClockSource {
        return ClockSource()
    }

    @Provides
    @Singleton
    fun provideConnectivityManager(context: Context): ConnectivityManager {
        return context.getSystemService(ConnectivityManager::class.java)
    }

    @Provides
    @Singleton
    fun provideNetworkConnectivity(connectivityManager: ConnectivityManager): NetworkConnectivity {
        return NetworkConnectivity(connectivityManager)
    }

    @Provides
    @Named("PlacesApiKey")
    @Singleton
    fun providePlacesApiKey(context: Context): String {
        // The named qualifier keeps this String apart from any other String binding, and
        // providePlacesClient asks for it by the same name.
        return context.getString(R.string.google_maps_key)
    }

    @Provides
    @Singleton
    fun providePlacesClient(
        context: Context, @Named("PlacesApiKey") key: String
    ): PlacesClient {
        // Places.createClient needs the SDK initialized with the key first, so these two calls
        // must stay in this order.
        Places.initialize(context, key)
        return Places.createClient(context)
    }

    @Provides
    @Singleton
    fun provideCalendarFactory(): CalendarFactory {
        return CalendarFactory()
    }
}
