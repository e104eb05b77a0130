/*
 * Shows a map and a place search where the user picks a garden location, saves it through the
 * injected view model and then finishes the host activity with a result. The map is created in
 * onCreateView but becomes usable only once getMapAsync calls onMapReady. onMapReady stores the
 * GoogleMap, wires marker dragging and long clicks, observes the view model's coordinates to
 * redraw the marker, and then tries to centre on the device. Search text, suggestion choices,
 * drags, long clicks and the use-location button all report to the view model. Its latLng updates
 * come back through showLocationMarker. Location access is requested through a permission
 * launcher, whose answer either centres the camera or loads the garden location without a device
 * position.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.location.LocationActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject

/**
 * The view model and application context are lateinit fields set by injection, so reading them
 * before injection has run throws.
 */
class LocationPickerFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var locationViewModel: GardenLocationViewModel

    @Inject
    lateinit var appContext: Context

    /**
     * Set in onCreateView and read by every map lifecycle forward below, so those callbacks depend
     * on the view having been created.
     */
    lateinit var binding: LocationPickerBinding

    /**
     * Assigned only in onMapReady. getCurrentLocation and onLocationPermissionResult read it
     * without a check, so they rely on being reached only after that assignment.
     */
    private lateinit var googleMap: GoogleMap

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(locationViewModel)
        // attachToParent is false, so the fragment manager, not this call, adds the view to the
        // container.
        binding = LocationPickerBinding.inflate(inflater, container, false)
        binding.viewModel = locationViewModel
        // Using the view's lifecycle stops data-binding updates when the view is destroyed, even
        // while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // Must come after inflation, because initMap reads binding.mapView.
        initMap(savedInstanceState)
        requireActivity().title = getString(R.string.location_title, AppInfo.appName())
        return binding.root
    }

    /**
     * The title the picker shows for the mower location; the host reads it before the fragment is
     * attached, so it comes from the app's context.
     */
    fun getTitle(): String = appContext.getString(R.string.location_title, AppInfo.appName())

    /**
     * MapView needs the host's lifecycle events forwarded by hand; these overrides pass on
     * destroy, low memory, pause and resume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // The container is hidden only when the argument is true. Missing arguments or a missing
        // key default to false, which leaves it VISIBLE.
        binding.mowerLocationContainer.visibility =
            if (bundle?.getBoolean("MowerLocationPage", false) == true) View.GONE else View.VISIBLE
        val searchPlaceAdapter = LocationPlaceAdapter(
            requireContext(),
            locationViewModel,
            R.layout.location_item,
            R.id.locationitem
        )
        binding.locationSearch.setAdapter(searchPlaceAdapter)
        // A chosen suggestion is passed on only by its position, so the view model must still hold
        // the predictions in the order the adapter showed them.
        binding.locationSearch.setOnItemClickListener { adapterView, itemView, position, id ->
            onLocationItemSelected(
                adapterView,
                itemView,
                position,
                id
            )
        }
        binding.locationSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The search gets the currently visible map bounds, so text typed before onMapReady
                // has set googleMap searches nothing. The adapter is refreshed from the callback.
                if (!::googleMap.isInitialized) return
                locationViewModel.searchPlaces(charSequence.toString(), googleMap.projection.visibleRegion.latLngBounds) {
                    searchPlaceAdapter.notifyDataSetChanged()
                }
            }

        })
        binding.useLocationButton.setOnClickListener { onUseLocationClicked(it) }
    }

    /**
     * Returns true only if fine location is already granted. Otherwise it launches the permission
     * request as a side effect and returns false, so the answer reaches onLocationPermissionResult
     * later instead of the caller.
     */
    private fun hasLocationPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            return false
        }
        return true
    }

    /**
     * Registered in a property initializer so that it exists before the fragment is created, as
     * the Activity Result API requires; registering later, for example inside onMapReady, would
     * throw.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        onLocationPermissionResult(it)
    }

    /**
     * Picks the most accurate cached fix from the enabled providers without asking for a new one.
     * Returns null when permission is missing or no provider has a fix.
     */
    private fun getCurrentLocation(): Location? {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val allProviders = locationManager.getProviders(true)
        var bestResult: Location? = null

        allProviders.forEach {
            val currentLocation = locationManager.getLastKnownLocation(it)
            if (currentLocation != null) {
                // A lower accuracy value is a smaller error radius in metres. A 12 m fix therefore
                // beats a 40 m fix, whichever provider is listed first.
                if (bestResult == null || currentLocation.accuracy < bestResult!!.accuracy)
                {
                    bestResult = currentLocation
                }
            }
        }
        // Enabled only after the permission check above. Because it reads googleMap, this method
        // is only valid after onMapReady.
        googleMap.isMyLocationEnabled = true
        return bestResult
    }

    private fun centerOnDeviceLocation(googleMap: GoogleMap) {
        if (hasLocationPermission())
            moveCameraToCurrentLocation(googleMap)
    }

    /**
     * Jumps to the device position at once, then animates to zoom 15.5 over 4000 ms.
     * loadGardenLocation runs either way, receiving null when no fix was found.
     */
    private fun moveCameraToCurrentLocation(googleMap: GoogleMap) {
        var deviceLocation: LatLng? = null
        val currentLocation: Location? = getCurrentLocation()
        if (currentLocation != null)
        {
            deviceLocation = LatLng(currentLocation.latitude, currentLocation.longitude)
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(deviceLocation))
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    deviceLocation,
                    15.5f
                ), 4000, null
            )
        }
        locationViewModel.loadGardenLocation(currentLocation)
    }

    private fun initMap(savedInstanceState: Bundle?) {
        // mapView.onCreate gets the saved state before getMapAsync; onMapReady then runs later
        // from a callback.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync { onMapReady(it) }
    }

    private fun onMapReady(googleMap: GoogleMap) {
        googleMap.setOnMarkerDragListener(object : OnMarkerDragListener {
            override fun onMarkerDragEnd(marker: Marker) {
                locationViewModel.onMapLocationPicked(marker.position)
            }

            override fun onMarkerDrag(marker: Marker) {
            }

            override fun onMarkerDragStart(marker: Marker) {
            }
        })
        googleMap.setOnMapLongClickListener { onMapLongClick(it) }
        // Stored before centerOnDeviceLocation below, so a later permission grant finds the map
        // already set.
        this.googleMap = googleMap
        // Tied to the view's lifecycle; every new latLng value clears and redraws the marker.
        locationViewModel.latLng.observe(viewLifecycleOwner) {
            showLocationMarker(it, googleMap)
        }
        centerOnDeviceLocation(googleMap)
    }

    private fun onMapLongClick(pos: LatLng) {
        // A long press picks the pressed coordinates directly, passing both text arguments empty.
        locationViewModel.applyPlace(pos.latitude, pos.longitude, "", "")
    }

    private fun onLocationPermissionResult(result: Boolean) {
        // A grant re-runs the camera move. googleMap is set by then, because the request is only
        // launched from the onMapReady path.
        if (result)
            moveCameraToCurrentLocation(googleMap)
        else
            locationViewModel.loadGardenLocation(null)
    }

    private fun onLocationItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        locationViewModel.selectPrediction(position)
    }

    private fun onUseLocationClicked(view: View) {
        // Setting the result and finishing happen only in the callback given to
        // saveGardenLocation. The host must be a LocationActivity, or the casts throw
        // ClassCastException.
        locationViewModel.saveGardenLocation {
            val intent = Intent()
            intent.putExtra("result", "100")
            (requireActivity() as LocationActivity).setResult(Activity.RESULT_OK, intent)
            (requireActivity() as LocationActivity).finish()
        }
    }

    private fun showLocationMarker(latLng: LatLng, googleMap: GoogleMap) {
        // clear removes the previous marker, so each update leaves at most one marker on the map.
        googleMap.clear()
        // Default zoom for a picked place; the branch below lowers it to 3.
        var mapZoom = 13f
        val title = AppInfo.appName()
        // At these fixed coordinates no marker is placed and the map stays zoomed out
        if ((latLng.latitude == 49.845331203516686) or (latLng.longitude == 9.905945335506248))
        {
            mapZoom=3f
        } else {
            // Draggable, so the listener set in onMapReady reports the new position when a drag
            // ends.
            val marker = googleMap.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .title(title)
                    .draggable(true)
            )
            marker?.showInfoWindow()
        }
        // As in moveCameraToCurrentLocation, the camera jumps first and then animates to the
        // chosen zoom over 1000 ms.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                mapZoom
            ), 1000, null
        )
    }
}
