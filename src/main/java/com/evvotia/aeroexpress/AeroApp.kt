package com.evvotia.aeroexpress

import android.app.Application
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

class AeroApp : Application() {

	companion object {
		/**
		 * Set in onCreate; null before Application.onCreate runs.
		 */
		var INSTANCE: AeroApp? = null
	}



	override fun onCreate() {
		super.onCreate()
		// Set before anything else so code reading INSTANCE during startup finds it.
		INSTANCE = this
		initAppmetrica()
	}

	private fun initAppmetrica() {
		/** Create an AppMetrica configuration. */
		val config = AppMetricaConfig.newConfigBuilder(BuildConfig.APP_METRICA_KEY).build()
		/** Initializing the AppMetrica SDK. */
		AppMetrica.activate(this, config)
		/** Automatic tracking of user activity. */
		AppMetrica.enableActivityAutoTracking(this)
	}
}
