/*
 * Runnable that runs one of three static BottomSheetInfo callbacks, chosen by the action code
 * fixed at construction, and passes it the stored sheet.
 */
package app.dialog;

import com.evvotia.aeroexpress.ui.dialog.BottomSheetInfo;

public final class BottomSheetInfoRunnable implements Runnable {
    public final int action;
    public final BottomSheetInfo sheet;

    public BottomSheetInfoRunnable(BottomSheetInfo sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are matched exactly; any other code, negatives included, hides the
        // keyboard.
        switch (action) {
            case 0:
                BottomSheetInfo.postBehaviourStateAfterLayout(sheet);
                return;
            case 1:
                BottomSheetInfo.postBehaviourStateOnCreate(sheet);
                return;
            default:
                BottomSheetInfo.hideKeyboardOnDismiss(sheet);
                return;
        }
    }
}
