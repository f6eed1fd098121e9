package com.evvotia.aeroexpress.utils

import android.content.Context
import android.net.ConnectivityManager

class NetworkHelper(private val context: Context) {

    /**
     * Whether the device has a connected network; tag only names the asking place.
     */
    @Suppress("DEPRECATION")
    fun isConnected(tag: String): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the safe call yields null, which counts as not connected rather
        // than failing.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
