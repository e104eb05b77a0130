/*
 * Drives the weather forecast and its garden-location picker end to end under Robolectric, using
 * AppHost's mower and server. The forecast button either shows the forecast or, when no garden
 * location is stored, also starts LocationActivity. The tests reach the picker's geocoders through
 * reflection and set their answers on the shadows. They then confirm or search a location and
 * check both what the mower stored and what the weather tabs display.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmGardenLocationResponseBody
import com.bosch.indegoconnect.api.models.AlmLocationResponseBody
import com.bosch.indegoconnect.api.models.WeatherForecast
import com.bosch.indegoconnect.api.models.WeatherForecastInterval
import com.bosch.indegoconnect.ui.location.LocationActivity
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The weather forecast and the garden location it needs. */
@RunWith(RobolectricTestRunner::class)
class GardenLocationTest {
    /**
     * Each test gets its own host, closed after the test in stop.
     */
    private val host = AppHost()

    init {
        // Twelve intervals whose values rise by one step each. The morning text expected later,
        // 10.0 °C, comes from the first interval's 10f.
        host.mower.forecast = WeatherForecast(intervals = (0 until 12).map {
            WeatherForecastInterval(prrr = 5 * it, tt = 10f + it, wwsymbolMg2008 = "100000")
        })
    }

    @After
    fun stop() = host.close()

