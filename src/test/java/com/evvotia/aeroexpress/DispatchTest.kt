/*
 * Checks that main-screen clicks and widget load-complete callbacks pass through the dispatch
 * classes. It reads the listener objects set on views through Robolectric shadows and compares
 * their action or index. It also runs SearchAppRunnable directly and calls each web view's
 * JavaScript interface registered as Android, after createFullScreenMode, to see the tab bar
 * visible.
 */
package com.evvotia.aeroexpress

import android.view.View
import android.webkit.WebView
import app.listener.MainActivityClickListener
import app.support.SupportClickListener
import com.evvotia.aeroexpress.ui.help.SupportFragment
import com.evvotia.aeroexpress.ui.order.OrderAeroWidgetFragment
import com.evvotia.aeroexpress.ui.order.OrderTrainsWidgetFragment
import com.evvotia.aeroexpress.ui.search.SearchAppRunnable
import com.evvotia.aeroexpress.ui.search.TrainsWidgetFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatchTest {

    @Test
    fun `screens hand their clicks and load-complete work to the dispatch classes`() {
        val main = launchMain()
        // A failed cast here means the view's click listener is not a MainActivityClickListener.
        fun action(id: Int) = (shadowOf(main.findViewById<View>(id)).onClickListener as MainActivityClickListener).action
        assertEquals(listOf(0, 1), listOf(action(R.id.llTrains), action(R.id.llAero)))
        val tabBar = main.findViewById<View>(R.id.flAeroTabs)

        // Running the runnable on its own, outside any web view callback, is enough to make the
        // tab bar visible.
        SearchAppRunnable(main.fragment<TrainsWidgetFragment>(), 1).run()
        assertEquals(View.VISIBLE, tabBar.visibility)

        main.selectTab(1)
        // Each loader fires a different widget's load-complete; createFullScreenMode runs before
        // each one, and the bar must be visible after the load call.
        for (load in listOf<() -> Unit>(
            {
                val web = main.fragment<OrderTrainsWidgetFragment>().find<WebView>(R.id.wvTrains)
                (shadowOf(web).getJavascriptInterface("Android") as OrderTrainsWidgetFragment.TrainsAppInterface).setWidgetLoadComplete()
            },
            {
                // The aero tab is opened by a click, and its transaction runs, before its fragment
                // is looked up.
                main.findViewById<View>(R.id.llAero).performClick()
                idle()
                val web = main.fragment<OrderAeroWidgetFragment>().find<WebView>(R.id.wvAero)
                (shadowOf(web).getJavascriptInterface("Android") as OrderAeroWidgetFragment.AeroAppInterface).setWidgetLoadComplete()
            }
        )) {
            main.createFullScreenMode()
            load()
            assertEquals(View.VISIBLE, tabBar.visibility)
        }

        main.selectTab(3)
        val support = main.fragment<SupportFragment>()
        // The same check for the support rows, whose listeners carry an index.
        fun index(id: Int) = (shadowOf(support.find<View>(id)).onClickListener as SupportClickListener).index
        assertEquals(listOf(0, 1), listOf(index(R.id.clEmail), index(R.id.clPhone)))
    }
}
