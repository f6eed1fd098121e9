/*
 * Shows a bundled FAQ page from the app assets in a WebView. onCreateView gets a HelpViewModel,
 * inflates the binding, subscribes to the view model's progress flag, configures the WebView and
 * only then loads the page. The binding is dropped in onDestroyView.
 */
package com.evvotia.aeroexpress.ui.help

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evvotia.aeroexpress.databinding.FragmentHelpBinding
import com.evvotia.common.view.stages.bookingconfirmation.dialog.payment.HelpFormsWebChromeClient

class HelpFragment : Fragment() {

    private var _binding: FragmentHelpBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(helpViewModel: HelpViewModel){
        binding.wvHelp.settings.javaScriptEnabled = true
        binding.wvHelp.settings.domStorageEnabled = true
        binding.wvHelp.webViewClient = WebViewClient()
        binding.wvHelp.webChromeClient = HelpFormsWebChromeClient()
        binding.wvHelp.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.wvHelp.settings.defaultTextEncodingName = "utf-8"
        binding.wvHelp.settings.allowFileAccessFromFileURLs = true
        binding.wvHelp.settings.allowUniversalAccessFromFileURLs = true
        CookieManager.getInstance().setAcceptCookie(true)
    }

    fun initViewModel(helpViewModel: HelpViewModel){
        // Any change of the progress state makes the help page visible
        helpViewModel.helpInProgressLiveData.observe(viewLifecycleOwner) {
            // The view model seeds the flag with false, and LiveData hands its current value to a
            // new observer once the view lifecycle starts. So the WebView turns visible right
            // after start, whatever the flag holds.
            binding.wvHelp.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        val helpViewModel =
                ViewModelProvider(this).get(HelpViewModel::class.java)

        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        val root: View = binding.root
        initViewModel(helpViewModel)
        initWebView(helpViewModel)
        binding.wvHelp.loadUrl("file:///android_asset/faq.html")
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be collected while the fragment itself
        // may outlive it, for example on the back stack.
        _binding = null
    }
}