    /**
     * Reads a private field by reflection. A renamed field throws NoSuchFieldException, and a null
     * value fails at the !! assertion, so the test stops here instead of later.
     */
    private fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)!!

    private fun address(city: String, country: String, latitude: Double, longitude: Double) = Address(Locale.UK).also {
        it.locality = city
        it.countryName = country
        it.latitude = latitude
        it.longitude = longitude
        it.setAddressLine(0, "$city, $country")
    }

    /** The picker the main screen started, its geocoder and place search (stand-ins here) knowing [found], or failing with [error]. */
    private fun picker(main: Activity, found: Address, error: String? = null): LocationActivity {
        // The location permission is granted before the started picker is taken from the host.
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val picker = host.next(main) as LocationActivity
        // Both geocoders sit two private fields deep inside the repository behind the picker's
        // view model.
        val places = picker.locationFragment.locationViewModel.field("locationRepository")
        // Only the city/country geocoder receives the error. When error is null the shadow answers
        // without failing.
        shadowOf(places.field("cityCountryGeocoder").field("geocoder") as Geocoder).apply { setFromLocation(listOf(found)); setErrorMessage(error) }
        shadowOf(places.field("placesClient").field("geocoder") as Geocoder).setFromLocation(listOf(found))
        return picker
    }

    private fun useLocation(picker: LocationActivity) {
        val use = picker.findViewById<View>(R.id.use_location_button)
        // Waits for the button to become enabled; in the geocoder-error test it stays disabled.
        AppHost.waitFor { use.isEnabled.takeIf { it } }
        use.performClick()
        // The picker finishes after the click has been processed, so the result code is read only
        // once isFinishing turns true.
        AppHost.waitFor { picker.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    }

    @Test
    fun forecastWithoutGardenLocationAsksForItFirst() {
        // Only the cellular position is known and no garden location is stored, so opening the
        // forecast must also request the picker.
        host.mower.cellularLocation = AlmLocationResponseBody(50.11, 8.68)
        val main = host.mainScreen()
        main.clickGridButton(R.drawable.ic_bosch_cloud)
        assertTrue(main.shown() is WeatherTabsFragment)
        val request = shadowOf(main).peekNextStartedActivity()
        assertTrue(request.getBooleanExtra("MowerLocationPage", false))

        // the mower's cellular location, named by the geocoder, is taken as the garden
        val picker = picker(main, address("Frankfurt", "Germany", 50.11, 8.68))
        useLocation(picker)
        // The timezone is copied from what was stored, because the address does not fix it.
        // Country, coordinates as strings and city come from the geocoded address.
        assertEquals(AlmGardenLocationResponseBody("Germany", "50.11", "8.68", "Frankfurt", host.mower.gardenLocation!!.timezone),
            host.mower.gardenLocation)

        // The shadow does not route the picker's result on its own, so it is handed to the main
        // screen here.
        shadowOf(main).receiveResult(request, picker.resultCode(), null)
        val place = AppHost.waitFor { main.findViewById<TextView>(R.id.place_text)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("Frankfurt, Germany", place)
        // Eight intervals make two days for three tabs, so the twelve intervals here fill all
        // three tabs.
        assertEquals(3, main.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        assertEquals("10.0 °C", main.findViewById<TextView>(R.id.temp_morning).text.toString())
    }

    @Test
    fun gardenLocationIsPickedBySearch() {
        host.mower.gardenLocation = AlmGardenLocationResponseBody("Germany", "50.11", "8.68", "Frankfurt", "Europe/Berlin")
        val main = host.mainScreen()
        main.clickGridButton(R.drawable.ic_bosch_cloud)
        // With a garden location already stored, the picker is reached through the location button
        // instead of being started automatically.
        AppHost.waitFor { main.findViewById<View>(R.id.location_button) }.performClick()

        val picker = picker(main, address("Darmstadt", "Germany", 49.87, 8.65))
        val viewModel = picker.locationFragment.locationViewModel
        // the stored location is shown first
        assertEquals(50.11, AppHost.waitFor { viewModel.latLng.value }.latitude, 0.0)
        val search = picker.findViewById<AutoCompleteTextView>(R.id.location_search)
        search.setText("Darmstadt")
        AppHost.waitFor { search.adapter.count.takeIf { it > 0 } }
        // Imitates a tap on the first suggestion, at position 0, passing fresh views as the parent
        // and row.
        search.onItemClickListener.onItemClick(ListView(picker), View(picker), 0, 0)
        // Waits until the chosen address has replaced the stored position.
        AppHost.waitFor { viewModel.latLng.value?.takeIf { it.latitude == 49.87 } }
        useLocation(picker)
        // Europe/Berlin survives from the stored location, while country, coordinates and city
        // come from Darmstadt.
        assertEquals(AlmGardenLocationResponseBody("Germany", "49.87", "8.65", "Darmstadt", "Europe/Berlin"), host.mower.gardenLocation)
    }

    @Test
    fun gardenLocationTheGeocoderCannotNameShowsItsError() {
        host.mower.cellularLocation = AlmLocationResponseBody(50.11, 8.68)
        val main = host.mainScreen()
        main.clickGridButton(R.drawable.ic_bosch_cloud)
        // The geocoder error is the only difference from the first test's setup.
        val picker = picker(main, address("Frankfurt", "Germany", 50.11, 8.68), "no network")
        val dialog = AppHost.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("no network", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // Because the geocoder could not name the location, it cannot be confirmed.
        assertFalse(picker.findViewById<View>(R.id.use_location_button).isEnabled)
    }

    @Test
    fun searchTypedBeforeTheMapIsReadyWaitsForTheMap() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LocationActivity::class.java).putExtra("MowerLocationPage", true)
        // the picker is up, but its map has not been handed out yet
        val screen = Robolectric.buildActivity(LocationActivity::class.java, intent).create().start().postCreate(null).resume()
        try {
            screen.get().findViewById<AutoCompleteTextView>(R.id.location_search).setText("Darmstadt")
        } finally {
            // Closing in finally destroys the activity even when setText throws.
            screen.close()
        }
    }

    @Test
    fun forecastShorterThanTheTabsLeavesTheLastTabEmpty() {
        host.mower.gardenLocation = AlmGardenLocationResponseBody("Germany", "50.11", "8.68", "Frankfurt", "Europe/Berlin")
        // two days of forecast for three tabs
        host.mower.forecast = WeatherForecast(intervals = host.mower.forecast!!.intervals!!.take(8))
        val main = host.mainScreen()
        main.clickGridButton(R.drawable.ic_bosch_cloud)
        val lastTab = AppHost.waitFor { (main.shown() as WeatherTabsFragment).weatherInfo3.view }
        // The filled place text shows the tab has been populated, so the empty morning text after
        // it is a real result and not a tab still loading.
        AppHost.waitFor { lastTab.findViewById<TextView>(R.id.place_text).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("", lastTab.findViewById<TextView>(R.id.temp_morning).text.toString())
    }

    /**
     * Reads the code the picker passed to setResult.
     */
    private fun LocationActivity.resultCode() = shadowOf(this).resultCode
}
