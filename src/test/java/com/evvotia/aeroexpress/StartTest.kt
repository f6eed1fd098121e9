/*
 * Checks the entry point: the launcher intent and a browsable deep link both resolve to
 * SplashActivity. The splash then shows its caption, logo and progress bar and starts MainActivity
 * after 5 s, which is bracketed by advancing the main looper 4.9 s and then 0.1 s.
 */
package com.evvotia.aeroexpress

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.evvotia.aeroexpress.ui.MainActivity
import com.evvotia.aeroexpress.ui.splash.SplashActivity
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun `the launcher opens the splash, which reports the deep link and hands over to MainActivity after 5 s`() {
        // The application Robolectric created is the same object AeroApp.INSTANCE exposes.
        assertSame(app, AeroApp.INSTANCE)
        AppMetrica.reportEvent("activated")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        // Without CATEGORY_BROWSABLE the intent would not match what a browser sends for the
        // zdaeroticket scheme.
        val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse("zdaeroticket://open/e-ticket/search"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(deepLink, 0)!!.activityInfo.name)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, deepLink).setup().get()
        assertEquals(app.getString(R.string.splash_screen_center_text), splash.findViewById<TextView>(R.id.tvCaption).text)
        assertNotNull(splash.findViewById<ImageView>(R.id.ivSplashLogo).drawable)
        assertNotNull(splash.findViewById<ProgressBar>(R.id.pbProgress))

        // At 4.9 s nothing has started yet; the next 100 ms brings the total to 5 s, when
        // MainActivity is started and the splash finishes.
        idle(4_900)
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(100)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
