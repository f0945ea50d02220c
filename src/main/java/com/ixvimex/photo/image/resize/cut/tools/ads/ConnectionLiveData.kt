/*
 * Reports internet availability. onActive sets the current state at once, then the default-network
 * callback updates it until onInactive unregisters the callback. Callback results go through
 * postValue, because they arrive off the main thread.
 */
package com.ixvimex.photo.image.resize.cut.tools.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData

/** Emits whether the device has an internet connection, while observed. */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        // Losing one network does not mean the device is offline: the active network is checked
        // again, so a switch from one network to another can still report true.
        override fun onLost(network: Network) {
            postValue(isConnected())
        }
    }

    private fun isConnected(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun onActive() {
        value = isConnected()
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
