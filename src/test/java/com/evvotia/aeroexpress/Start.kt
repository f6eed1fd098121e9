/*
 * Follows the real path from the launcher instead of building MainActivity directly. It resolves
 * the launch intent through the package manager, runs that activity, advances the main looper 5 s
 * and builds MainActivity from the intent the splash started. It then finds the page shown in the
 * pager by matching fragment views to the pager's current item, prints the tabs and that page, and
 * draws the decor view into a PNG.
 */
package com.evvotia.aeroexpress

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evvotia.aeroexpress.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start: opens the app as its launcher icon would, lets the splash run out into MainActivity,
 * prints what it shows and saves a picture of the screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        // Five seconds covers the splash's delayed handoff, which StartTest shows at exactly 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Robolectric only records the intent the splash starts, so MainActivity is built here
        // from that intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = main.findViewById<TabLayout>(AppResources.id.aeroTabs)
        val pager = main.findViewById<ViewPager2>(AppResources.id.aeroPager)
        // ViewPager2's first child is its RecyclerView; the item view for currentItem holds the
        // page, and the fragment whose view has that item as parent is the shown page.
        val pageView = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        val page = main.supportFragmentManager.fragments.first { it.view?.parent === pageView }
        println("Tabs: " + (0 until tabs.tabCount).joinToString { tabs.getTabAt(it)!!.text.toString() })
        println("Selected tab: ${tabs.selectedTabPosition} (${tabs.getTabAt(tabs.selectedTabPosition)!!.text})")
        println("Visible page: ${page::class.java.name}")

        val screen = main.window.decorView
        // The class's native graphics mode lets draw fill the bitmap with rendered pixels at the
        // configured screen size.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is resolved from the working directory, and outputStream throws if the target
        // directory does not exist.
        val file = File("target/screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $file")
    }
}
