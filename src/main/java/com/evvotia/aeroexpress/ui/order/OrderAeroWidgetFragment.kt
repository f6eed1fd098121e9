/*
 * Hosts a web booking widget in a WebView and connects it to the host activity. onCreateView
 * inflates the binding, sets up the WebView with its page and chrome clients and a JavaScript
 * bridge, and loads the start page. It then observes network status and the view model's progress
 * LiveData. Progress reported by the page client goes through setProgress to the caller's callback
 * and to the view model, and that LiveData switches between the spinner and the WebView. A refresh
 * label appears when the network drops or the client asks for it, and back presses go through the
 * WebView history first.
 */
package com.evvotia.aeroexpress.ui.order

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evvotia.aeroexpress.AeroApp
import com.evvotia.aeroexpress.databinding.FragmentAeroWidgetBinding
import com.evvotia.aeroexpress.livedata.NetworkStatusLiveData
import com.evvotia.aeroexpress.servises.OnBackPressedListener
import com.evvotia.aeroexpress.ui.MainActivity
import com.evvotia.aeroexpress.utils.NetworkHelper
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.SearchFormsWebChromeClient
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.SearchFormsWebViewClient

class OrderAeroWidgetFragment : Fragment(), OnBackPressedListener {

    /**
     * Stays true until the first load-complete signal, so the full-screen exit in
     * handleWidgetLoadComplete runs only once per fragment instance.
     */
    private var showSplash: Boolean = true
    private var formLoadingInProgressFun: ((Boolean) -> Unit)? = null
    private var downloadAndOpenFile: ((url: String) -> Unit)? = null

    companion object {
        /**
         * On the first call it leaves full-screen mode, but only when hosted by MainActivity. On
         * later calls it hides the WebView before showing it again. Null-safe binding access makes
         * a call after onDestroyView do nothing.
         */
        @JvmStatic
        fun handleWidgetLoadComplete(fragment: OrderAeroWidgetFragment) {
            with(fragment) {
                if (showSplash) {
                    showSplash = false
                    if (activity is MainActivity)
                        (activity as MainActivity).cancelFullScreenMode()
                } else {
                    _binding?.wvAero?.isVisible = false
                }
                // The view may have been destroyed while the page was loading.
                _binding?.wvAero?.isVisible = true
            }
        }

        fun newInstance(
            formLoadingInProgressFun: ((Boolean) -> Unit),
            downloadAndOpenFile: (url: String) -> Unit
        ): OrderAeroWidgetFragment {
            // The callbacks are held only in fields, not in the arguments bundle. A fragment the
            // system recreates through its no-argument constructor would have them null, and every
            // use calls them with ?.invoke.
            return OrderAeroWidgetFragment().apply {
                this.formLoadingInProgressFun = formLoadingInProgressFun
                this.downloadAndOpenFile = downloadAndOpenFile
            }
        }
    }

