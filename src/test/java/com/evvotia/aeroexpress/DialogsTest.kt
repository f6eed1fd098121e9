/*
 * Opens dialogs from a launched main activity and checks what they show and how they close, using
 * ShadowDialog and calling idle after each show or dismiss. The tests cover the bank-not-found
 * dialog, an ErrorDialogFragment rebuilt the way a restore would rebuild it, and a BottomSheetInfo
 * with its two callbacks. A last test checks the navigation bar colour set by the two Dialog
 * extension functions.
 */
package com.evvotia.aeroexpress

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evvotia.aeroexpress.ui.dialog.BottomSheetInfo
import com.evvotia.aeroexpress.ui.dialog.ErrorDialogFragment
import com.evvotia.aeroexpress.utils.setBlackNavigationBar
import com.evvotia.aeroexpress.utils.setWhiteNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    @Test
    fun `the bank-not-found dialog has one button that closes it`() {
        val main = launchMain()
        main.showBankNotFound()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog cannot be cancelled by back or by touches outside it, so btnYes is the only
        // way out.
        assertFalse(shadowOf(dialog).isCancelable)
        // Of the two buttons, btnNo is hidden, leaving btnYes.
        assertEquals(View.GONE, dialog.findViewById<Button>(R.id.btnNo).visibility)
        assertTrue(dialog.findViewById<TextView>(R.id.tvText).text.isNotEmpty())
        dialog.findViewById<Button>(R.id.btnYes).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun `the error dialog shows its message and its button cancels it`() {
        val main = launchMain()
        // Made again by the fragment manager from class name and arguments, as after a restore.
        val restored = main.supportFragmentManager.fragmentFactory.instantiate(app.classLoader, ErrorDialogFragment::class.java.name)
        // Only the arguments are copied onto the rebuilt fragment, so the message it shows has to
        // come from the bundle.
        restored.arguments = ErrorDialogFragment("No mail app").arguments
        (restored as ErrorDialogFragment).show(main.supportFragmentManager, ErrorDialogFragment.TAG)
        // show commits a fragment transaction, so the dialog exists only after idle.
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("No mail app", dialog.findViewById<TextView>(android.R.id.message).text)
        var cancelled = false
        // The listener firing proves the positive button cancels the dialog rather than only
        // dismissing it.
        dialog.setOnCancelListener { cancelled = true }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(cancelled)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun `the info sheet shows caption, text and button, runs its action and reports its dismissal`() {
        val main = launchMain()
        var clicked = 0
        var dismissed = 0
        // The trailing lambda is the dismiss callback; the one before it is the button action.
        val sheet = BottomSheetInfo.newInstance("Caption", "Text", "Open", { clicked++ }) { dismissed++ }
        sheet.show(main.supportFragmentManager, "sheet")
        idle()
        val view = sheet.requireView()
        assertEquals(listOf("Caption", "Text", "Open"), listOf(R.id.tvCaption, R.id.tvInfo, R.id.btnAction).map {
            view.findViewById<TextView>(it).text.toString()
        })
        view.findViewById<Button>(R.id.btnAction).performClick()
        assertEquals(1, clicked)
        // Dismissing reaches the callback exactly once and removes the fragment.
        sheet.dismiss()
        idle()
        assertEquals(1, dismissed)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun `dialogs colour the navigation bar area below the screen height`() {
        val main = launchMain()
        val dialog = Dialog(main)
        // The window background is a layer list; layer 1 is the bar, inset from the top by the
        // full screen height so it lies below the visible area.
        fun barColor(): Int {
            val layers = dialog.window!!.decorView.background as LayerDrawable
            assertEquals(main.resources.displayMetrics.heightPixels, layers.getLayerInsetTop(1))
            return (layers.getDrawable(1) as GradientDrawable).color!!.defaultColor
        }
        dialog.setWhiteNavigationBar()
        // Each call replaces the bar colour, first with the white variant and then with the black
        // one.
        assertEquals(app.getColor(R.color.main_color_w), barColor())
        dialog.setBlackNavigationBar()
        assertEquals(app.getColor(R.color.main_color_b), barColor())
    }
}
