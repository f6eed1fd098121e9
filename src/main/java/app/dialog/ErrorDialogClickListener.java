/*
 * Stateless dialog listener that forwards each click's dialog and button index unchanged to
 * ErrorDialogFragment.cancelOnPositiveClick.
 */
package app.dialog;

import android.content.DialogInterface;

import com.evvotia.aeroexpress.ui.dialog.ErrorDialogFragment;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public ErrorDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ErrorDialogFragment.cancelOnPositiveClick(dialogInterface, which);
    }
}
