/*
 * Shared helpers for the Robolectric tests. They give access to the application, run the main
 * looper, launch MainActivity, find fragments and views, switch tabs, set connectivity and replay
 * WebView page callbacks. Most helpers end with idle(), so work posted to the main looper has
 * already run when a test makes its assertions.
 */
package com.evvotia.aeroexpress

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.evvotia.aeroexpress.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/**
 * A getter, not a stored value, so each access returns the application of the test that is
 * running.
 */
val app: Application get() = RuntimeEnvironment.getApplication()

/**
 * With 0 only tasks already due run; a positive value also moves the looper clock on, firing
 * delayed tasks such as timeouts.
 */
fun idle(millis: Long = 0) {
    val looper = shadowOf(Looper.getMainLooper())
    if (millis > 0) looper.idleFor(Duration.ofMillis(millis)) else looper.idle()
}

fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/**
 * first throws when no fragment of type T is attached.
 */
inline fun <reified T : Fragment> MainActivity.fragment(): T =
    supportFragmentManager.fragments.filterIsInstance<T>().first()

fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

fun MainActivity.selectTab(position: Int) {
    findViewById<TabLayout>(R.id.aeroTabs).getTabAt(position)!!.select()
    idle()
}

@Suppress("DEPRECATION")
fun setOnline(online: Boolean) {
    val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(manager).setActiveNetworkInfo(
        if (online) ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        ) else null
    )
}

/** Runs the client callbacks of a page that loads completely, as the WebView would. */
fun WebView.finishPage(url: String) {
    // The calls follow a real load in order (started, commit visible, finished), and idle then
    // runs anything the callbacks posted.
    val client = shadowOf(this).webViewClient
    client.onPageStarted(this, url, null)
    client.onPageCommitVisible(this, url)
    client.onPageFinished(this, url)
    idle()
}

/** Gives the WebView a page to go back to. */
fun WebView.openSecondPage() {
    // Pushes the last loaded URL and a "#/next" copy of it, so the history holds two entries.
    shadowOf(this).pushEntryToHistory(shadowOf(this).lastLoadedUrl)
    shadowOf(this).pushEntryToHistory("${shadowOf(this).lastLoadedUrl}#/next")
}
