/*
 * Shows a platform AlertDialog whose message is the stored title, with one OK button handled by
 * ErrorDialogClickListener.
 */
package com.evvotia.aeroexpress.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dialog.ErrorDialogClickListener

/**
 * Title is passed through the constructor and kept in the arguments, so the system can recreate
 * the fragment.
 */
class ErrorDialogFragment() : DialogFragment() {
    constructor(title: String) : this() {
        arguments = Bundle().apply { putString(TITLE, title) }
    }

    /**
     * Read on each access through requireArguments, which throws if the fragment was made with the
     * no-argument constructor and no arguments were set. A missing key gives null.
     */
    private val title get() = requireArguments().getString(TITLE)

    companion object {
        const val TAG = "ErrorDialog"
        private const val TITLE = "title"

        // Cancelling rather than dismissing also triggers the dialog's cancel listener.
        @JvmStatic
        fun cancelOnPositiveClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.cancel()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = activity?.let {
            val builder = AlertDialog.Builder(it).apply {
                setMessage(title)
                    .setPositiveButton("ОК", ErrorDialogClickListener())
            }
            builder.create()
        }
        // Throws if the fragment is not attached to an activity when the dialog is built.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }
}
