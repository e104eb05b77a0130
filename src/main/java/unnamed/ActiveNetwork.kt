/*
 * Returns the connectivity manager's active network, or null when none is active.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.currentNetwork(): Network? = activeNetwork
