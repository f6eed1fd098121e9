/*
 * Base activity that tracks the soft keyboard by watching the content view's bottom edge. It
 * routes back presses to visible fragments before a press-twice-to-exit step, and it shows one
 * popup toast at a time. app is read from the application singleton when the activity is
 * constructed, so the Application's onCreate must already have run. popupWindow is shared state:
 * showToast sets it, and its own timer, the exit path and onDestroy clear it.
 */
package com.evvotia.aeroexpress.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evvotia.aeroexpress.AeroApp
import com.evvotia.aeroexpress.R
import com.evvotia.aeroexpress.servises.DoubleClickService
import com.evvotia.aeroexpress.servises.OnBackPressedListener

abstract class BaseActivity : AppCompatActivity() {

	private var keyboardListenersAttached = false
	private var keyboardIsShown = false

	var popupWindow: PopupWindow? = null
	val app = AeroApp.INSTANCE!!

	open fun onShowKeyboard(keyboardHeight: Int) {
		if (!keyboardIsShown) {
			keyboardIsShown = true
		}
	}

	open fun onHideKeyboard() {
		if (!keyboardIsShown) return
		keyboardIsShown = false
	}

	/**
	 * The flag stops the same listener being added twice; detachListeners must get the same
	 * view.
	 */
	fun attachListeners(view: ViewGroup) {
		if (keyboardListenersAttached) return
		keyboardListenersAttached = true
		view.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
	}

	fun detachListeners(view: ViewGroup) {
		if (keyboardListenersAttached) {
			keyboardListenersAttached = false
			view.viewTreeObserver.removeGlobalOnLayoutListener(keyboardLayoutListener)
		}
	}

	private val keyboardLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
		// -1 means not measured yet. initialHeight holds the first bottom seen, and kbHeight holds
		// the last measured gap.
		var initialHeight = -1
		var kbHeight = -1

		val isKeyboardShown: Boolean
			get() {
				// The content view's bottom rises by the keyboard height while the keyboard is open.
				val contentViewBottom = window.findViewById<View>(android.R.id.content).bottom
				if (initialHeight == -1)
					initialHeight = contentViewBottom

				// Until a gap has been measured, an unchanged bottom reports no keyboard and
				// leaves kbHeight alone. For example, an initial bottom of 2000 that is now 1200
				// gives a kbHeight of 800, which counts as shown.
				if (kbHeight == -1 && initialHeight - contentViewBottom == 0) {
					return false
				}
				kbHeight = initialHeight - contentViewBottom
				return kbHeight > 0
			}

		override fun onGlobalLayout() {
			if (!isKeyboardShown) {
				// Hide fires only after a gap was measured, for example when the bottom returns
				// and kbHeight becomes 0. It then resets kbHeight to -1, so later layouts without
				// a keyboard stay quiet.
				if (kbHeight != -1) {
					onHideKeyboard()
					kbHeight = -1
				}
			} else if (kbHeight != -1) {
				// This runs on every layout pass while the gap is positive, so overrides can see
				// repeated calls with the same height.
				onShowKeyboard(kbHeight)
			}
		}
	}

	private val doubleClickService = DoubleClickService()

	override fun onBackPressed() {

		// Предоставляет возможность менять событие onBackPressed
		var used = false
		// Visible listener fragments are asked in turn until one of them takes the press.
		supportFragmentManager.fragments.forEach {
			if (it is OnBackPressedListener && it.isVisible)
				used = used || it.onBackPressed()
		}
		if (used) {
			return
		}


		// A second press while the service still counts the first one pauses for one second, drops
		// the toast and finishes the activity.
		if (doubleClickService.isDoubleBackToExitPressedOnce) {
			SystemClock.sleep(1000)
			popupWindow?.dismiss()
			popupWindow = null
			super.finish()
			super.onBackPressed()
		} else {
			// The first press arms the service and shows the hint, but showToast skips the hint if
			// a toast is already up.
			doubleClickService.setDoubleBackToExitPressedOnce()
			showToast(app.getString(R.string.tap_back_twice))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// The theme is set before super.onCreate so that it applies to the views built during
		// creation.
		setTheme(R.style.BaseTheme)
		super.onCreate(savedInstanceState)
	}

	override fun onDestroy() {
		// A toast still showing goes with the activity, so its window is not leaked.
		popupWindow?.dismiss()
		popupWindow = null
		super.onDestroy()
	}

	public fun showToast(message: String?) {
		// Only one toast is shown at a time, and a call made while one is showing is dropped, not
		// queued.
		if (popupWindow != null) {
			return
		}

		if (message.isNullOrEmpty()) return

		val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val view = layoutInflater.inflate(R.layout.custom_toast_layout, null)
		val text = view.findViewById<TextView>(R.id.toast_text)
		text.text = message

		val anim_in = AnimationUtils.loadAnimation(this, R.anim.toast_blink_in)
		view.animation = anim_in

		val window = PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT, false)
		// popupWindow is set before the post, so calls that arrive before the popup appears are
		// also dropped.
		popupWindow = window
		val parentView = this@BaseActivity.window?.decorView?.findViewById<View>(android.R.id.content)
		if (parentView != null) {
			parentView.post {
				// The popup is shown from a post so the content view has a measured height. The y
				// offset is a fifth of that height, so a height of 2000 px places the popup 400 px
				// above the bottom.
				window.showAtLocation(parentView, Gravity.BOTTOM, 0, parentView.height / 5)
				// After 2.5 seconds the popup is dismissed and popupWindow is cleared, which lets
				// the next toast show.
				Handler(Looper.getMainLooper()).postDelayed({
					val anim_out: Animation? = AnimationUtils.loadAnimation(this, R.anim.fade_out)
					view.animation = anim_out
					window.dismiss()
					popupWindow = null
				}, 2_500)
			}
		}
	}
}
