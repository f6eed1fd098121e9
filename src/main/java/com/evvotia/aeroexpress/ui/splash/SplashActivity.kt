/*
 * Shows the launch screen, reports app opens to AppMetrica, then after five seconds starts
 * MainActivity and closes itself; onCreate reports the open and sets the layout, while onResume
 * checks for a matching deep link and posts the redirect once.
 */
package com.evvotia.aeroexpress.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.evvotia.aeroexpress.R
import com.evvotia.aeroexpress.databinding.ActivitySplashBinding
import com.evvotia.aeroexpress.ui.MainActivity
import io.appmetrica.analytics.AppMetrica

class SplashActivity: AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    private var redirectPosted = false

    private fun handleDeepLink(intent: Intent?) {
        intent ?: return
        val data = intent.data ?: return
        if (data.scheme == "zdaeroticket") {
            if ("$data".contains("e-ticket/search")) {
                AppMetrica.reportAppOpen(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls come before super.onCreate so the splash screen and BaseTheme are in place
        // when the activity is created.
        installSplashScreen()
        setTheme(R.style.BaseTheme)
        super.onCreate(savedInstanceState)
        // A saved state means a recreation, for example after rotation, so only the first creation
        // counts as an open.
        if (savedInstanceState == null) {
            AppMetrica.reportAppOpen(this)
        }
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        handleDeepLink(intent)
        // Posted on the first resume only, so a return to this screen starts no second redirect
        // to MainActivity.
        if (redirectPosted) return
        redirectPosted = true
        binding.root.postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish()
        }, 5000)
    }

}
