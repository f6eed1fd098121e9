/*
 * Hosts a ViewPager2 that only a TabLayout can move, plus a trains/aero toggle row, and hands
 * document URLs to PdfOpener. Selecting a tab scales its view up, switches the page without
 * animation and passes the current choice to the adapter. The page-change callback selects the
 * matching tab again and shows the toggle row only on pages 0 and 1. The trains/aero choice lives
 * in MainViewModel: its LiveData observer restyles both toggles and pushes form index 0 or 1 into
 * attached SearchFragment and OrderFragment instances. Keyboard callbacks switch between a
 * full-screen mode that hides the action bar and tab strip and a normal mode that slides the strip
 * back in.
 */
package com.evvotia.aeroexpress.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.evvotia.aeroexpress.AppResources
import com.evvotia.aeroexpress.base.BaseActivity
import com.evvotia.aeroexpress.databinding.ActivityMainBinding
import com.evvotia.aeroexpress.ui.dialog.BottomSheetInfo
import com.evvotia.aeroexpress.ui.order.OrderFragment
import com.evvotia.aeroexpress.ui.search.AeroWidgetFragment
import com.evvotia.aeroexpress.ui.search.SearchFragment
import com.evvotia.aeroexpress.ui.search.TrainsWidgetFragment
import com.evvotia.aeroexpress.utils.NetworkHelper
import com.evvotia.aeroexpress.utils.PdfOpener
import com.evvotia.busticketing.ui.adapters.AeroViewPagerAdapter
import app.listener.MainActivityClickListener
import app.motion.SmoothInterpolator

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    private lateinit var adapter: AeroViewPagerAdapter

    lateinit var mainViewModel: MainViewModel

    /**
     * Set by fragments through showDialogToGoBackAero(Boolean) and read when tab 0 is reselected,
     * to decide whether a visible AeroWidgetFragment should offer to reload.
     */
    var showDialogToGoBackAero = false
        private set

    /**
     * Same role as showDialogToGoBackAero, but for a visible TrainsWidgetFragment.
     */
    var showDialogToGoBackTrains = false
        private set

    /**
     * Written by the companion click handlers together with mainViewModel.trainsSelected.
     */
    var trainsSelected = true

    /**
     * Non-null while an info sheet created here is pending, which stops a second sheet from
     * stacking on top. It is reset to null by the second callback given to
     * BottomSheetInfo.newInstance.
     */
    private var infoBottomSheet: BottomSheetInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(AppResources.style.BaseTheme)
        super.onCreate(savedInstanceState)

        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = AeroViewPagerAdapter(
            this@MainActivity
        )
        binding.run {
            llTrains.setOnClickListener(MainActivityClickListener(this@MainActivity, 0))
            llAero.setOnClickListener(MainActivityClickListener(this@MainActivity, 1))
            aeroPager.adapter = adapter
            // Swiping is off, so the page changes only through setCurrentItem from the tab
            // listener.
            aeroPager.isUserInputEnabled = false
            aeroPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Keeps the tab strip in step when the page changes by code. Selecting a tab
                    // that is already selected does not call onTabSelected again, so this does not
                    // loop.
                    aeroTabs.getTabAt(position)?.select()
                    // On pages 0 and 1 the form index is pushed again because fragments added
                    // since the last LiveData change would otherwise keep their old form.
                    if (position == 0 || position == 1) {
                        showButtons(false)
                        setCurrentForm(mainViewModel.trainsSelected)
                    } else {
                        hideButtons()
                    }
                }
            })
            // Sets the starting scale: tab 0 at full size, tabs 1 to 3 at 0.95. getTabAt returns
            // null for positions that do not exist, and the safe calls then skip them.
            animateTabSelected(aeroTabs.getTabAt(0))
            animateTabUnSelected(aeroTabs.getTabAt(1))
            animateTabUnSelected(aeroTabs.getTabAt(2))
            animateTabUnSelected(aeroTabs.getTabAt(3))
            aeroTabs.setTabRippleColorResource(AppResources.color.search_selector_background_unselected)
            aeroTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    animateTabSelected(tab)
                    // The adapter gets the current choice before the page switch, so a page built
                    // now uses it.
                    adapter.trainsSelected =
                        mainViewModel.trainsSelected
                    // The page changes with no scroll animation, and a null tab falls back to page
                    // 0.
                    binding.aeroPager.setCurrentItem(tab?.position ?: 0, false)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    animateTabUnSelected(tab)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    if (tab == null) return
                    // Only a reselect of tab 0 does anything here. Each visible top-level widget
                    // fragment is asked to show its reload dialog if its flag is set.
                    if (tab.position == 0) {
                        for (fragment in supportFragmentManager.fragments) {
                            if (fragment.isVisible) {
                                if (fragment is TrainsWidgetFragment) {
                                    if (showDialogToGoBackTrains) {
                                        fragment.showDialogToReloadMain()
                                    }
                                } else if (fragment is AeroWidgetFragment) {
                                    if (showDialogToGoBackAero) {
                                        fragment.showDialogToReloadMain()
                                    }
                                }
                            }
                        }
                    }
                }

            })
        }
        // The activity starts in full-screen mode, and this also measures the hidden tab strip.
        createFullScreenMode()
        initViewModel(mainViewModel)
    }

    private fun animateTabSelected(tab: TabLayout.Tab?) {
        // View.animate() returns the same ViewPropertyAnimator for a view each time, so these four
        // statements set up one animation: scale to 1.0 after a 50 ms delay, over 350 ms.
        tab?.view?.animate()?.scaleX(1f)?.scaleY(1f)?.startDelay = 50
        tab?.view?.animate()?.interpolator = SmoothInterpolator()
        tab?.view?.animate()?.duration = 350
        tab?.view?.animate()?.start()
    }

    private fun animateTabUnSelected(tab: TabLayout.Tab?) {
        // Same animation as animateTabSelected, but it shrinks the tab to 0.95.
        tab?.view?.animate()?.scaleX(0.95f)?.scaleY(0.95f)?.startDelay = 50
        tab?.view?.animate()?.interpolator = SmoothInterpolator()
        tab?.view?.animate()?.duration = 350
        tab?.view?.animate()?.start()
    }

    override fun onPause() {
        super.onPause()
        // Paired with attachListeners in onResume, so the root listeners are active only while the
        // activity is resumed.
        detachListeners(binding.root)
    }

    override fun onResume() {
        super.onResume()
        attachListeners(binding.root)
    }

    override fun onDestroy() {
        // The broadcastRegistered check is needed because unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered; it is cleared so
        // that a later MainActivity without downloads does not unregister it again.
        if (PdfOpener.broadcastRegistered) {
            unregisterReceiver(PdfOpener.getDownloadCompleteReceiver())
            PdfOpener.broadcastRegistered = false
        }
        super.onDestroy()
    }

    private fun initViewModel(mainViewModel: MainViewModel) {
        // The observer is tied to this activity's lifecycle and gets the latest value again each
        // time it becomes active.
        mainViewModel.getTrainsSelectedLiveData().observe(this) {
            setTrainSelectedStyle(it)
            // The two toggles are always styled as opposites: exactly one of them looks selected.
            setAeroSelectedStyle(!it)
            setCurrentForm(it)
        }
    }

    private fun setAeroSelectedStyle(aeroSelected: Boolean) {
        binding.run {
            if (aeroSelected) {
                llAero.background =
                    resources.getDrawable(
                        AppResources.drawable.rounded_corners_4_selected,
                        null
                    )
                tvAero.setTextColor(
                    resources.getColor(
                        AppResources.color.main_color_active,
                        null
                    )
                )
                ivAero.setColorFilter(
                    resources.getColor(
                        AppResources.color.main_color_active
                    )
                )
            } else {
                llAero.background =
                    resources.getDrawable(
                        AppResources.drawable.rounded_corners_4,
                        null
                    )
                tvAero.setTextColor(
                    resources.getColor(
                        AppResources.color.search_selector_text_color,
                        null
                    )
                )
                ivAero.setColorFilter(
                    resources.getColor(
                        AppResources.color.search_selector_text_color
                    )
                )
            }
        }
    }

    /**
     * Form index 0 means trains and 1 means aero. supportFragmentManager.fragments lists only
     * top-level fragments, so child fragments are not reached.
     */
    internal fun setCurrentForm(isTrainSelected: Boolean) {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is SearchFragment) {
                fragment.setCurrentForm(if (isTrainSelected) 0 else 1)
            }
            if (fragment is OrderFragment) {
                fragment.setCurrentForm(if (isTrainSelected) 0 else 1)
            }
        }
    }

    private fun setTrainSelectedStyle(trainsSelected: Boolean) {
        binding.run {
            if (trainsSelected) {
                llTrains.background =
                    resources.getDrawable(AppResources.drawable.rounded_corners_4_selected, null)
                tvTrains.setTextColor(
                    resources.getColor(
                        AppResources.color.main_color_active,
                        null
                    )
                )
                ivTrains.setColorFilter(
                    resources.getColor(
                        AppResources.color.main_color_active
                    )
                )
            } else {
                llTrains.background =
                    resources.getDrawable(AppResources.drawable.rounded_corners_4, null)
                tvTrains.setTextColor(
                    resources.getColor(
                        AppResources.color.search_selector_text_color,
                        null
                    )
                )
                ivTrains.setColorFilter(
                    resources.getColor(
                        AppResources.color.search_selector_text_color
                    )
                )
            }
        }
    }

    fun hideButtons() {
        binding.llButtons.visibility = View.GONE
    }

    fun showButtons(needShowAnimation: Boolean) {
        // When NetworkHelper reports no connection, the method returns early and the row keeps its
        // current visibility.
        if (!NetworkHelper(this).isConnected("")) return
        binding.llButtons.visibility = View.VISIBLE
        if (needShowAnimation) {
            // The row starts fully transparent and one measured height above its resting place.
            // For example, at 120 px it starts at -120 and slides to 0 over 1000 ms. If it has not
            // been measured yet, the height is 0 and the row only fades in.
            binding.llButtons.alpha = 0f
            binding.llButtons.translationY =
                -binding.llButtons.measuredHeight.toFloat()
            binding.llButtons.animate()
                .translationY(0f)
                .alpha(1f)
                .setListener(null)
                .setDuration(1000)
                .setInterpolator(SmoothInterpolator())
                .start()
        }
    }

    /**
     * Hiding the keyboard restores the action bar and tab strip. Showing it triggers
     * createFullScreenMode.
     */
    override fun onHideKeyboard() {
        cancelFullScreenMode()
    }

    override fun onShowKeyboard(keyboardHeight: Int) {
        createFullScreenMode()
    }

    fun cancelFullScreenMode() {
        supportActionBar?.show()
        binding.flAeroTabs.visibility = View.VISIBLE
        binding.flAeroTabs.alpha = 0f
        // The strip slides up from one measured height below its place. The height comes from the
        // measure(0, 0) call in createFullScreenMode, because a GONE view is not laid out.
        binding.flAeroTabs.translationY =
            binding.flAeroTabs.measuredHeight.toFloat()
        binding.flAeroTabs.animate()
            .translationY(0f)
            .alpha(1f)
            .setListener(null)
            .setDuration(1000)
            .setInterpolator(SmoothInterpolator())
            .start()
    }

    fun createFullScreenMode() {
        supportActionBar?.hide()
        binding.flAeroTabs.visibility = View.GONE
        // A measure spec of 0 means UNSPECIFIED, so the view takes its natural size. This keeps
        // measuredHeight usable while the strip is GONE.
        binding.flAeroTabs.measure(0, 0)
    }

    fun showBankNotFound() {
        val dialog = Dialog(this@MainActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled and btnNo is hidden, so btnYes is the only way to dismiss
        // it.
        dialog.setCancelable(false)
        dialog.setContentView(AppResources.layout.dialog_common)
        dialog.findViewById<TextView>(AppResources.id.tvText).text =
            "Внимание! На вашем устройстве отсутствует приложение выбранного банка."
        dialog.findViewById<Button>(AppResources.id.btnYes).apply {
            this.text = "Вернуться к оформлению"
            this.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.findViewById<Button>(AppResources.id.btnNo).visibility = View.GONE
        dialog.show()

    }

    fun downloadAndOpenFile(url: String) {
        // URLs are routed by substring, and the first match wins. A URL that contains both
        // "blanks/print" and "order/krs" is saved as blank.pdf. For servicecharge and krs URLs,
        // "format=pdf" picks the file type: ".../order/krs?format=pdf" gives krs.pdf, and any
        // other krs URL gives krs.html. Every branch passes showInfoBottomSheet as its callback.
        if (url.contains("blanks/save") || url.contains("blanks/print")) {
            PdfOpener.downloadAndOpenHtml(this, { showInfoBottomSheet() }, url, "blank.pdf")
        } else if (url.contains("blank/servicecharge")) {
            PdfOpener.downloadAndOpenHtml(
                this,
                { showInfoBottomSheet() },
                url,
                if (url.contains("format=pdf")) "servicecharge.pdf" else "servicecharge.html"
            )
        } else if (url.contains("order/krs")) {
            PdfOpener.downloadAndOpenHtml(
                this,
                { showInfoBottomSheet() },
                url,
                if (url.contains("format=pdf")) "krs.pdf" else "krs.html"
            )
        } else {
            PdfOpener.openPdfUrl(this, { showInfoBottomSheet() }, url)
        }
    }

    private fun showInfoBottomSheet() {
        // While infoBottomSheet is non-null, calls from further downloads do nothing, so at most
        // one sheet created here is pending at a time.
        if (infoBottomSheet == null) {
            val title = app.resources.getString(
                AppResources.string.download_complete_caption
            )
            val text = app.resources.getString(
                AppResources.string.download_complete_text
            )
            val button = app.resources.getString(
                AppResources.string.show_in_downloads
            )
            infoBottomSheet = BottomSheetInfo.newInstance(
                title,
                text,
                button,
                {
                    // The first callback opens the downloads folder. The trailing lambda after it
                    // clears infoBottomSheet.
                    PdfOpener.openDownloadsFolder()
                })
            {
                infoBottomSheet = null
            }
            infoBottomSheet?.show(supportFragmentManager, "INFO_SHEET")
        }
    }

    /**
     * A public setter is needed because the property with the same name has a private setter.
     */
    fun showDialogToGoBackAero(value: Boolean) {
        showDialogToGoBackAero = value
    }

    /**
     * Sets the flag that decides whether reselecting tab 0 prompts a visible TrainsWidgetFragment.
     */
    fun showDialogToGoBackTrains(value: Boolean) {
        showDialogToGoBackTrains = value
    }

    companion object {
        @JvmStatic
        fun onTrainsClick(activity: MainActivity, view: View) {
            activity.mainViewModel.trainsSelected = true
            activity.trainsSelected = true
        }

        @JvmStatic
        fun onAeroClick(activity: MainActivity, view: View) {
            activity.mainViewModel.trainsSelected = false
            activity.trainsSelected = false
        }
    }
}
