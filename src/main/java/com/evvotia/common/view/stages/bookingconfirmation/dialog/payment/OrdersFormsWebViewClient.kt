/*
 * Tracks page loads in an order-form WebView and reports them through owner callbacks.
 * formLoadingInProgressFun is called with true at each non-blank page start and with false once
 * both onPageFinished and onPageCommitVisible have fired, in either order. URLs containing "pdf"
 * are passed to downloadAndOpenFile instead of being loaded. A finished URL ending in "/#/" calls
 * reloadMain, and the public errorCode holds the last reported load error until the next page
 * start.
 */
package com.evvotia.common.view.stages.bookingconfirmation.dialog.payment

import android.annotation.SuppressLint
import android.annotation.TargetApi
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

/**
 * Класс - клиент загрузки странички на основную форму
 */
@SuppressLint("LogNotTimber")
class OrdersFormsWebViewClient(
    private val formLoadingInProgressFun: (Boolean) -> Unit, // true - если форма вошла в загрузку, false - если покинула loading
    private val onFinishPageLoadingFun: () -> Unit,
    private val hideKeyboardFun: () -> Unit,
    private val downloadAndOpenFile: (String) -> Unit,
    private val reloadMain: () -> Unit

) : WebViewClient() {

    /**
     * Most recent non-empty URL seen by the start, finish and URL-override callbacks.
     */
    private var finalUrl: String = ""
    /**
     * URLs seen at page start or finish; as a set it stores each URL once.
     */
    private val processedUrls = HashSet<String>()

    private var pageCommitVisible = false
    private var pageFinished = false
    /**
     * Last error code reported by either onReceivedError overload; it is null if no error has
     * arrived since the latest page start.
     */
    var errorCode: Int? = null

    private fun onPageFinishLoading() {
        formLoadingInProgressFun.invoke(false)
        onFinishPageLoadingFun.invoke()
    }

    /**
     * загружена страница
     * (старая версия!)
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        if (url != null && !url.contains("about:blank")){
            if (url.isNotEmpty()) {
                finalUrl = url
            }
            onWebViewPageFinished(url)
        }
    }

    /**
     * загрузка очередной страницы в веб-вью
     */

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Cleared before the blank check, so even an "about:blank" start resets it.
        errorCode = null
        if (url != null && url.contains("about:blank")){
            return
        }
        if (!url.isNullOrEmpty()) {
            finalUrl = url
        }
        onWebViewPageStarted(url!!)
    }

    /**
     * ошибка загрузки ресурса (новая версия)
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        processReceivedError(request?.url?.toString(), error?.description.toString(), error?.errorCode)
    }


    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {

        return super.onRenderProcessGone(view, detail)
    }


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A URL containing "pdf" anywhere, for example ending in "ticket.pdf", is handed to
        // downloadAndOpenFile and returns true so the WebView does not load it; any other URL goes
        // to the default handling.
        var toOpenSystem = false
        if (url?.isNotEmpty() == true) {
            finalUrl = url
        }
        if (url?.contains("pdf") == true) {
            toOpenSystem = true
            downloadAndOpenFile.invoke(url)
        }
        if (!toOpenSystem) {
            return super.shouldOverrideUrlLoading(view, url)
        }
        return toOpenSystem
    }

    /**
     * Delegates to the default handling without the PDF check done in the string overload.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        processReceivedError(failingUrl, description, errorCode)
    }


    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    /**
     * Вызывается после того как контент страницы начал отображаться
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        if (url == null || url.isNotEmpty()) {
            pageCommitVisible = true
            if (pageFinished) {
                // The finish comes from onPageFinishLoading, which reports loading ended and then
                // notifies the owner.
                onPageFinishLoading()
            }
        }
    }


    private fun onWebViewPageStarted(url: String) {
        formLoadingInProgressFun.invoke(true)
        pageCommitVisible = false
        pageFinished = false
        if (!processedUrls.contains(url)) {
            processedUrls.add(url)

        }
        // The keyboard is hidden at every non-blank page start.
        hideKeyboardFun.invoke()
    }
    private fun onWebViewPageFinished(url: String) {
        if (!processedUrls.contains(url)) {
            processedUrls.add(url)
        }
        // An empty URL leaves pageFinished false, so the finish callbacks wait for a later
        // non-empty finish.
        if (url.isNotEmpty()) {
            pageFinished = true
            if (pageCommitVisible) {
                onPageFinishLoading()
            }
        }
        val start = maxOf(url.length - 3, 0)
        val lastSymbols = url.substring(startIndex = start)
        if (lastSymbols.equals("/#/")) {
            reloadMain.invoke()
        }
    }

    private fun processReceivedError(failingUrl: String?, description: String?, errorCode: Int?) {
        // Stored for the owner to read; it becomes null when the newer overload receives a null
        // error.
        this.errorCode = errorCode
    }

    /**
     * Builds an ACTION_VIEW intent and starts it only when the package manager resolves an
     * activity for it, returning true; otherwise it returns false and starts nothing.
     */
    private fun openWebPage(context: Context, url: String) : Boolean {
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        return if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            true
        } else {
            false
        }
    }

}
