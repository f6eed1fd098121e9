/*
 * Hosts a WebView that shows a fixed widget page with JavaScript, DOM storage, no cache, cookies
 * and a page-script bridge named "Android". Loading callbacks from the WebView client reach
 * setProgress, which updates the ViewModel flag, and the flag's observer switches between the
 * progress bar and the page. Network-status LiveData and a refresh label let the user reload once
 * connectivity is back. Back presses first offer a dialog to reload the start page when the
 * activity requests it, then use WebView history. The binding is valid only between onCreateView
 * and onDestroyView.
 */
package com.evvotia.aeroexpress.ui.search

import android.annotation.SuppressLint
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evvotia.aeroexpress.AeroApp
import com.evvotia.aeroexpress.R
import com.evvotia.aeroexpress.databinding.FragmentAeroWidgetBinding
import com.evvotia.aeroexpress.livedata.NetworkStatusLiveData
import com.evvotia.aeroexpress.model.inner.ConnectionModel
import com.evvotia.aeroexpress.servises.OnBackPressedListener
import com.evvotia.aeroexpress.ui.MainActivity
import com.evvotia.aeroexpress.utils.NetworkHelper
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.SearchFormsWebChromeClient
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.SearchFormsWebViewClient

class AeroWidgetFragment : Fragment(), OnBackPressedListener {
    private var _binding: FragmentAeroWidgetBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so only code that runs while the view exists
     * may use it.
     */
    private val binding get() = _binding!!

    /**
     * Only newInstance sets these, and calls go through ?. so they are skipped while null.
     */
    private var formLoadingInProgressFun: ((Boolean) -> Unit)? = null
    private var downloadAndOpenFile: ((url: String) -> Unit)? = null
    /**
     * True until the first load-complete call, so full-screen mode is cancelled only once per
     * fragment instance.
     */
    private var showSplash = true

    /**
     * Built at construction time, so AeroApp.INSTANCE must already be set or the !! throws.
     */
    val networkStatusLiveData = NetworkStatusLiveData(AeroApp.INSTANCE!!.applicationContext)

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(aeroViewModel: AeroViewModel) {
        with(binding) {
            wvAero.settings.javaScriptEnabled = true
            wvAero.settings.domStorageEnabled = true
            // Client events are routed into this fragment and MainActivity; reloadMain returns to
            // the start page, and the refresh label is shown on request.
            wvAero.webViewClient = SearchFormsWebViewClient(
                formLoadingInProgressFun = { setProgress(aeroViewModel, it) },
                onFinishPageLoadingFun = {},
                hideKeyboardFun = {},
                downloadAndOpenFile = downloadAndOpenFile,
                showButtons = { this@AeroWidgetFragment.showButtons(it) },
                showDialogToGoBack = { this@AeroWidgetFragment.showDialogToGoBack(it) },
                reloadMain = {
                    wvAero.loadUrl(
                        "https://spa.widget.example/static/mobile/express/android/aero/index.html#/"
                    )
                },
                showRefresh = { this@AeroWidgetFragment.showRefresh(true) },
                showBankNotFound = {
                    (activity as MainActivity).showBankNotFound()
                }
            )
            wvAero.webChromeClient = SearchFormsWebChromeClient()
            wvAero.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            wvAero.settings.domStorageEnabled = true
            wvAero.addJavascriptInterface(AeroAppInterface(context), "Android")
            CookieManager.getInstance().setAcceptCookie(true)
        }
    }

    /**
     * For example, isProgress true while connected also hides the refresh label; false leaves the
     * label as it is.
     */
    private fun setProgress(aeroViewModel: AeroViewModel, isProgress: Boolean) {
        formLoadingInProgressFun?.invoke(isProgress)
        aeroViewModel.setInProgress(isProgress)
        if (isProgress && NetworkHelper(requireContext()).isConnected(""))
            showRefresh(false)
    }

    /**
     * Does nothing when the host activity is not a MainActivity.
     */
    private fun showButtons(isShow: Boolean) {
        if (activity is MainActivity) {
            if (isShow)
                (activity as MainActivity).showButtons(true) else
                (activity as MainActivity).hideButtons()
        }
    }

    private fun showDialogToGoBack(showDialogToGoBack: Boolean) {
        if (activity is MainActivity)
            (activity as MainActivity).showDialogToGoBackAero(showDialogToGoBack)
    }

