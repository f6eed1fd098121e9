package com.evvotia.aeroexpress.model.inner

/**
 * A network status reading: the kind of report and whether a network is connected.
 */
data class ConnectionModel(val type: Int, val isConnected: Boolean)
