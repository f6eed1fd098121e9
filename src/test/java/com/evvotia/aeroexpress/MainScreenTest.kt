/*
 * Checks MainActivity's tab bar, pager, trains/aero toggle, back handling and keyboard reaction,
 * using launchMain, selectTab and idle from TestSupport. Results are read from views, drawables,
 * fragments and ShadowDialog, so no test depends on how the activity builds its screen. Which page
 * is shown is worked out by visiblePage, which finds the tab fragment that is currently visible.
 */
package com.evvotia.aeroexpress

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.motion.SmoothInterpolator
import com.evvotia.aeroexpress.ui.MainActivity
import com.evvotia.aeroexpress.ui.help.HelpFragment
import com.evvotia.aeroexpress.ui.help.SupportFragment
import com.evvotia.aeroexpress.ui.order.OrderFragment
import com.evvotia.aeroexpress.ui.search.SearchFragment
import com.evvotia.busticketing.ui.adapters.AeroViewPagerAdapter
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * single throws when none or more than one of the four tab fragments is visible, so every call
     * also checks that exactly one page is shown.
     */
    private fun MainActivity.visiblePage() = supportFragmentManager.fragments.single {
        it.isVisible && (it is SearchFragment || it is OrderFragment || it is HelpFragment || it is SupportFragment)
    }

    @Test
    fun `four tabs page the pager without swiping and reselecting search offers the reload dialog only with the flag`() {
        val main = launchMain()
        val tabs = main.findViewById<TabLayout>(R.id.aeroTabs)
        val pager = main.findViewById<ViewPager2>(R.id.aeroPager)
        assertEquals(
            listOf(R.string.title_search, R.string.title_order, R.string.title_help, R.string.title_support).map(app::getString),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        assertTrue(pager.adapter is AeroViewPagerAdapter)
        // Swiping is turned off, so the pager changes page only through tab selection.
        assertFalse(pager.isUserInputEnabled)
        assertTrue(main.visiblePage() is SearchFragment)
        assertTrue(tabs.getTabAt(0)!!.view.animate().interpolator is SmoothInterpolator)

        main.selectTab(2)
        assertEquals(2, pager.currentItem)
        assertTrue(main.visiblePage() is HelpFragment)
        // The help tab hides the trains/aero button row.
        assertEquals(View.GONE, main.findViewById<View>(R.id.llButtons).visibility)
        main.selectTab(3)
        assertTrue(main.visiblePage() is SupportFragment)
        main.selectTab(1)
        assertTrue(main.visiblePage() is OrderFragment)
        main.selectTab(0)
        assertTrue(main.visiblePage() is SearchFragment)

        // Reselecting search without the flag shows no dialog (getLatestDialog is null); once
        // showDialogToGoBackTrains(true) is set, the same reselection opens one.
        main.selectTab(0)
        assertNull(ShadowDialog.getLatestDialog())
        main.showDialogToGoBackTrains(true)
        main.selectTab(0)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun `the trains and aero buttons restyle themselves and switch the search and order forms`() {
        val main = launchMain()
        main.selectTab(1)
        val active = app.getColor(R.color.main_color_active)
        val inactive = app.getColor(R.color.search_selector_text_color)
        // The expected fills are taken from the first state, with trains selected, so the test
        // checks that the two backgrounds swap rather than checking fixed colours.
        fun fill(id: Int) = (main.findViewById<View>(id).background as GradientDrawable).color!!.defaultColor
        // Reads the current form page of the search and order fragments; page 0 shows trains and
        // page 1 shows aero, in both fragments at once.
        fun forms() = listOf(main.fragment<SearchFragment>(), main.fragment<OrderFragment>())
            .map { it.find<ViewPager2>(R.id.vpForms).currentItem }
        val selectedFill = fill(R.id.llTrains)
        val unselectedFill = fill(R.id.llAero)
        assertEquals(listOf(0, 0), forms())

        main.findViewById<View>(R.id.llAero).performClick()
        // The toggle's effects are applied through posted work, so the looper must run before the
        // assertions.
        idle()
        assertFalse(main.trainsSelected)
        assertEquals(listOf(1, 1), forms())
        assertEquals(selectedFill, fill(R.id.llAero))
        assertEquals(unselectedFill, fill(R.id.llTrains))
        assertEquals(active, main.findViewById<TextView>(R.id.tvAero).currentTextColor)
        assertEquals(inactive, main.findViewById<TextView>(R.id.tvTrains).currentTextColor)
        // Icons are tinted with SRC_ATOP: active colour for the selected one and the text colour
        // for the other.
        assertEquals(PorterDuffColorFilter(active, PorterDuff.Mode.SRC_ATOP), main.findViewById<ImageView>(R.id.ivAero).colorFilter)
        assertEquals(PorterDuffColorFilter(inactive, PorterDuff.Mode.SRC_ATOP), main.findViewById<ImageView>(R.id.ivTrains).colorFilter)

        main.findViewById<View>(R.id.llTrains).performClick()
        idle()
        // The same selection can be read through the view model as well as the activity.
        assertTrue(main.mainViewModel.trainsSelected)
        assertEquals(listOf(0, 0), forms())
        assertEquals(selectedFill, fill(R.id.llTrains))
        assertEquals(active, main.findViewById<TextView>(R.id.tvTrains).currentTextColor)

        // Made again by the fragment manager from class name and arguments, as after a restore.
        listOf(SearchFragment.newInstance(true), OrderFragment.newInstance(true)).forEach {
            val restored = main.supportFragmentManager.fragmentFactory.instantiate(app.classLoader, it.javaClass.name)
            restored.arguments = it.arguments
            main.supportFragmentManager.beginTransaction().add(restored, null).commitNow()
            // Both fragments, rebuilt from their arguments, open on the trains form (page 0).
            assertEquals(0, restored.find<ViewPager2>(R.id.vpForms).currentItem)
        }
    }

    @Test
    fun `back goes to the visible widget first, then needs a second press within 2 s to close`() {
        val main = launchMain()
        // With the flag set, back opens the dialog and no toast appears.
        main.showDialogToGoBackTrains(true)
        main.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(main.popupWindow)
        main.showDialogToGoBackTrains(false)

        // The first plain back press shows a popup toast with tap_back_twice and does not finish
        // the activity.
        main.onBackPressed()
        val toast = main.popupWindow!!
        idle()
        assertEquals(app.getString(R.string.tap_back_twice), toast.contentView.findViewById<TextView>(R.id.toast_text).text)
        assertFalse(main.isFinishing)

        // 2.6 s is more than the 2 s window, so the toast is gone and the next press starts over
        // with a new toast instead of closing.
        idle(2_600)
        assertNull(main.popupWindow)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertNotNull(main.popupWindow)
        // A second press while the toast is up finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun `the keyboard hides the tab bar and action bar, and its closing brings them back`() {
        val main = launchMain()
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        val tabBar = main.findViewById<View>(R.id.flAeroTabs)
        val full = content.bottom
        // Moves the content's bottom edge and fires the global layout listeners, the same signal a
        // keyboard opening or closing produces.
        fun layoutTo(bottom: Int) {
            content.layout(content.left, content.top, content.right, bottom)
            content.viewTreeObserver.dispatchOnGlobalLayout()
        }
        // After the first full-height layout the tab bar is still gone; it comes back only when
        // the height shrinks and then returns.
        layoutTo(full)
        assertEquals(View.GONE, tabBar.visibility)

        layoutTo(full - 600)
        layoutTo(full)
        assertEquals(View.VISIBLE, tabBar.visibility)
        assertTrue(main.supportActionBar!!.isShowing)

        // Shrinking the content by 600 px hides both the tab bar and the action bar.
        layoutTo(full - 600)
        assertEquals(View.GONE, tabBar.visibility)
        assertFalse(main.supportActionBar!!.isShowing)
    }
}
