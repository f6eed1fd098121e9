/*
 * Hosts a web-based train search widget in a WebView and links it to the hosting MainActivity.
 * onCreateView inflates the binding, sets up the WebView with client callbacks and a JavaScript
 * bridge, and loads the widget page. It then observes network status and the view model's progress
 * flag. Page events reach setProgress, showButtons, showDialogToGoBack and showRefresh, which
 * toggle views here and forward to MainActivity. The binding exists only between onCreateView and
 * onDestroyView, and the two host lambdas must be supplied through newInstance before the view is
 * created.
 */
package com.evvotia.aeroexpress.ui.search

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.Button

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.evvotia.aeroexpress.AeroApp
import com.evvotia.aeroexpress.R
import com.evvotia.aeroexpress.databinding.FragmentTrainsWidgetBinding
import com.evvotia.aeroexpress.livedata.NetworkStatusLiveData
import com.evvotia.aeroexpress.servises.OnBackPressedListener
import com.evvotia.aeroexpress.ui.MainActivity
import com.evvotia.aeroexpress.utils.NetworkHelper
import com.evvotia.busticketing.services.AppMetrica.AppMetricaHelper
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.SearchFormsWebChromeClient
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.SearchFormsWebViewClient

class TrainsWidgetFragment : Fragment(), OnBackPressedListener {

    /**
     * Set only by newInstance; when the fragment is built directly it stays null and is handed to
     * the web client as null.
     */
    private var downloadAndOpenFile: ((String) -> Unit)? = null

    /**
     * Host callback told when the form starts or stops loading; it is skipped by the safe calls
     * when null.
     */
    private var formLoadingInProgressFun: ((Boolean)-> Unit)? = null

    private var _binding: FragmentTrainsWidgetBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private val app = AeroApp.INSTANCE!!

    val networkStatusLiveData =
        NetworkStatusLiveData(
            context = AeroApp.INSTANCE!!.applicationContext
        )

    /**
     * True until the first load-complete signal, so full-screen mode is cancelled only once per
     * fragment instance.
     */
    private var showSplash = true

