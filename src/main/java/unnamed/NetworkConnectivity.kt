package unnamed

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether the device has a network, kept up to date by the system's default-network callback.
 */
class NetworkConnectivity(connectivityManager: ConnectivityManager) {
    private val state = MutableLiveData(connectivityManager.activeNetworkInfo?.isConnected == true)

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = state.postValue(true)

            override fun onLost(network: Network) = state.postValue(false)
        })
    }

    fun connectionState(): LiveData<Boolean> = state
}
