package com.evvotia.aeroexpress.utils

import android.content.Context
import android.os.Build

class SupportEmailCreator {
    companion object {
        fun createSupportEmailBody(context: Context): String {
            val deviceId = DeviceIdService.getDeviceId(context)
            val model = Build.MODEL
            val version = Build.VERSION.RELEASE
            val platform = "Android"

            // The app version is fixed at 2.0 here rather than read from the package.
            return "DeviceId: $deviceId\nappVersion: 2.0\nModel: $model\nOS: $version\nPlatform: $platform"
        }
    }
}
