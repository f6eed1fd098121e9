/*
 * Opens one private preferences file under a fixed name and writes string values to it; putValue
 * commits with apply, so the edit is saved to storage asynchronously.
 */
package com.evvotia.aeroexpress.utils

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesHelper {
    private const val PREFERENCES_NAME = "aero_preferences"

    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun putValue(context: Context, key: String, value: String) {
        getPreferences(context).edit().putString(key, value).apply()
    }
}
