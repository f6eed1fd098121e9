/*
 * Shows a bottom sheet with a caption, a text and one action button, filled from the values given
 * to newInstance, and reports button clicks and dismissal through the supplied callbacks.
 * setBehaviourState sizes and expands the sheet, and it needs the view to be attached to the sheet
 * container. BottomSheetInfoRunnable instances are posted with codes 0, 1 and 2 from
 * onViewCreated, onCreateView and onDismiss. The companion's JvmStatic helpers expose
 * setBehaviourState and keyboard hiding to code outside the class.
 */
package com.evvotia.aeroexpress.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.dialog.BottomSheetInfoRunnable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvotia.aeroexpress.AeroApp
import com.evvotia.aeroexpress.R
import com.evvotia.aeroexpress.databinding.BottomsheetInfoBinding
import com.evvotia.aeroexpress.utils.Utils
import com.evvotia.aeroexpress.utils.setWhiteNavigationBar

class BottomSheetInfo : BottomSheetDialogFragment() {

    private lateinit var binding: BottomsheetInfoBinding

    private var onClickBtnAction: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    private var infoCaption : String = ""
    private var infoText : String = ""
    private var btnText : String = ""

    /**
     * Both post helpers call the same setBehaviourState. hideKeyboardOnDismiss passes the possibly
     * null activity straight to Utils.hideKeyboard.
     */
    companion object{

        @JvmStatic
        fun postBehaviourStateAfterLayout(sheet: BottomSheetInfo) {
            sheet.setBehaviourState()
        }

        @JvmStatic
        fun postBehaviourStateOnCreate(sheet: BottomSheetInfo) {
            sheet.setBehaviourState()
        }

        @JvmStatic
        fun hideKeyboardOnDismiss(sheet: BottomSheetInfo) {
            Utils.hideKeyboard(sheet.activity)
        }

        fun newInstance(
            infoCaption: String,
            infoText: String,
            btnText: String,
            onClickBtnAction: (() -> Unit),
            onDismiss: (() -> Unit)
        ) =
            BottomSheetInfo().apply {
                // The texts and callbacks are kept only in fields, not in arguments or saved
                // state. A sheet rebuilt by the system through the no-argument constructor
                // therefore shows empty texts and has no callbacks.
                this.infoCaption = infoCaption
                this.infoText = infoText
                this.btnText = btnText
                this.onClickBtnAction = onClickBtnAction
                this.onDismiss = onDismiss
            }
    }

    @SuppressLint("PrivateResource")
    override fun getTheme(): Int = R.style.RoundedTopBottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        // White navigation bar is only applied from API 27 and only when the manufacturer string
        // is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (Build.MANUFACTURER.isNotBlank())
                dialog.setWhiteNavigationBar()
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = BottomsheetInfoBinding.inflate(inflater, container, false)


        // The dialog already exists when onCreateView runs, so its window can be told to resize
        // for the soft keyboard here.
        dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)

        binding.root.post(BottomSheetInfoRunnable(this, 1))
        return binding.root
    }

    /**
     * These are read when the fragment is constructed, so AeroApp.INSTANCE must be set by then or
     * the !! throws.
     */
    val screenHeight = AeroApp.INSTANCE!!.resources.displayMetrics.heightPixels
    val screenDensity = AeroApp.INSTANCE!!.resources.displayMetrics.density
    val dp20 = (screenDensity * 20).toInt()

    private fun setBehaviourState() {
        (view?.parent as? View)?.run {
            // Expects the sheet's parent to sit in a CoordinatorLayout with a BottomSheetBehavior,
            // as the BottomSheetDialog container provides. Any other parent makes this cast throw.
            val params = layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as BottomSheetBehavior<*>?

            behavior?.let {

                // Caps the sheet at the screen height minus 2.5 percent. screenHeight / 100 is
                // integer division, so 2000 px gives 20 * 2.5 = 50 and a maxHeight of 1950, while
                // 2050 px also gives 50 and a maxHeight of 2000.
                val maxHeight = screenHeight - (screenHeight / 100 * 2.5).toInt()

                view?.layoutParams?.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                // With fitToContents on and the peek height equal to the cap, the expanded sheet
                // is as tall as its wrapped content, at most maxHeight.
                it.peekHeight = maxHeight
                it.maxHeight = maxHeight
                it.isFitToContents = true
                it.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Posting to the main looper makes the runnable run after the current dismissal finishes
        // rather than inside it.
        val handler = Handler(Looper.getMainLooper())
        handler.post(BottomSheetInfoRunnable(this, 2))
        super.onDismiss(dialog)
        // Also reached through dismiss(), so the callback fires once however the sheet closes.
        onDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {

            tvCaption.text = infoCaption
            tvInfo.text = infoText
            btnAction.text = btnText
            // The button only runs the callback; it does not dismiss the sheet itself.
            btnAction.setOnClickListener {
                onClickBtnAction?.invoke()
            }

            // Posted so it runs after the current main-thread work, once the view is attached.
            view.post(BottomSheetInfoRunnable(this@BottomSheetInfo, 0))
        }
    }
}
