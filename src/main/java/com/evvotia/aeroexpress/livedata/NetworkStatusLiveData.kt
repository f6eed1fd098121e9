/*
 * Publishes the device's connection state as ConnectionModel values and follows changes only while
 * the LiveData has active observers. onActive posts a snapshot from NetworkHelper and then
 * registers the default-network callback. onInactive posts one more snapshot and unregisters it,
 * so each registration is paired with one removal.
 */
package com.evvotia.aeroexpress.livedata

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import com.evvotia.aeroexpress.model.inner.ConnectionModel
import com.evvotia.aeroexpress.utils.NetworkHelper

class NetworkStatusLiveData(private val context: Context) : LiveData<ConnectionModel>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Follows the default network while observers are active, so a lost or regained connection
    // reaches them.
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // postValue is used instead of setValue because network callbacks arrive off the main
            // thread. The value reaches observers later, on the main thread.
            postValue(ConnectionModel(0, true))
        }

        override fun onLost(network: Network) {
            postValue(ConnectionModel(0, false))
        }
    }

    override fun onActive() {
        val networkHelper = NetworkHelper(context)
        postValue(ConnectionModel(0, networkHelper.isConnected("")))
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        val networkHelper = NetworkHelper(context)
        postValue(ConnectionModel(0, networkHelper.isConnected("")))
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
