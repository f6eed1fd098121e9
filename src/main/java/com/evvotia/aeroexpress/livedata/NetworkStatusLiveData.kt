package com.evvotia.aeroexpress.livedata

import android.content.Context
import androidx.lifecycle.LiveData
import com.evvotia.aeroexpress.model.inner.ConnectionModel
import com.evvotia.aeroexpress.utils.NetworkHelper

class NetworkStatusLiveData(private val context: Context) : LiveData<ConnectionModel>() {

    override fun onActive() {
        val networkHelper = NetworkHelper(context)
        // Posts the current connection state once when the first observer becomes active, with id
        // 0 and an empty argument to the helper.
        postValue(ConnectionModel(0, networkHelper.isConnected("")))
    }

    override fun onInactive() {
        val networkHelper = NetworkHelper(context)
        // Re-posts the state when the last observer leaves, so a later observer receives a fresh
        // value.
        postValue(ConnectionModel(0, networkHelper.isConnected("")))
    }
}
