/*
 * Checks how the WebView clients route links and react to page callbacks, calling
 * shouldOverrideUrlLoading and the page callbacks directly rather than loading anything. Every
 * callback given to a client appends a label to one events list, so an assertion on that list
 * shows both which callbacks fired and in what order. Activities started by a client are read back
 * from the application's shadow. The bank test turns on checkActivities(true), so Robolectric
 * throws when no activity resolves an intent, which lets the "no bank app installed" path run.
 */
package com.evvotia.aeroexpress

import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.HelpFormsWebViewClient
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.OrdersFormsWebViewClient
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.SearchFormsWebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LinkRulesTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty list
     * and a fresh client.
     */
    private val events = mutableListOf<String>()
    private val web = WebView(app)
    /**
     * The nine parameters are positional, so each lambda's label names the slot it fills; labels
     * that include $it also record the argument, such as the URL or the Boolean.
     */
    private val client = SearchFormsWebViewClient(
        { events += "progress $it" }, { events += "finished" }, { events += "keyboard" },
        { events += "download $it" }, { events += "buttons $it" }, { events += "goBack $it" },
        { events += "reloadMain" }, { events += "refresh" }, { events += "bankNotFound" }
    )

    @Test
    fun `only NSPK links go to the bank app, or to the bank-not-found dialog when none is installed`() {
        // The started intent carries the link without its query, so "...SJQDNP4B05KLJL2?type=01"
        // arrives as "...SJQDNP4B05KLJL2".
        assertTrue(client.shouldOverrideUrlLoading(web, "bank100000000111://qr.nspk.ru/AS1000670LSS7DN18SJQDNP4B05KLJL2?type=01"))
        assertEquals("bank100000000111://qr.nspk.ru/AS1000670LSS7DN18SJQDNP4B05KLJL2", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(events.isEmpty())

        // From here on, an intent that nothing resolves fails instead of being recorded, so the
        // https NSPK link below cannot open and the client falls back to the bankNotFound
        // callback.
        shadowOf(app).checkActivities(true)
        // A non-NSPK link returns false, so the WebView loads it itself, and it logs no event.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://pay.gateway.example/payment/123"))
        assertTrue(events.isEmpty())
        assertTrue(client.shouldOverrideUrlLoading(web, "https://qr.nspk.ru/AS1000670LSS7DN18SJQDNP4B05KLJL2"))
        assertEquals(listOf("bankNotFound"), events)
    }

    @Test
    fun `absolute links open receipts outside, hand files to the downloader, swallow agency pages and load the rest`() {
        // Receipt links return true and leave the WebView as ACTION_VIEW with only
        // FLAG_ACTIVITY_NEW_TASK set.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://check.1-ofd.ru/rec/7707/1234"))
        val receipt = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://check.1-ofd.ru/rec/7707/1234", receipt.action to receipt.dataString)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, receipt.flags)

        // One path for each file pattern: a .pdf suffix, a format=pdf query, blank/servicecharge,
        // order/krs, api/blanks/save and blanks/print. Each must be consumed and passed whole, in
        // order, to the download callback.
        val files = listOf(
            "/orders/55/ticket.pdf", "/blank?format=pdf", "/blank/servicecharge?id=2", "/order/krs?id=3",
            "/api/blanks/save?orderId=881", "/blanks/print?id=5"
        ).map { "https://tickets.example$it" }
        files.forEach { assertTrue(it, client.shouldOverrideUrlLoading(web, it)) }
        assertEquals(files.map { "download $it" }, events)
        listOf("http://agency.example/", "https://agency.example/", "http://www.agency-portal.example/",
            "https://www.agency-portal.example/").forEach { assertTrue(it, client.shouldOverrideUrlLoading(web, it)) }
        // An ordinary page returns false and is kept as finalUrl.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://tickets.example/tickets/list"))
        assertEquals("https://tickets.example/tickets/list", client.finalUrl)
        assertEquals(files.size, events.size)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun `page callbacks drive progress, flags, buttons and reloads`() {
        val start = "https://spa.tickets.example/static/mobile/app/android/rjd/index.html"
        // Started gives "progress true" and "keyboard", and finishing the start page adds "buttons
        // true". The progress is switched off only by onPageCommitVisible, which adds "progress
        // false" and "finished".
        client.onPageStarted(web, start, null)
        client.onPageFinished(web, start)
        assertEquals(listOf("progress true", "keyboard", "buttons true"), events)
        client.onPageCommitVisible(web, start)
        assertEquals(listOf("progress false", "finished"), events.drop(3))

        events.clear()
        // Commit comes before finish here, as in a real load; finishing a payment page adds
        // "goBack true" and "buttons false".
        client.onPageStarted(web, "https://spa.tickets.example/train/payment", null)
        client.onPageCommitVisible(web, "https://spa.tickets.example/train/payment")
        client.onPageFinished(web, "https://spa.tickets.example/train/payment")
        assertEquals(
            listOf("progress true", "keyboard", "progress false", "finished", "goBack true", "buttons false"), events
        )

        events.clear()
        // A URL ending in "#/" asks for the main page to be reloaded and does not turn on goBack.
        client.onPageFinished(web, "https://spa.tickets.example/app/#/")
        assertTrue("reloadMain" in events && "goBack true" !in events)
        events.clear()
        // about:blank is ignored by both callbacks.
        client.onPageStarted(web, "about:blank", null)
        client.onPageFinished(web, "about:blank")
        assertTrue(events.isEmpty())

        // Offline, finishing the start page ends with "buttons false" where it gave "buttons true"
        // online.
        setOnline(false)
        client.onPageFinished(web, start)
        assertEquals("buttons false", events.last())
        // A timeout is stored in errorCode without asking for a refresh; only the host lookup
        // error below adds "refresh".
        client.onReceivedError(web, WebViewClient.ERROR_TIMEOUT, "timeout", start)
        assertEquals(WebViewClient.ERROR_TIMEOUT, client.errorCode)
        assertFalse("refresh" in events)
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", start)
        assertEquals("refresh", events.last())
    }

    @Test
    fun `help and order clients hide the loader only when the page is committed and finished`() {
        val loader = mutableListOf<Boolean>()
        // The help client shows the loader when the page is committed and hides it only at
        // onPageFinished, so the list is [true] and then [true, false].
        val help = HelpFormsWebViewClient(app, { events += "finished" }, { _, _ -> }, { events += "keyboard" }, { loader += it })
        help.onPageStarted(web, "file:///android_asset/faq.html", null)
        help.onPageCommitVisible(web, "file:///android_asset/faq.html")
        assertEquals(listOf(true), loader)
        help.onPageFinished(web, "file:///android_asset/faq.html")
        assertEquals(listOf(true, false), loader)
        // The help client lets the WebView load https links itself.
        assertFalse(help.shouldOverrideUrlLoading(web, "https://help.example/q"))

        events.clear()
        val orders = OrdersFormsWebViewClient(
            { events += "progress $it" }, { events += "finished" }, {}, { events += "download $it" }, { events += "reloadMain" }
        )
        // Finishing the cabinet's "#/" page asks for the main page to be reloaded before commit;
        // commit then stops the progress and reports finished.
        orders.onPageStarted(web, "https://cabinet.example/#/", null)
        orders.onPageFinished(web, "https://cabinet.example/#/")
        assertEquals(listOf("progress true", "reloadMain"), events)
        orders.onPageCommitVisible(web, "https://cabinet.example/#/")
        assertEquals(listOf("progress false", "finished"), events.drop(2))
        // A type=pdf query is treated as a file and handed to the download callback.
        assertTrue(orders.shouldOverrideUrlLoading(web, "https://cabinet.example/ticket?type=pdf"))
        assertEquals("download https://cabinet.example/ticket?type=pdf", events.last())
        assertFalse(orders.shouldOverrideUrlLoading(web, "https://cabinet.example/orders"))
    }
}
