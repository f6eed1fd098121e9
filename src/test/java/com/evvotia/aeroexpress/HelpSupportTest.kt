/*
 * Exercises the help and support tabs, the stored device id and the network status reporting. The
 * help tab must load the bundled FAQ page. The support rows must start a mail intent carrying the
 * device details and a dial intent with the spaces removed, and must show ErrorDialogFragment when
 * no mail app resolves. NetworkStatusLiveData is observed forever and driven through the
 * connectivity shadow's callbacks, and its readings are compared with NetworkHelper's answer.
 */
package com.evvotia.aeroexpress

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.evvotia.aeroexpress.livedata.NetworkStatusLiveData
import com.evvotia.aeroexpress.model.inner.ConnectionModel
import com.evvotia.aeroexpress.ui.dialog.ErrorDialogFragment
import com.evvotia.aeroexpress.ui.help.HelpFragment
import com.evvotia.aeroexpress.ui.help.SupportFragment
import com.evvotia.aeroexpress.utils.DeviceIdService
import com.evvotia.aeroexpress.utils.NetworkHelper
import com.evvotia.aeroexpress.utils.SharedPreferencesHelper
import com.evvotia.aeroexpress.utils.SupportEmailCreator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class HelpSupportTest {

    @Test
    fun `the help tab shows the FAQ page from the assets`() {
        val main = launchMain()
        main.selectTab(2)
        val web = main.fragment<HelpFragment>().find<WebView>(R.id.wvHelp)
        // The page is loaded from the assets folder through the android_asset URL.
        assertEquals("file:///android_asset/faq.html", shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, web.visibility)
        // Reads the asset directly to confirm the file is packaged and has h3 headings.
        assertTrue(app.assets.open("faq.html").bufferedReader().readText().contains("<h3>"))
    }

    @Test
    fun `the support rows write a mail with the device details and dial the number without spaces`() {
        val main = launchMain()
        main.selectTab(3)
        val support = main.fragment<SupportFragment>()
        // The address is read from the screen, so the mail must go to the address the user sees.
        val address = support.find<TextView>(R.id.tvMail).text.toString()
        support.find<View>(R.id.clEmail).performClick()
        val mail = shadowOf(app).nextStartedActivity
        // SENDTO with a bare mailto: URI leaves the recipient to EXTRA_EMAIL.
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.dataString)
        assertArrayEquals(arrayOf(address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(app.getString(R.string.feedback_aero), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(SupportEmailCreator.createSupportEmailBody(app), mail.getStringExtra(Intent.EXTRA_TEXT))

        support.find<View>(R.id.clPhone).performClick()
        val dial = shadowOf(app).nextStartedActivity
        val number = support.find<TextView>(R.id.tvPhoneNumber).text.toString()
        // The number on screen contains spaces, and the tel: URI must carry it with all of them
        // removed.
        assertTrue(number.contains(" "))
        assertEquals(Intent.ACTION_DIAL to "tel:" + number.replace(" ", ""), dial.action to dial.dataString)

        // From here an unresolved intent throws, so the email click must end in the error dialog.
        shadowOf(app).checkActivities(true)
        support.find<View>(R.id.clEmail).performClick()
        idle()
        val error = main.supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) as ErrorDialogFragment
        assertTrue(error.dialog!!.isShowing)
        assertEquals(
            app.getString(R.string.email_activity_not_found_exception_dialog_message),
            error.dialog!!.findViewById<TextView>(android.R.id.message).text
        )
    }

    @Test
    fun `the device id is made once and kept, and the mail body carries it with the device`() {
        // The first call stores the id under deviceId in the shared preferences file, and the
        // second call returns the same value.
        val id = DeviceIdService.getDeviceId(app)
        assertEquals(id, DeviceIdService.getDeviceId(app))
        assertEquals(id, SharedPreferencesHelper.getPreferences(app).getString("deviceId", null))
        assertEquals(
            "DeviceId: $id\nappVersion: ${BuildConfig.VERSION_NAME}\nModel: ${Build.MODEL}\nOS: ${Build.VERSION.RELEASE}\nPlatform: Android",
            SupportEmailCreator.createSupportEmailBody(app)
        )
        // Clearing the preferences makes the next call produce a new id, so the id is read from
        // that file rather than held in memory.
        SharedPreferencesHelper.getPreferences(app).edit().clear().commit()
        assertNotEquals(id, DeviceIdService.getDeviceId(app))
    }

    @Test
    fun `network status follows the connection and reaches the observers`() {
        val seen = mutableListOf<ConnectionModel>()
        // Observing forever registers a network callback; removing the observer takes it away
        // again, as checked below.
        val status = NetworkStatusLiveData(app)
        val observer = Observer<ConnectionModel> { seen += it }
        status.observeForever(observer)
        idle()
        // The first reading is type 0 and connected, matching NetworkHelper's answer.
        assertTrue(NetworkHelper(app).isConnected(""))
        assertEquals(listOf(ConnectionModel(0, true)), seen)
        val manager = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // single also asserts that exactly one callback is registered.
        manager.networkCallbacks.single().onLost(ShadowNetwork.newInstance(1))
        idle()
        assertEquals(ConnectionModel(0, false), seen.last())
        manager.networkCallbacks.single().onAvailable(ShadowNetwork.newInstance(1))
        idle()
        assertEquals(ConnectionModel(0, true), seen.last())

        status.removeObserver(observer)
        assertTrue(manager.networkCallbacks.isEmpty())
        // When the device is offline before observing starts, re-observing emits a disconnected
        // reading without any callback firing.
        setOnline(false)
        assertFalse(NetworkHelper(app).isConnected(""))
        status.observeForever(observer)
        idle()
        assertEquals(ConnectionModel(0, false), seen.last())
    }
}
