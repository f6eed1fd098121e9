/*
 * Supplies a persistent device identifier: a random UUID is made on the first request, saved to
 * shared preferences under "deviceId", and read back from there on every later call.
 */
package com.evvotia.aeroexpress.utils

import android.content.Context
import java.util.UUID

class DeviceIdService private constructor() {
    companion object {
        private const val DEVICE_ID_KEY = "deviceId"
        @Volatile
        private var deviceId: String? = null
        fun getDeviceId(context: Context): String {
            deviceId = SharedPreferencesHelper.getPreferences(context).getString(DEVICE_ID_KEY, null)
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString()
                SharedPreferencesHelper.putValue(context, DEVICE_ID_KEY, deviceId!!)
            }
            return deviceId!!
        }
    }
}
