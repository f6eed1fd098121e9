/*
 * Tracks page loads in a help-form WebView and reports them through callbacks supplied by the
 * owner. onPageStarted shows the loader, hides the keyboard and resets two flags. A load counts as
 * finished only after both onPageFinished and onPageCommitVisible have fired, in either order, and
 * whichever comes second hides the loader and calls onFinishPageLoadingFun. URLs containing
 * "about:blank" are skipped at start and finish, and init resets all shared state before the
 * client is reused.
 */
package com.evvotia.common.view.stages.bookingconfirmation.dialog.payment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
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
class HelpFormsWebViewClient(
    private val  context: Context,
    private val onFinishPageLoadingFun: () -> Unit,
    private val onErrorFun: (data: Throwable, type: String) -> Unit,
    private val hideKeyboardFun: () -> Unit,
    private val showLoaderFun: (Boolean) -> Unit

) : WebViewClient() {


    /**
     * Bound to the main looper; nothing is posted to it in this class, and its pending callbacks
     * are cleared in init, in clearProgressHandler and at each page start.
     */
    private val hideProgressHandler = Handler(Looper.getMainLooper())
    /**
     * Most recent non-empty URL seen by the start, finish and URL-override callbacks.
     */
    private var finalUrl: String = ""
    /**
     * URLs seen at page start or finish; as a set it stores each URL once.
     */
    private val processedUrls = HashSet<String>()

    /**
     * Set when content becomes visible; together with pageFinished it decides when the load is
     * done.
     */
    private var pageCommitVisible = false
    /**
     * Set when a non-empty, non-blank page finishes.
     */
    private var pageFinished = false

    private fun onPageFinishLoading() {
        showLoaderFun.invoke(false)
    }


    /**
     * Call this before a new load sequence so that flags left by the previous page cannot trigger
     * an early finish callback.
     */
    fun init() {
        pageFinished = false
        pageCommitVisible = false
        processedUrls.clear()
        finalUrl = ""
        clearProgressHandler()
    }

    /**
     * загружена страница
     * (старая версия!)
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        // The check uses contains, so any URL holding that text is skipped; a null URL is skipped
        // too.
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
        // Returns before the loader is shown, so blank pages never show it.
        if (url != null && url.contains("about:blank")){
            return
        }
        if (!url.isNullOrEmpty()) {
            finalUrl = url
        }
        onWebViewPageStarted(url!!)

        hideKeyboardFun.invoke() // скрываем СК
    }

    /**
     * ошибка загрузки ресурса (новая версия)
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // When error is null, the nullable toString produces the text "null" rather than a null
        // description.
        processReceivedError(request?.url?.toString(), error?.description.toString(), error?.errorCode)
    }


    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {

        return super.onRenderProcessGone(view, detail)
    }


    /**
     * Records the URL and always returns false, so the WebView itself loads every URL that reaches
     * this overload.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return shouldOverrideUrlLoading(url)
    }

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
        // Only an empty string is ignored; a null URL still marks the content as visible.
        if (url == null || url.isNotEmpty()) {
            pageCommitVisible = true
            // If the finish came first, for example finish then commit, this second event hides
            // the loader and then notifies the owner.
            if (pageFinished) {
                onPageFinishLoading()
                onFinishPageLoadingFun.invoke()
            }
        }
    }


    /**
     * Clearing the handler and both flags keeps events from a previous page from completing this
     * one.
     */
    private fun onWebViewPageStarted(url: String) {
        showLoaderFun.invoke(true)
        hideProgressHandler.removeCallbacksAndMessages(null)
        pageCommitVisible = false
        pageFinished = false
        if (!processedUrls.contains(url)) {
            processedUrls.add(url)

        }
    }
    private fun onWebViewPageFinished(url: String) {
        if (!processedUrls.contains(url)) {
            processedUrls.add(url)
        }
        // An empty URL leaves pageFinished false, so the finish callbacks wait for a later
        // non-empty finish.
        if (url.isNotEmpty()) {
            pageFinished = true
            // Here the owner is notified before the loader is hidden, the reverse of the order in
            // onPageCommitVisible.
            if (pageCommitVisible) {
                onFinishPageLoadingFun.invoke()
                onPageFinishLoading()
            }
        }
    }


    private fun shouldOverrideUrlLoading(url: String?): Boolean {
        if (url?.isNotEmpty() == true) {
            finalUrl = url
        }
        return false
    }

    /**
     * Public so the owner can drop pending handler messages outside of init.
     */
    fun clearProgressHandler() {
        hideProgressHandler.removeCallbacksAndMessages(null)
    }

    private fun processReceivedError(failingUrl: String?, description: String?, errorCode: Int?) {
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
