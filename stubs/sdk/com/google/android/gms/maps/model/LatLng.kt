// Stand-in for the position classes of the Google Maps SDK (com.google.android.gms.maps.model
// LatLng, LatLngBounds, VisibleRegion). Only the members the app calls are here.
package com.google.android.gms.maps.model

class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng)

class VisibleRegion(@JvmField val latLngBounds: LatLngBounds)