    companion object {
        @JvmStatic
        fun handleWidgetLoadComplete(fragment: TrainsWidgetFragment) {
            with(fragment) {
                if (showSplash) {
                    showSplash = false
                    if (activity is MainActivity)
                        (activity as MainActivity).cancelFullScreenMode()
                } else {
                    _binding?.wvTrains?.visibility = View.GONE
                }
                // The view may have been destroyed while the page was loading.
                _binding?.wvTrains?.visibility = View.VISIBLE
            }
        }

        fun newInstance(
            formLoadingInProgressFun: ((Boolean)-> Unit),
            downloadAndOpenFile: (String) -> Unit
        ): TrainsWidgetFragment {
            // Lambdas are assigned to the fresh instance, not put in arguments, so an instance the
            // system recreates after process death has none.
            return TrainsWidgetFragment().apply {
                this.formLoadingInProgressFun = formLoadingInProgressFun
                this.downloadAndOpenFile = downloadAndOpenFile
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(trainsViewModel: TrainsViewModel) {
        // Captures the binding current at setup, so the reloadMain lambda uses that instance
        // rather than reading the getter later.
        val trainsBinding = binding
        binding.wvTrains.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // Each page-side event is routed to a fragment method; the finish-loading and keyboard
        // hooks are no-ops here.
        binding.wvTrains.webViewClient = SearchFormsWebViewClient(
            formLoadingInProgressFun = {
                setProgress(trainsViewModel, it)
            },
            onFinishPageLoadingFun = {}, hideKeyboardFun = {},
            downloadAndOpenFile = downloadAndOpenFile,
            showButtons = {
                showButtons(it)
            },
            showDialogToGoBack = {showDialogToGoBack(it)},
            reloadMain = { trainsBinding.wvTrains.loadUrl("https://trains-widget.example/static/mobile/android/index.html")},
            showRefresh = { showRefresh(true) },
            showBankNotFound = { (activity as MainActivity).showBankNotFound() }
        )
        binding.wvTrains.webChromeClient = SearchFormsWebChromeClient()
        // Together with clearCache in onCreateView, this makes the widget load from the network
        // instead of the HTTP cache.
        binding.wvTrains.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.wvTrains.settings.domStorageEnabled = true
        // Page scripts reach the @JavascriptInterface methods through the name Android; the
        // WebView calls them off the main thread.
        binding.wvTrains.addJavascriptInterface(TrainsAppInterface(context), "Android")
        // Разрешаем работу с куками
        CookieManager.getInstance().setAcceptCookie(true)
    }


    /**
     * Mirrors the flag to the host and the view model; the view model's LiveData drives the
     * spinner. When loading starts while connected, the refresh label is hidden.
     */
    private fun setProgress(trainsViewModel: TrainsViewModel, isProgress: Boolean){
        formLoadingInProgressFun?.invoke(isProgress)
        trainsViewModel.inProgress = isProgress

        if(isProgress){
            if(NetworkHelper(app.applicationContext).isConnected("")) showRefresh(false)
        }

    }

    private fun showButtons(show: Boolean){
        if(activity is MainActivity) {
            if(show) (activity as MainActivity).showButtons(true)
            else (activity as MainActivity).hideButtons()
        }
    }

    private fun showDialogToGoBack(showDialogToGoBack: Boolean) {
        if (activity is MainActivity) {
            (activity as MainActivity).showDialogToGoBackTrains(showDialogToGoBack)
        }
    }

    inner class TrainsAppInterface(private val context: Context?) {
        /**
         * Events other than the select-by-params one queue here until the metrics helper reports
         * success.
         */
        val dataList = mutableListOf<Pair<String, String>>()
        val selectByParamsList = mutableListOf<Pair<String, String>>()

        @JavascriptInterface
        fun getWidgetUrl(): String {
            return "https://trains-widget.example/static/mobile/android/index.html"
        }

        @JavascriptInterface
        fun doAnal(eventName: String, eventData: String) {
            if (eventName == "railway_trains_select_places_by_params") {
                selectByParamsList.add(Pair(eventName, eventData))
            } else {
                dataList.add(Pair(eventName, eventData))
            }

            // Both lists are passed on each call. Only dataList is cleared, and only when the
            // helper returns true; otherwise the queued events are sent again with the next one.
            if (AppMetricaHelper.createAppMetricaEventFromJson(
                    jsons = dataList,
                    selectByParamsList = selectByParamsList
                )
            ) {
                dataList.clear()
            }

            // Every event is also offered to the ecommerce helper, whatever the outcome above.
            AppMetricaHelper.createEcommerceAppMetricaEventFromJson(eventName, eventData)
        }

        @JavascriptInterface
        fun sendAppMetricaEvent(eventName: String, eventData: String) {}

        @JavascriptInterface
        fun sendAppMetricaEcommerceEvent(eventName: String, eventData: String) {}

        @JavascriptInterface
        fun setWidgetLoadComplete() {
            // The call arrives on a WebView thread, so the work is posted to the UI thread; if the
            // fragment is detached, activity is null and nothing is posted.
            activity?.runOnUiThread(SearchAppRunnable(this@TrainsWidgetFragment, 1))
        }

    }

    fun initViewModel(searchViewModel: TrainsViewModel) {

        // A null status or a lost connection shows the refresh label; regaining the connection
        // does not hide it here, since setProgress does that when the next load starts.
        networkStatusLiveData.observe(viewLifecycleOwner) {connectionModel ->
            connectionModel?.let { connectionModel ->
                if (!connectionModel.isConnected) {
                    showRefresh(true)
                }
            } ?: run { showRefresh(true) }
        }

        searchViewModel.inProgressLiveData.observe(viewLifecycleOwner){
            binding.pbProgress.isVisible = it
            // isInvisible keeps the WebView's layout space while the spinner shows, so the page
            // does not jump when loading ends.
            binding.wvTrains.isInvisible = it
        }

    }

    /**
     * Returning true consumes the back press. The reload dialog takes priority over WebView
     * history, and false lets the activity handle the press.
     */
    override fun onBackPressed(): Boolean {
        if((activity as MainActivity).showDialogToGoBackTrains){
            showDialogToReloadMain()
            return true
        }
        else if (binding.wvTrains.canGoBack()) {
            binding.wvTrains.goBack()
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val searchViewModel = ViewModelProvider(this)[TrainsViewModel::class.java]

        _binding = FragmentTrainsWidgetBinding.inflate(inflater, container, false)
        val root: View = binding.root

        initWebView(searchViewModel)

        // The refresh label starts hidden when the device is online at creation.
        binding.tvRefresh.isInvisible = NetworkHelper(requireContext()).isConnected("")
        binding.tvRefresh.setOnClickListener {
            if(NetworkHelper(requireContext()).isConnected("")) refresh()
        }

        // Tells the host that loading has begun before the page request is even issued.
        formLoadingInProgressFun?.invoke(true)
        binding.wvTrains.clearCache(true)
        binding.wvTrains.loadUrl("https://trains-widget.example/static/mobile/android/index.html")
        initViewModel(searchViewModel)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun refresh(){
        // With history present the current page is reloaded; on the first page the start URL is
        // loaded again.
        if(binding.wvTrains.canGoBack()) binding.wvTrains.reload()
        else binding.wvTrains.loadUrl("https://trains-widget.example/static/mobile/android/index.html")
    }

    fun showDialogToReloadMain(){
        val dialogView = Dialog(requireContext())
        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the two buttons close it; Yes also clears the go-back flag in
        // MainActivity.
        dialogView.setCancelable(false)
        dialogView.setContentView(R.layout.dialog_common)

        val btnYes = dialogView.findViewById<Button>(R.id.btnYes)
        btnYes.setOnClickListener {
            binding.wvTrains.loadUrl("https://trains-widget.example/static/mobile/android/index.html")
            showDialogToGoBack(false)
            dialogView.dismiss()
        }
        val btnNo = dialogView.findViewById<Button>(R.id.btnNo)
        btnNo.setOnClickListener {
            dialogView.dismiss()
        }
        dialogView.show()
    }

    fun showRefresh(show: Boolean) {
        // Activity buttons change only while the label is visible. For example, with the label
        // shown and show=false, the buttons are shown without the flag and then the label is
        // hidden.
        if (binding.tvRefresh.isVisible && activity is MainActivity){
            if (show) (activity as MainActivity).hideButtons()
            else (activity as MainActivity).showButtons(false)
        }
        binding.tvRefresh.isInvisible = !show
    }

}
