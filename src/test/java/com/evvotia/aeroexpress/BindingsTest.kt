/*
 * Checks the generated view binding classes, both through reflection and by direct calls. For each
 * listed binding, it inflates the layout through the static inflate method and requires every
 * public instance field to hold a view. It then binds an empty FrameLayout and expects a
 * NullPointerException whose message names an id. A second test removes one view from a real
 * layout and checks that the message names that view.
 */
package com.evvotia.aeroexpress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.evvotia.aeroexpress.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Layouts inflate under BaseTheme rather than the bare application context.
     */
    private val context = ContextThemeWrapper(app, R.style.BaseTheme)
    /**
     * Class.forName resolves each name in the binding package, so a binding class that does not
     * exist makes the test fail as soon as the instance is constructed.
     */
    private val bindings = listOf(
        "ActivityMain", "ActivitySplash", "AeroWidget", "BottomsheetInfo", "CustomToastLayout", "DialogCommon",
        "FragmentAeroWidget", "FragmentHelp", "FragmentOrder", "FragmentSearch", "FragmentSupport",
        "FragmentTrainsWidget", "TrainsWidget"
    ).map { Class.forName("com.evvotia.aeroexpress.databinding.${it}Binding") }

    @Test
    fun `each binding inflates its layout and binds every view, and an empty view names the missing one`() {
        for (binding in bindings) {
            val inflated = binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, LayoutInflater.from(context), null, false)
            // Non-static public fields are the bound views; static ones are skipped.
            val views = binding.fields.filter { !Modifier.isStatic(it.modifiers) }
            assertTrue(binding.simpleName, views.isNotEmpty())
            views.forEach { assertNotNull("${binding.simpleName}.${it.name}", it.get(inflated) as View) }

            // Reflection wraps the thrown exception in an InvocationTargetException, so the real
            // one is read from targetException.
            val failure = assertThrows(InvocationTargetException::class.java) {
                binding.getMethod("bind", View::class.java).invoke(null, FrameLayout(context))
            }.targetException
            assertTrue(binding.simpleName, failure is NullPointerException)
            assertTrue(failure.message!!, failure.message!!.startsWith("Missing required view with ID: com.evvotia.aeroexpress:id/"))
        }
    }

    @Test
    fun `a layout without one of its views fails with that view's name`() {
        val root = LayoutInflater.from(context).inflate(R.layout.activity_main, null)
        val tvTrains = root.findViewById<View>(R.id.tvTrains)
        (tvTrains.parent as ViewGroup).removeView(tvTrains)
        // Called directly, bind throws the NullPointerException itself, and its message names the
        // removed view's id.
        val failure = assertThrows(NullPointerException::class.java) { ActivityMainBinding.bind(root) }
        assertEquals("Missing required view with ID: com.evvotia.aeroexpress:id/tvTrains", failure.message)
    }
}