    /**
     * Built from the application context when the fragment is constructed. It throws if
     * AeroApp.INSTANCE has not been set by then.
     */
    val networkStatusLiveData = NetworkStatusLiveData(AeroApp.INSTANCE!!.applicationContext)
    private var _binding: FragmentAeroWidgetBinding? = null
    /**
     * Throws outside the onCreateView–onDestroyView window, so callers must only use it while the
     * view exists.
     */
    private val binding get() = _binding!!

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(orderAeroViewModel: OrderAeroViewModel) {
        // Must run after the binding is inflated, because it reaches wvAero through the non-null
        // binding getter.
        binding.wvAero.run {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = SearchFormsWebViewClient(
                formLoadingInProgressFun = { isProgress -> setProgress(orderAeroViewModel, isProgress) },
                onFinishPageLoadingFun = { },
                hideKeyboardFun = { },
                downloadAndOpenFile = downloadAndOpenFile,
                showButtons = {  },
                showDialogToGoBack = { },
                reloadMain = {
                    loadUrl(
                        "https://spa.widget-host.example/static/mobile/express/android/aero/index.html#/"
                    )
                },
                showRefresh = { showRefresh(true) },
                showBankNotFound = {
                    (activity as MainActivity).showBankNotFound()
                }
            )
            webChromeClient = SearchFormsWebChromeClient()

            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = true
            // Exposes AeroAppInterface to page scripts as the global object "Android".
            addJavascriptInterface(AeroAppInterface(this@OrderAeroWidgetFragment.context), "Android")
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
            }
        }

    }

    private fun setProgress(orderAeroViewModel: OrderAeroViewModel, isProgress: Boolean) {
        formLoadingInProgressFun?.invoke(isProgress)
        orderAeroViewModel.inProgress = isProgress
        // Hides the refresh label only when loading starts and the network is up. For example,
        // isProgress=true while connected calls showRefresh(false); isProgress=false leaves the
        // label as it is.
        if (isProgress && NetworkHelper(requireContext()).isConnected("")) {
            showRefresh(false)
        }
    }

    fun initViewModel(orderAeroViewModel: OrderAeroViewModel) {

        // Observers are tied to the view lifecycle, so they stop at onDestroyView before the
        // binding is cleared. A null model counts as disconnected.
        networkStatusLiveData.observe(viewLifecycleOwner) { connectionModel ->
            if (connectionModel == null || !connectionModel.isConnected) {
                showRefresh(true)
            }
        }
        orderAeroViewModel.inProgressLiveData.observe(viewLifecycleOwner) { isProgress ->
            binding.run {
                pbProgress.isVisible = isProgress
                wvAero.isInvisible = isProgress
            }
        }

    }

    override fun onBackPressed(): Boolean {
        // Returns true when it steps back in the WebView history. It returns false at the first
        // page so the caller can handle back itself.
        return binding.wvAero.run {
            if (canGoBack()) {
                goBack()
                return@run true
            } else {
                return@run false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val orderAeroViewModel = ViewModelProvider(this)[OrderAeroViewModel::class.java]
        _binding = FragmentAeroWidgetBinding.inflate(inflater, container, false)

        initWebView(orderAeroViewModel)
        binding.run {
            // The label starts visible only when offline. A tap retries only when the network is
            // back.
            tvRefresh.isInvisible = NetworkHelper(requireContext()).isConnected("")
            tvRefresh.setOnClickListener {
                if (NetworkHelper(requireContext()).isConnected("")) {
                    refresh()
                }
            }
            // Reports progress before loading starts. The cache is cleared so the start page is
            // fetched fresh.
            formLoadingInProgressFun?.invoke(true)
            wvAero.clearCache(true)
            wvAero.loadUrl("https://spa.widget-host.example/static/mobile/express/android/aero/microcabinet/index.html")
        }
        // Called after the WebView is set up so the progress observer controls views that already
        // exist.
        initViewModel(orderAeroViewModel)
        
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun refresh() {
        binding.wvAero.run {
            // With history it reloads the current page; with none it loads the start page again.
            if (canGoBack()) {
                reload()
            } else {
                loadUrl("https://spa.widget-host.example/static/mobile/express/android/aero/microcabinet/index.html")
            }
        }
    }

    fun showRefresh(show: Boolean) {
        binding.run {
            // Reads visibility before the label changes. The activity's buttons are touched only
            // when the label is currently shown. Example: the label is visible and show=false, so
            // it calls showButtons(false) and then hides the label.
            if (binding.tvRefresh.isVisible && activity is MainActivity) {
                if (show) {
                    (activity as MainActivity).hideButtons()
                } else {
                    (activity as MainActivity).showButtons(false)
                }
            }
            tvRefresh.isInvisible = !show
        }
    }

    inner class AeroAppInterface(private val context: Context?) {

        @JavascriptInterface
        fun getWidgetUrl(): String {
            return "https://spa.widget-host.example/static/mobile/express/android/rjd/index.html"
        }

        @JavascriptInterface
        fun setWidgetLoadComplete() {
            // JavascriptInterface methods run on a WebView background thread, so the runnable is
            // posted to the UI thread. It is dropped when the fragment has no activity.
            activity?.runOnUiThread(OrderAppRunnable(this@OrderAeroWidgetFragment, 0))
        }

    }
}
