/*
 * Declares one back-press handler that reports a Boolean result.
 */
package com.evvotia.aeroexpress.servises

public interface OnBackPressedListener {

    fun onBackPressed() : Boolean
}
