/*
 * These three extension functions each forward to the platform member of the same name on
 * NetworkCapabilities or ConnectivityManager and add no logic.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun NetworkCapabilities.hasCapability(capability: Int) = hasCapability(capability)

fun ConnectivityManager.getNetworkCapabilities(network: Network?) = getNetworkCapabilities(network)

fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
