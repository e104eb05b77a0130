// Stand-in for the map view of the Google Maps SDK (com.google.android.gms.maps.MapView). The real
// view needs Google Play services on the device and draws nothing without them; this one is a plain
// frame that hands out a GoogleMap stand-in at once. Only the members the app calls are here.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val map = GoogleMap()

    init {
        // A long press on the frame stands for a long press on the map at its centre.
        setOnLongClickListener {
            map.longClickAtCentre()
            true
        }
    }

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}

    fun onLowMemory() {}

    /**
     * The map is ready at once; the callback runs on the main thread after this call returns.
     */
    fun getMapAsync(callback: OnMapReadyCallback) {
        post { callback.onMapReady(map) }
    }
}
