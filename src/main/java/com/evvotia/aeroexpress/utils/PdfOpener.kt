/*
 * Opens PDF and HTML documents, either by handing the URL to a viewer app or by downloading it
 * into the public Downloads folder and opening it on completion. Every download shares one
 * receiver that holds the latest download id, file name and fallback callback, so a new download
 * replaces what the previous one would open. If no viewer accepts the finished file, the callback
 * runs, or the Downloads list opens when there is none.
 */
package com.evvotia.aeroexpress.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.evvotia.aeroexpress.AeroApp

object PdfOpener {
    /**
     * Read once from the application's static instance, so AeroApp must exist before this object
     * is first used; activities are started from this application context, hence the NEW_TASK
     * flags.
     */
    val app: AeroApp = AeroApp.INSTANCE!!
    var broadcastRegistered = false

    private val onDownloadComplete = object : BroadcastReceiver() {
        private var downloadId: Long? = null
        private var fileToOpen: String? = null
        private var onDownloadSuccess: (() -> Unit)? = null

        fun setDownloadId(downloadId: Long) {
            this.downloadId = downloadId
        }

        fun setFileToOpen(fileToOpen: String): String {
            this.fileToOpen = fileToOpen
            return fileToOpen
        }

        fun setOnDownloadSuccess(onDownloadSuccess: () -> Unit){
            this.onDownloadSuccess = onDownloadSuccess
        }

        override fun onReceive(context: Context, intent: Intent) {
            // Nothing is opened until a download method has named a file.
            if(fileToOpen == null) return
            // -1 is the default when the broadcast carries no download id.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // Only the completion of the most recently enqueued download opens a file; other
            // downloads finishing are skipped, and so is a download that did not succeed.
            if(downloadId != null && id == downloadId) {
                val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                openFile(manager.getUriForDownloadedFile(id) ?: return, fileToOpen!!)
            }
        }

        // The download's content URI, which the viewer may read wherever the file was saved.
        private fun openFile(path : Uri, fileName : String) {
            val intent = Intent(Intent.ACTION_VIEW)
            // For example "ticket.html" opens as text/html, while "abc.pdf" or "blank.pdf" opens
            // as application/pdf.
            intent.setDataAndType(path, if (fileName.endsWith(".html")) "text/html" else "application/pdf")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            try {
                app.startActivity(intent)
            } catch (e : java.lang.Exception) {
                e.printStackTrace()
                // No viewer accepted the file: the caller's callback takes over, and without one
                // the system Downloads list is shown.
                if (onDownloadSuccess != null)
                    onDownloadSuccess!!.invoke()
                else
                    openDownloadsFolder()
            }
        }
    }

    /**
     * Returns the single shared receiver instance that both download methods register.
     */
    fun getDownloadCompleteReceiver(): BroadcastReceiver {
        return onDownloadComplete
    }

    /**
     * The viewer gets the remote URL itself; only when no app accepts it is the callback stored
     * and the file downloaded instead.
     */
    fun openPdfUrl(activity: AppCompatActivity, onDownloadSuccess: () -> Unit, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(url.toUri(), "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            app.startActivity(intent)
        } catch (e : java.lang.Exception) {
            onDownloadComplete.setOnDownloadSuccess(onDownloadSuccess)
            downloadAndOpenPdf(activity, url)
        }
    }

    private fun downloadAndOpenPdf(activity: AppCompatActivity, url : String) {
        val fileToOpen = if(url.contains(".pdf")) {
            onDownloadComplete.setFileToOpen(url.substring(url.lastIndexOf('/') + 1))
        }
        else {
            onDownloadComplete.setFileToOpen("blank.pdf")
        }
        val request = DownloadManager.Request(url.toUri())
            .setTitle("File Download")
            .setDescription("Downloading")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileToOpen)
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The id is stored before the receiver is registered, so any completion broadcast it
        // receives can already be matched.
        onDownloadComplete.setDownloadId(manager.enqueue(request))
        broadcastRegistered = true
        activity.registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    fun downloadAndOpenHtml(activity: AppCompatActivity, onDownloadSuccess: () -> Unit, url: String, fileName: String){
        // Unlike the PDF path this downloads straight away, and the caller's file name also
        // decides the MIME type when the file is opened.
        onDownloadComplete.setOnDownloadSuccess(onDownloadSuccess)
        val fileToOpen = onDownloadComplete.setFileToOpen(fileName)
        val request = DownloadManager.Request(url.toUri())
            .setTitle("File Download")
            .setDescription("Downloading")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileToOpen)
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        onDownloadComplete.setDownloadId(manager.enqueue(request))
        broadcastRegistered = true
        activity.registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    fun openDownloadsFolder(){
        val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }
}
