// Stand-in for the marker classes of the Google Maps SDK (com.google.android.gms.maps.model Marker
// and MarkerOptions). Only the members the app calls are here.
package com.google.android.gms.maps.model

class Marker internal constructor(val position: LatLng) {
    fun showInfoWindow() {}
}

class MarkerOptions {
    internal var position = LatLng(0.0, 0.0)

    fun position(latLng: LatLng): MarkerOptions = apply { position = latLng }

    fun title(title: String?): MarkerOptions = this

    fun draggable(draggable: Boolean): MarkerOptions = this
}
