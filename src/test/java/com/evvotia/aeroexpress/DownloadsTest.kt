/*
 * Follows file links from the trains widget, and direct calls to downloadAndOpenFile, through
 * Robolectric's DownloadManager shadow. complete marks the newest request successful and
 * broadcasts its completion, after which the activity opens the file. The test then checks the
 * viewer intent, the file name chosen from each link, and links that open without any download. It
 * also checks the info sheet shown when no app can view the downloaded file.
 */
package com.evvotia.aeroexpress

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.evvotia.aeroexpress.ui.MainActivity
import com.evvotia.aeroexpress.ui.dialog.BottomSheetInfo
import com.evvotia.aeroexpress.ui.search.TrainsWidgetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    /**
     * A getter, so each use asks the application for the service again.
     */
    private val manager get() = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * The newest request is looked up by the id count minus one.
     */
    private fun lastDownload() = shadowOf(manager).getRequest(shadowOf(manager).requestCount - 1L)

    private fun complete() {
        // The status is set before the broadcast so that anything querying the request on receipt
        // finds it finished.
        shadowOf(lastDownload()).status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(
            Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(manager).requestCount - 1L)
        )
        idle()
    }

    /** One test: PdfOpener keeps the application that it first met, and a later test's is another. */
    @Test
    fun `files are named by their link, opened when downloaded, and without a viewer the info sheet leads to the downloads`() {
        // Built here rather than through launchMain so that the controller can destroy the
        // activity at the end.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        idle()
        val web = main.fragment<TrainsWidgetFragment>().find<WebView>(R.id.wvTrains)
        val client = shadowOf(web).webViewClient
        // The client consumes the save link and queues a download instead of loading the page.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://cabinet.example/api/blanks/save?orderId=881"))
        val request = shadowOf(lastDownload())
        assertEquals("https://cabinet.example/api/blanks/save?orderId=881", request.uri.toString())
        // The save link carries no file name, so the file is named blank.pdf.
        assertTrue(request.destination.toString().endsWith("/blank.pdf"))

        complete()
        val viewer = shadowOf(app).nextStartedActivity
        assertEquals("application/pdf", viewer.type)
        // The viewer gets the download's content URI, not a file path.
        assertEquals(manager.getUriForDownloadedFile(shadowOf(manager).requestCount - 1L), viewer.data)
        assertEquals("content", viewer.data!!.scheme)
        // A service-charge link without format=pdf downloads as HTML and opens with that type.
        main.downloadAndOpenFile("https://x.example/blank/servicecharge?id=1")
        complete()
        assertEquals("text/html", shadowOf(app).nextStartedActivity.type)

        // In these cases the file is named after the last path segment, with .pdf when format=pdf
        // and .html otherwise, except that a blanks/save path gives blank.pdf.
        val names = mapOf(
            "https://x.example/blank/servicecharge?format=pdf" to "servicecharge.pdf",
            "https://x.example/blank/servicecharge?id=1" to "servicecharge.html",
            "https://x.example/order/krs?format=pdf" to "krs.pdf",
            "https://x.example/order/krs?id=1" to "krs.html",
            "https://x.example/blanks/save?id=1" to "blank.pdf"
        )
        names.forEach { (url, name) ->
            main.downloadAndOpenFile(url)
            assertTrue(url, shadowOf(lastDownload()).destination.toString().endsWith("/$name"))
        }

        // A link ending in .pdf from the web view starts an activity on the link itself and queues
        // no new request.
        val count = shadowOf(manager).requestCount
        assertTrue(client.shouldOverrideUrlLoading(web, "https://x.example/files/ticket.pdf"))
        assertEquals(count, shadowOf(manager).requestCount)
        assertEquals("https://x.example/files/ticket.pdf", shadowOf(app).nextStartedActivity.dataString)

        // From here an unresolved intent throws, and only the downloads list is registered, so no
        // app can open the file.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(DownloadManager.ACTION_VIEW_DOWNLOADS),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "downloads"; name = "Downloads" } }
        )
        // Called directly, the .pdf link is downloaded as ticket.pdf, while a link with a query
        // and no extension falls back to blank.pdf.
        main.downloadAndOpenFile("https://x.example/files/ticket.pdf")
        assertTrue(shadowOf(lastDownload()).destination.toString().endsWith("/ticket.pdf"))
        main.downloadAndOpenFile("https://x.example/files/ticket?id=9")
        assertTrue(shadowOf(lastDownload()).destination.toString().endsWith("/blank.pdf"))

        // With no viewer, completion shows the info sheet, and its button opens the downloads
        // list.
        complete()
        val sheet = main.supportFragmentManager.findFragmentByTag("INFO_SHEET") as BottomSheetInfo
        val view = sheet.requireView()
        assertEquals(app.getString(R.string.download_complete_caption), view.findViewById<TextView>(R.id.tvCaption).text)
        view.findViewById<Button>(R.id.btnAction).performClick()
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(app).nextStartedActivity.action)

        controller.destroy()
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
    }
}
