/*
 * Click listener that sends a view click to one of MainActivity's two static handlers. Which
 * handler runs depends on the action code fixed at construction, and the stored activity and the
 * clicked view are handed over unchanged.
 */
package app.listener;

import android.view.View;

import com.evvotia.aeroexpress.ui.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 selects trains; every other value, including negatives, selects aero.
        switch (action) {
            case 0:
                MainActivity.onTrainsClick(activity, view);
                return;
            default:
                MainActivity.onAeroClick(activity, view);
                return;
        }
    }
}
