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
        int action = this.action;
        MainActivity activity = this.activity;
        // Action 0 routes to the primary handler; every other value, including negatives, falls
        // through to the secondary one.
        switch (action) {
            case 0:
                MainActivity.onPrimaryClick(activity, view);
                return;
            default:
                MainActivity.onSecondaryClick(activity, view);
                return;
        }
    }
}
