// Stand-in for the map object of the Google Maps SDK (com.google.android.gms.maps.GoogleMap and the
// camera classes). It keeps the camera position and the markers in memory and draws nothing. Only
// the members the app calls are here.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion

class GoogleMap internal constructor() {

    interface OnMarkerDragListener {
        fun onMarkerDragStart(marker: Marker)

        fun onMarkerDrag(marker: Marker)

        fun onMarkerDragEnd(marker: Marker)
    }

    fun interface OnMapLongClickListener {
        fun onMapLongClick(point: LatLng)
    }

    interface CancelableCallback

    private var target = LatLng(0.0, 0.0)
    private var longClickListener: OnMapLongClickListener? = null
    private val markers = ArrayList<Marker>()

    var isMyLocationEnabled = false

    /**
     * The visible region is taken as a square of 0.1 degrees around the camera's target.
     */
    val projection: Projection
        get() = Projection(
            VisibleRegion(
                LatLngBounds(
                    LatLng(target.latitude - 0.05, target.longitude - 0.05),
                    LatLng(target.latitude + 0.05, target.longitude + 0.05)
                )
            )
        )

    fun setOnMarkerDragListener(listener: OnMarkerDragListener?) {}

    fun setOnMapLongClickListener(listener: OnMapLongClickListener?) {
        longClickListener = listener
    }

    fun moveCamera(update: CameraUpdate) {
        target = update.target
    }

    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        target = update.target
    }

    fun clear() {
        markers.clear()
    }

    fun addMarker(options: MarkerOptions): Marker? = Marker(options.position).also { markers.add(it) }

    internal fun longClickAtCentre() {
        longClickListener?.onMapLongClick(target)
    }
}

class Projection internal constructor(val visibleRegion: VisibleRegion)

class CameraUpdate internal constructor(internal val target: LatLng)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate = CameraUpdate(latLng)

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(latLng)
}