    /**
     * Uses viewLifecycleOwner, so it must run after the view exists, and both observers stop when
     * the view is destroyed; a null or disconnected status only shows the refresh label.
     */
    fun initViewModel(aeroViewModel: AeroViewModel) {
        networkStatusLiveData.observe(viewLifecycleOwner) { networkStatus: ConnectionModel? ->
            if (networkStatus == null || !networkStatus.isConnected) {
                showRefresh(true)
            }
        }
        aeroViewModel.getInProgressLiveData().observe(viewLifecycleOwner) {
            with(binding) {
                // The flag must be non-null here; INVISIBLE keeps the WebView's layout space while
                // the spinner shows.
                pbProgress.visibility = if (it!!) View.VISIBLE else View.GONE
                wvAero.visibility = if (it) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Requires a MainActivity host; the pending go-back dialog wins over history, and false
        // lets the host handle back itself.
        return if ((activity as MainActivity).showDialogToGoBackAero) {
            showDialogToReloadMain()
            true
        } else if (binding.wvAero.canGoBack()) {
            binding.wvAero.goBack()
            true
        } else {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the fragment, so the flag keeps its last value when the view is recreated.
        val aeroViewModel = ViewModelProvider(this).get(AeroViewModel::class.java)
        _binding = FragmentAeroWidgetBinding.inflate(inflater, container, false)
        val root: View = binding.root

        initWebView(aeroViewModel)
        with(binding) {
            // Starts from the current connectivity, and a tap reloads only while connected.
            tvRefresh.visibility = if (NetworkHelper(requireContext()).isConnected("")) View.INVISIBLE else View.VISIBLE
            tvRefresh.setOnClickListener {
                if (NetworkHelper(requireContext()).isConnected(""))
                    refresh()
            }
            // The host hears that loading has started before the first request is made.
            formLoadingInProgressFun?.invoke(true)
            wvAero.clearCache(true)
            wvAero.loadUrl("https://spa.widget.example/static/mobile/express/android/aero/index.html#/")
        }

        initViewModel(aeroViewModel)

        return root
    }

    /**
     * With history present, the current page is reloaded; otherwise the start page is loaded
     * again.
     */
    fun refresh() {
        with(binding) {
            if (wvAero.canGoBack())
                wvAero.reload()
            else {
                wvAero.loadUrl("https://spa.widget.example/static/mobile/express/android/aero/index.html#/")
            }
        }
    }

    fun showDialogToReloadMain() {
        val dialogView = android.app.Dialog(requireContext())
        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the two buttons close it; Yes also clears the activity's go-back
        // flag.
        dialogView.setCancelable(false)
        dialogView.setContentView(R.layout.dialog_common)
        dialogView.findViewById<Button>(R.id.btnYes).setOnClickListener {
            binding.wvAero.loadUrl("https://spa.widget.example/static/mobile/express/android/aero/index.html#/")
            showDialogToGoBack(false)
            dialogView.dismiss()
        }

        dialogView.findViewById<Button>(R.id.btnNo).setOnClickListener {
            dialogView.dismiss()
        }
        dialogView.show()
    }

    fun showRefresh(show: Boolean) {
        // The buttons change only when the label is visible now: visible with show=false calls
        // showButtons(false) and then hides the label, while an invisible label just has its
        // visibility set.
        if (binding.tvRefresh.visibility == View.VISIBLE && activity is MainActivity) {
            if (show) {
                (activity as MainActivity).hideButtons()
            } else (activity as MainActivity).showButtons(false)
        }
        binding.tvRefresh.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun handleWidgetLoadComplete(fragment: AeroWidgetFragment) {
            with(fragment) {
                if (showSplash) {
                    showSplash = false
                    if (activity is MainActivity)
                        (activity as MainActivity).cancelFullScreenMode()
                } else {
                    _binding?.wvAero?.visibility = View.GONE
                }
                // The view may have been destroyed while the page was loading.
                _binding?.wvAero?.visibility = View.VISIBLE
            }
        }

        /**
         * Creates the fragment with the host's loading and file-opening callbacks.
         */
        fun newInstance(
            formLoadingInProgressFun: (Boolean) -> Unit,
            downloadAndOpenFile: (url: String) -> Unit
        ) =
            AeroWidgetFragment().apply {
                this.formLoadingInProgressFun = formLoadingInProgressFun
                this.downloadAndOpenFile = downloadAndOpenFile
            }
    }

    // взаимодействие с JS страницы
    inner class AeroAppInterface(private val context: Context?) {
        /**
         * Page script calls this through the bridge and receives a fixed URL string.
         */
        @JavascriptInterface
        fun getWidgetUrl() = "https://spa.widget.example/static/mobile/express/android/rjd/index.html"

        /**
         * Bridge methods run off the UI thread, so the work is posted there, and nothing runs if
         * the fragment has no activity.
         */
        @JavascriptInterface
        fun setWidgetLoadComplete() {
            activity?.runOnUiThread(SearchAppRunnable(this@AeroWidgetFragment, 0))
        }
    }
}
