/*
 * Builds a plain-text support email body with one "Key: value" line each for device id, app
 * version, model, OS release and platform; the device id is created and stored first if none
 * exists yet.
 */
package com.evvotia.aeroexpress.utils

import android.content.Context
import android.os.Build
import com.evvotia.aeroexpress.BuildConfig

class SupportEmailCreator {
    companion object {
        fun createSupportEmailBody(context: Context): String {
            val deviceId = DeviceIdService.getDeviceId(context)
            val model = Build.MODEL
            val version = Build.VERSION.RELEASE
            val platform = "Android"

            // The app version is the build's version name.
            return "DeviceId: $deviceId\nappVersion: ${BuildConfig.VERSION_NAME}\nModel: $model\nOS: $version\nPlatform: $platform"
        }
    }
}
