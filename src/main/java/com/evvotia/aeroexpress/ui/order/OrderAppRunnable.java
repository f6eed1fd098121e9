/*
 * Wraps a widget-load-complete callback for one of two order fragments, chosen by index when the
 * runnable runs.
 */
package com.evvotia.aeroexpress.ui.order;

import androidx.fragment.app.Fragment;

public final class OrderAppRunnable implements Runnable {
    public final int index;
    public final Fragment fragment;

    public OrderAppRunnable(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Index 0 expects an OrderAeroWidgetFragment and any other index an
        // OrderTrainsWidgetFragment; a fragment of the wrong type throws ClassCastException.
        switch (this.index) {
            case 0:
                OrderAeroWidgetFragment.handleWidgetLoadComplete((OrderAeroWidgetFragment) this.fragment);
                return;
            default:
                OrderTrainsWidgetFragment.handleWidgetLoadComplete((OrderTrainsWidgetFragment) this.fragment);
                return;
        }
    }
}
