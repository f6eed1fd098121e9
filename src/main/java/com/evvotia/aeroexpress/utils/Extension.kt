/*
 * Gives a Dialog's window a two-layer background whose second, colored layer is pushed down by the
 * screen height so it only shows under the navigation bar; the two functions differ only in the
 * color resource.
 */
package com.evvotia.aeroexpress.utils

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import com.evvotia.aeroexpress.R

fun Dialog.setBlackNavigationBar() {
    // With no window the call does nothing.
    this.window?.let { window ->
        val metrics = DisplayMetrics()
        // heightPixels is the display height in pixels; with 2340, for example, layer 1 is inset
        // by 2340 and starts at y = 2340.
        window.windowManager.defaultDisplay.getMetrics(metrics)
        val dimDrawable = GradientDrawable()
        val navigationBarDrawable = GradientDrawable()
        navigationBarDrawable.shape = GradientDrawable.RECTANGLE
        navigationBarDrawable.setColor(ContextCompat.getColor(context, R.color.main_color_b))
        val layers = arrayOf(dimDrawable, navigationBarDrawable)
        val windowBackground = LayerDrawable(layers)
        // The colored layer starts below the screen height, so it only fills the navigation bar area
        windowBackground.setLayerInsetTop(1, metrics.heightPixels)
        window.setBackgroundDrawable(windowBackground)
    }
}

/**
 * Same construction as setBlackNavigationBar, with main_color_w as the navigation bar fill.
 */
fun Dialog.setWhiteNavigationBar() {
    this.window?.let { window ->
        val metrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(metrics)
        val dimDrawable = GradientDrawable()
        val navigationBarDrawable = GradientDrawable()
        navigationBarDrawable.shape = GradientDrawable.RECTANGLE
        navigationBarDrawable.setColor(ContextCompat.getColor(context, R.color.main_color_w))
        val layers = arrayOf(dimDrawable, navigationBarDrawable)
        val windowBackground = LayerDrawable(layers)
        windowBackground.setLayerInsetTop(1, metrics.heightPixels)
        window.setBackgroundDrawable(windowBackground)
    }
}
