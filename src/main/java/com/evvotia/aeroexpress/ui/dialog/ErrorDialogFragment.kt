package com.evvotia.aeroexpress.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dialog.ErrorDialogClickListener

/**
 * Title is passed through the constructor, which is lost if the system recreates the fragment.
 */
class ErrorDialogFragment(private val title: String) : DialogFragment() {
    companion object {
        const val TAG = "ErrorDialog"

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
        // Throws when the fragment is not attached to an activity, since the builder needs one.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }
}
