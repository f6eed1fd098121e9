/*
 * Hosts a WebView that shows the trains widget page and exposes a script bridge named "Android" to
 * it. onCreateView gets the view model, inflates the binding, configures the WebView, sets the
 * refresh label from connectivity, loads the start page, then starts observing. Loading progress
 * comes from the web view client through setProgress into the view model, whose LiveData toggles
 * the progress bar and WebView visibility. Network loss and some client callbacks show the refresh
 * label, which reloads only when tapped while connected. The binding is valid only between
 * onCreateView and onDestroyView, and the host callbacks must be set through newInstance before
 * the view is created.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evvotia.aeroexpress.AeroApp
import com.evvotia.aeroexpress.databinding.FragmentTrainsWidgetBinding
import com.evvotia.aeroexpress.livedata.NetworkStatusLiveData
import com.evvotia.aeroexpress.model.inner.ConnectionModel
import com.evvotia.aeroexpress.servises.OnBackPressedListener
import com.evvotia.aeroexpress.ui.MainActivity
import com.evvotia.aeroexpress.utils.NetworkHelper
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.SearchFormsWebChromeClient
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.SearchFormsWebViewClient

@SuppressLint("AddJavascriptInterface")
class OrderTrainsWidgetFragment: Fragment(), OnBackPressedListener {
    /**
     * Set only by newInstance; when it is null, progress is not forwarded to the host.
     */
    private var formLoadingInProgressFun: ((Boolean) -> (Unit))? = null
    private var downloadAndOpenFile: ((url: String) -> (Unit))? = null
    /**
     * Built when the fragment is constructed, so AeroApp.INSTANCE must already be set or the !!
     * throws.
     */
    val networkStatusLiveData = NetworkStatusLiveData(AeroApp.INSTANCE!!.applicationContext)

    private var _binding: FragmentTrainsWidgetBinding? = null
    /**
     * Starts true and is cleared by the first load-complete signal, so the splash branch in
     * handleWidgetLoadComplete runs at most once per instance.
     */
    private var showSplash = true

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(orderTrainsViewModel: OrderTrainsViewModel) {
        // Captured so the reloadMain lambda uses this view's binding directly instead of the
        // getter, which throws once onDestroyView has cleared _binding.
        val widgetBinding = binding
        binding.wvTrains.settings.javaScriptEnabled = true
        binding.wvTrains.settings.domStorageEnabled = true
        // Of these callbacks, only progress, download, reload, refresh and bank-not-found do
        // anything; the others are empty.
        binding.wvTrains.webViewClient = SearchFormsWebViewClient(
                formLoadingInProgressFun = { isProgress -> setProgress(orderTrainsViewModel, isProgress) },
                onFinishPageLoadingFun = {},
                hideKeyboardFun = {},
                downloadAndOpenFile = downloadAndOpenFile,
                showButtons = {},
                showDialogToGoBack = {},
                reloadMain = { widgetBinding.wvTrains.loadUrl("https://spa.trains-widget.example/static/mobile/express/android/rjd/index.html") },
                showRefresh = { showRefresh(true) },
                showBankNotFound = { (activity as MainActivity).showBankNotFound() })
        binding.wvTrains.webChromeClient = SearchFormsWebChromeClient()
        binding.wvTrains.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.wvTrains.settings.domStorageEnabled = true
        // Page scripts can call only the @JavascriptInterface methods of TrainsAppInterface, under
        // the name Android.
        binding.wvTrains.addJavascriptInterface(TrainsAppInterface(context), "Android")
        CookieManager.getInstance().setAcceptCookie(true)
    }

    /**
     * The refresh label is cleared only when a load starts while connected, so a label shown for
     * an outage stays up while offline.
     */
    private fun setProgress(orderTrainsViewModel: OrderTrainsViewModel, isProgress: Boolean) {
        formLoadingInProgressFun?.invoke(isProgress)
        orderTrainsViewModel.inProgress = isProgress
        if (isProgress && NetworkHelper(requireContext()).isConnected("")) {
            showRefresh(false)
        }
    }

    fun initViewModel(orderTrainsViewModel: OrderTrainsViewModel) {
        // A null event counts as disconnected, and reconnecting never hides the label here.
        networkStatusLiveData.observe(viewLifecycleOwner, Observer { event: ConnectionModel? ->
            if (event == null || !event.isConnected) {
                showRefresh(true)
            }
        })
        orderTrainsViewModel.inProgressLiveData.observe(viewLifecycleOwner, { isProgress ->
            binding.pbProgress.visibility = if (isProgress!!) View.VISIBLE else View.GONE
            binding.wvTrains.visibility = if (isProgress) View.INVISIBLE else View.VISIBLE
        })
    }

    /**
     * Returns true when the back press was used for web history; false lets the caller handle it.
     */
    override fun onBackPressed(): Boolean {
        return if (binding.wvTrains.canGoBack()) {
            binding.wvTrains.goBack()
            true
        } else {
            false
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val orderTrainsViewModel: OrderTrainsViewModel =
                ViewModelProvider(this)[OrderTrainsViewModel::class.java]

        _binding = FragmentTrainsWidgetBinding.inflate(inflater, container, false)
        val root: View = binding.root

        initWebView(orderTrainsViewModel)

        binding.tvRefresh.visibility = if (NetworkHelper(requireContext()).isConnected("")) View.INVISIBLE else View.VISIBLE
        binding.tvRefresh.setOnClickListener {
            // Taps are ignored while offline, so the label stays visible.
            if (NetworkHelper(requireContext()).isConnected("")) {
                refresh()
            }
        }

        // Tells the host loading has begun before the first page request.
        formLoadingInProgressFun?.invoke(true)
        binding.wvTrains.clearCache(true)
        binding.wvTrains.loadUrl("https://spa.trains-widget.example/static/mobile/express/android/rjd/microcabinet/index.html")
        initViewModel(orderTrainsViewModel)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun refresh() {
        // With history, the current page is reloaded; otherwise the start page is loaded again.
        if (binding.wvTrains.canGoBack()) {
            binding.wvTrains.reload()
        } else {
            binding.wvTrains.loadUrl("https://spa.trains-widget.example/static/mobile/express/android/rjd/microcabinet/index.html")
        }
    }

    fun showRefresh(show: Boolean) {
        // The activity buttons change only when the label is currently visible: show=true hides
        // them, show=false shows them; if the label is hidden, only its visibility is set.
        if (binding.tvRefresh.visibility == View.VISIBLE && activity is MainActivity) {
            if (show) {
                (activity as MainActivity).hideButtons()
            } else {
                (activity as MainActivity).showButtons(false)
            }
        }
        binding.tvRefresh.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    inner class TrainsAppInterface(private val context: Context?) {
        @JavascriptInterface
        fun getWidgetUrl(): String {
            return "https://spa.trains-widget.example/static/mobile/express/android/rjd/index.html"
        }

        @JavascriptInterface
        fun setWidgetLoadComplete() {
            // Bridge calls arrive off the main thread, so the work is posted to the UI thread; it
            // is skipped when the fragment has no activity.
            activity?.runOnUiThread(OrderAppRunnable(this@OrderTrainsWidgetFragment, 1))
        }
    }

    companion object {
        @JvmStatic
        fun handleWidgetLoadComplete(fragment: OrderTrainsWidgetFragment) {
            with(fragment) {
                if (showSplash) {
                    showSplash = false
                    if (activity is MainActivity) {
                        (activity as MainActivity).cancelFullScreenMode()
                    }
                } else {
                    _binding?.wvTrains?.visibility = View.GONE
                }
                // The view may have been destroyed while the page was loading.
                _binding?.wvTrains?.visibility = View.VISIBLE
            }
        }

        /**
         * Both callbacks are stored in plain fields and must be set before onCreateView, because
         * initWebView reads downloadAndOpenFile at that point.
         */
        fun newInstance(formLoadingInProgressFun: ((Boolean) -> (Unit)),
                        downloadAndOpenFile: ((url: String) -> (Unit))
        ) =
                OrderTrainsWidgetFragment().apply {
                    this.formLoadingInProgressFun = formLoadingInProgressFun
                    this.downloadAndOpenFile = downloadAndOpenFile
                }
    }
}
