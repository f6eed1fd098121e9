/*
 * Passes WebView page events to the screen's callbacks and decides which links leave the WebView.
 * Each onPageStarted clears the pageFinished and pageCommitVisible flags and shows the loading
 * state. Loading ends only after both onPageFinished and onPageCommitVisible have fired, in either
 * order, for the current page. Finished URLs are matched against path fragments and fixed
 * addresses to reload the main screen, ask before going back, or show or hide the buttons.
 * shouldOverrideUrlLoading tries SBP payment links first, then external, document and swallowed
 * URLs, and lets everything else load in the WebView.
 */
package com.evvotia.common.view.stages.bookingconfirmation.dialog.payment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.evvotia.aeroexpress.AeroApp
import com.evvotia.aeroexpress.utils.NetworkHelper
import com.evvotia.aeroexpress.utils.SBPUtils
import com.evvotia.busticketing.services.AppMetrica.AppMetricaHelper

@SuppressLint("LogNotTimber")
class SearchFormsWebViewClient(
    private val formLoadingInProgressFun: (Boolean) -> Unit,
    private val onFinishPageLoadingFun: () -> Unit,
    private val hideKeyboardFun: () -> Unit,
    private val downloadAndOpenFile: ((String) -> Unit)?,
    private val showButtons: (Boolean) -> Unit,
    private val showDialogToGoBack: (Boolean) -> Unit,
    private val reloadMain: () -> Unit,
    private val showRefresh: () -> Unit,
    private val showBankNotFound: () -> Unit,
) : WebViewClient() {

    /**
     * Set by the finish event and read by onPageCommitVisible; cleared on each page start together
     * with pageCommitVisible.
     */
    private var pageFinished: Boolean = false
    private var pageCommitVisible: Boolean = false
    /**
     * Holds the last non-empty URL seen by start, finish or override, so it may point to a link
     * that was never loaded in the WebView.
     */
    var finalUrl = ""
        private set

    private fun onPageFinishLoading() {
        formLoadingInProgressFun.invoke(false)
        onFinishPageLoadingFun.invoke()
    }

    /**
     * Cleared at every page start, so it only describes errors reported for the page now loading.
     */
    var errorCode: Int? = null
    /**
     * Entries are only added, on start and on finish, and nothing here removes them.
     */
    private val processedUrls = HashSet<String>()

    /**
     * If pageCommitVisible is already set, loading ends here; otherwise the later
     * onPageCommitVisible call ends it.
     */
    private fun onWebViewPageFinished(url: String) {
        if (!processedUrls.contains(url))
            processedUrls.add(url)
        if (url.isNullOrEmpty().not()) {
            pageFinished = true
            if (pageCommitVisible) {
                onPageFinishLoading()
            }

        }

        //Возврат в поиск
        if (url.substring(url.length- 3) == "/#/") {
            // Matches URLs whose last three characters are "/#/", for example
            // ".../shuttle/index.html#/".
            reloadMain.invoke()
        }

        //диалог при переходе на сайт РЖД
        if (url.contains("train/buyTicket") || url.contains("/payment")) {
            showDialogToGoBack.invoke(true)
        }
        // Any URL containing "result" anywhere opens the go-back dialog.
        if (url.contains("rzhd/train/paymentresult") || url.contains("result")) {
            showDialogToGoBack.invoke(true)
        }

        //отображение кнопок
        AeroApp.INSTANCE?.applicationContext?.let { applicationContext ->
            if (NetworkHelper(applicationContext).isConnected("")) {
                // The fixed addresses are tested with contains(url), so they match a URL that is a
                // part of them, such as ".../app/android/rjd/". Because && binds tighter than ||,
                // the last clause is (shuttle address contains url && url contains "result").
                if(("https://spa.tickets.example/static/mobile/app/android/rjd/index.html".contains(
                            url)) || url.contains("rzhd/train/paymentresult") || "https://spa.tickets.example/static/mobile/app/android/shuttle/index.html#/".contains(url) || "https://spa.tickets.example/static/mobile/app/android/shuttle/index.html#/".contains(url) && url.contains("result")
                ) {
                    showButtons.invoke(true)
                } else {
                    showButtons.invoke(false)
                }
            } else {
                // Buttons are hidden while offline; if AeroApp.INSTANCE or its context is null,
                // showButtons is not called.
                showButtons.invoke(false)
            }
        }
    }

    /**
     * Both flags are cleared so that this page needs both events again before loading is reported
     * as finished.
     */
    private fun onWebViewPageStarted(url: String) {
        formLoadingInProgressFun.invoke(true)
        pageCommitVisible = false
        pageFinished = false
        if (!processedUrls.contains(url))
            processedUrls.add(url)
        hideKeyboardFun.invoke()
    }



    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        // A null or non-empty URL sets the flag; an empty string changes nothing.
        if (url == null || url.isEmpty().not()) {
            pageCommitVisible = true
            if (pageFinished)
                onPageFinishLoading()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Blank pages and null URLs leave the flags, finalUrl and callbacks unchanged.
        if (url == null || url.contains("about:blank"))
            return
        if (url.isNotEmpty()) finalUrl = url
        onWebViewPageFinished(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        errorCode = null
        // The error is cleared before the blank-page check, so even an about:blank load clears it.
        if (url?.contains("about:blank") == true) return
        if (url == "https://spa.tickets.example/static/mobile/app/android/rjd/index.html" ||
            url == "https://spa.tickets.example/static/mobile/app/android/shuttle/index.html#/") {
            // Runs only on an exact match with one of the two entry pages.
            AppMetricaHelper.clear()
        }
        if (url?.isNotEmpty() == true) {
            finalUrl = url
        }
        onWebViewPageStarted(url!!)
    }

    private fun processReceivedError(failingUrl: String?, description: String?, errorCode: Int?) {
        // Every error code is stored, but only ERROR_HOST_LOOKUP shows the refresh control.
        this.errorCode = errorCode

        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            showRefresh.invoke()
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // If error is null, description.toString() yields the string "null", and errorCode is
        // passed as null.
        processReceivedError(
            request?.url?.toString(),
            error?.description.toString(),
            error?.errorCode
        )
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // Older callback form; it forwards to the same handler, so both forms behave alike.
        processReceivedError(
            failingUrl,
            description,
            errorCode
        )
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return super.onRenderProcessGone(view, detail)
    }
    private fun openWebPage(context: Context, url: String): Boolean {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Returns false without starting anything when no activity can handle ACTION_VIEW for this
        // URI.
        return if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            true
        } else false
    }

    private fun processSbp(uri: Uri?): Boolean {
        // Only SBP payment links (NSPK deep links, host qr.nspk.ru) are handed to the SBP intent.
        // True is returned even when no bank app was found, so the WebView never loads that URL itself.
        if (uri != null && uri.host == "qr.nspk.ru") {
            try {
                AeroApp.INSTANCE!!.startActivity(SBPUtils.getSbpAppIntent(uri))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                // The missing bank app is reported through the callback, and the URL is still
                // treated as handled.
                showBankNotFound.invoke()
            }
            return true
        }
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if(!url.isNullOrEmpty()) {
            // Updated before any decision, so a link that goes to an external app still becomes
            // finalUrl.
            finalUrl = url
        }
        val uri = url?.let { Uri.parse(url) }
        // The SBP check runs first. Every other link reaches the branches below.
        return processSbp(uri) ||
            when {
                // Opened outside the WebView as a new task; returning true keeps the WebView on
                // the current page.
                url?.contains("1-ofd.ru") == true -> {
                    // открываем ссылку во внешнем приложении
                    AeroApp.INSTANCE!!.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                    true
                }
                (url != null && (url.contains(".pdf")
                        || url.contains("format=pdf")
                        || url.contains("blank/servicecharge")
                        || url.contains("order/krs")
                        || url.contains("blanks/save")
                        || url.contains("blanks/print"))
                        ) -> {
                    // Document-like URLs go to the callback; true is returned even when the
                    // callback is null, so the WebView never loads them.
                    downloadAndOpenFile?.invoke(url)
                    true
                }
                (url == "http://agency.example/" ||
                        url == "https://agency.example/" ||
                        url == "http://www.agency-portal.example/" ||
                        url == "https://www.agency-portal.example/"
                        ) -> {
                    // These four home addresses are swallowed: the WebView stays where it is and
                    // nothing else happens.
                    true
                }
                else -> {
                    // Default handling, which lets the WebView load the URL itself.
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
    }
}
