/*
 * Checks the trains and aero widget fragments on the search and order tabs. It covers their start
 * URLs, progress handling, the "Android" JavaScript bridge, back handling, the offline refresh
 * label, link routing and the reload dialog. checkProgress holds the shared loading checks.
 * Fragments come from launchMain and the trains/aero toggle, and page events are replayed with
 * finishPage and openSecondPage from TestSupport.
 */
package com.evvotia.aeroexpress

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evvotia.aeroexpress.ui.order.OrderAeroWidgetFragment
import com.evvotia.aeroexpress.ui.order.OrderTrainsWidgetFragment
import com.evvotia.aeroexpress.ui.search.AeroWidgetFragment
import com.evvotia.aeroexpress.ui.search.TrainsWidgetFragment
import com.evvotia.busticketing.services.AppMetrica.AppMetricaHelper
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.SearchFormsWebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    /**
     * Start pages the search widgets must load.
     */
    private val trainsStart = "https://trains-widget.example/static/mobile/android/index.html"
    private val aeroStart = "https://spa.widget.example/static/mobile/express/android/aero/index.html#/"

    private fun Fragment.web(id: Int) = find<WebView>(id)

    /** Loading shows the progress until the page reports loaded, then shows the page. */
    private fun checkProgress(fragment: Fragment, webId: Int) {
        val web = fragment.web(webId)
        val progress = fragment.find<ProgressBar>(R.id.pbProgress)
        assertTrue(shadowOf(web).webViewClient is SearchFormsWebViewClient)
        // While loading, the WebView is INVISIBLE and the progress bar is shown; after a full page
        // load the two swap.
        assertTrue(progress.visibility == View.VISIBLE && web.visibility == View.INVISIBLE)
        web.finishPage(shadowOf(web).lastLoadedUrl)
        assertTrue(progress.visibility != View.VISIBLE && web.visibility == View.VISIBLE)
    }

    @Test
    fun `search widgets load their start pages, report progress and talk to the page through the bridge`() {
        val main = launchMain()
        // Clearing first means fromThere and toThere reflect only the event reported below.
        AppMetricaHelper.clear()
        val trains = main.fragment<TrainsWidgetFragment>()
        val web = trains.web(R.id.wvTrains)
        assertEquals(trainsStart, shadowOf(web).lastLoadedUrl)
        checkProgress(trains, R.id.wvTrains)

        // The bridge is registered under the name "Android", which the page calls it by.
        val bridge = shadowOf(web).getJavascriptInterface("Android") as TrainsWidgetFragment.TrainsAppInterface
        assertEquals(trainsStart, bridge.getWidgetUrl())
        bridge.setWidgetLoadComplete()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.flAeroTabs).visibility)
        assertEquals(View.VISIBLE, web.visibility)
        // The from and to values are kept as JSON text, so "A" is stored with its quotes as
        // "\"A\"", and nothing is left in dataList.
        bridge.doAnal("railway_search_trains", """{"data":{"from":"A","to":"B","tripType":"OneWay"}}""")
        assertEquals("\"A\"" to "\"B\"", AppMetricaHelper.fromThere to AppMetricaHelper.toThere)
        assertTrue(bridge.dataList.isEmpty())

        // With a page to return to, back goes to the WebView once instead of showing the exit
        // toast.
        web.openSecondPage()
        main.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)

        main.findViewById<View>(R.id.llAero).performClick()
        idle()
        val aero = main.fragment<AeroWidgetFragment>()
        assertEquals(aeroStart, shadowOf(aero.web(R.id.wvAero)).lastLoadedUrl)
        checkProgress(aero, R.id.wvAero)
        val aeroBridge = shadowOf(aero.web(R.id.wvAero)).getJavascriptInterface("Android") as AeroWidgetFragment.AeroAppInterface
        // The aero bridge reports the rjd index URL, not the aero page it loaded.
        assertEquals("https://spa.widget.example/static/mobile/express/android/rjd/index.html", aeroBridge.getWidgetUrl())
        main.showDialogToGoBackAero(true)
        // With the aero flag set, the fragment consumes back and opens the dialog.
        assertTrue(aero.onBackPressed())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun `order widgets load the cabinet pages with the same mechanics`() {
        val main = launchMain()
        main.selectTab(1)
        val trains = main.fragment<OrderTrainsWidgetFragment>()
        assertEquals(
            "https://spa.trains-widget.example/static/mobile/express/android/rjd/microcabinet/index.html",
            shadowOf(trains.web(R.id.wvTrains)).lastLoadedUrl
        )
        checkProgress(trains, R.id.wvTrains)
        val bridge = shadowOf(trains.web(R.id.wvTrains)).getJavascriptInterface("Android") as OrderTrainsWidgetFragment.TrainsAppInterface
        assertEquals("https://spa.trains-widget.example/static/mobile/express/android/rjd/index.html", bridge.getWidgetUrl())
        // With no history the fragment does not consume back; after a second page it does.
        assertFalse(trains.onBackPressed())
        trains.web(R.id.wvTrains).openSecondPage()
        assertTrue(trains.onBackPressed())

        // The page reports load complete after the widget's view was destroyed.
        main.supportFragmentManager.beginTransaction().detach(trains).commitNow()
        bridge.setWidgetLoadComplete()
        idle()
        // The late call does not crash; the fragment stays attached to the activity with no view.
        assertTrue(trains.activity != null && trains.view == null)

        main.findViewById<View>(R.id.llAero).performClick()
        idle()
        val aero = main.fragment<OrderAeroWidgetFragment>()
        assertEquals(
            "https://spa.widget-host.example/static/mobile/express/android/aero/microcabinet/index.html",
            shadowOf(aero.web(R.id.wvAero)).lastLoadedUrl
        )
        checkProgress(aero, R.id.wvAero)
    }

    @Test
    fun `offline shows the refresh label, which reloads only when tapped online`() {
        // Set before launch, so the widget starts offline with the refresh label shown and the
        // trains/aero buttons hidden.
        setOnline(false)
        val main = launchMain()
        val trains = main.fragment<TrainsWidgetFragment>()
        val refresh = trains.find<TextView>(R.id.tvRefresh)
        val web = trains.web(R.id.wvTrains)
        assertEquals(View.VISIBLE, refresh.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.llButtons).visibility)
        web.openSecondPage()

        // Tapping while offline does not reload; once online, one tap reloads once.
        refresh.performClick()
        assertEquals(0, shadowOf(web).reloadInvocations)
        setOnline(true)
        refresh.performClick()
        assertEquals(1, shadowOf(web).reloadInvocations)
        // Starting a page hides the label again (INVISIBLE).
        shadowOf(web).webViewClient.onPageStarted(web, trainsStart, null)
        assertEquals(View.INVISIBLE, refresh.visibility)
    }

    @Test
    fun `the installed link client sends NSPK links to the bank app, loads other pages and marks payment pages`() {
        val main = launchMain()
        val web = main.fragment<TrainsWidgetFragment>().web(R.id.wvTrains)
        val client = shadowOf(web).webViewClient
        // The bank intent keeps the path but drops the query: ".../AS100/pay?sum=1" opens as
        // ".../AS100/pay".
        assertTrue(client.shouldOverrideUrlLoading(web, "https://qr.nspk.ru/AS100/pay?sum=1"))
        val bank = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://qr.nspk.ru/AS100/pay", bank.action to bank.dataString)
        assertFalse(client.shouldOverrideUrlLoading(web, "https://pay.gateway.example/payment/123"))

        // With no activity able to take the bank scheme, the installed client opens a dialog
        // instead.
        shadowOf(app).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(web, "bank100000000111://qr.nspk.ru/AS100"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Finishing a buyTicket page turns on the activity's showDialogToGoBackTrains flag.
        web.finishPage("https://spa.tickets.example/train/buyTicket/1")
        assertTrue(main.showDialogToGoBackTrains)
    }

    @Test
    fun `the reload dialog reloads the start page and clears the flag on yes, and only closes on no`() {
        val main = launchMain()
        val trains = main.fragment<TrainsWidgetFragment>()
        val web = trains.web(R.id.wvTrains)
        main.showDialogToGoBackTrains(true)
        web.loadUrl("https://trains-widget.example/payment")

        // No closes the dialog and leaves both the payment page and the flag as they were.
        trains.showDialogToReloadMain()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Button>(R.id.btnNo).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("https://trains-widget.example/payment", shadowOf(web).lastLoadedUrl)
        assertTrue(main.showDialogToGoBackTrains)

        trains.showDialogToReloadMain()
        dialog = ShadowDialog.getLatestDialog()
        // Yes reloads the trains start page and clears the flag.
        dialog.findViewById<Button>(R.id.btnYes).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(trainsStart, shadowOf(web).lastLoadedUrl)
        assertFalse(main.showDialogToGoBackTrains)
    }
}
