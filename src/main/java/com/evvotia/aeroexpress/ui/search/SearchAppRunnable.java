/*
 * Runs the load-complete handler of one of two search widget fragments, picked by the index given
 * at construction.
 */
package com.evvotia.aeroexpress.ui.search;

import androidx.fragment.app.Fragment;

public final class SearchAppRunnable implements Runnable {
    public final int index;
    public final Fragment fragment;

    public SearchAppRunnable(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects AeroWidgetFragment; all other values cast the fragment to
        // TrainsWidgetFragment, which throws if it is of another type.
        switch (this.index) {
            case 0:
                AeroWidgetFragment.handleWidgetLoadComplete((AeroWidgetFragment) this.fragment);
                return;
            default:
                TrainsWidgetFragment.handleWidgetLoadComplete((TrainsWidgetFragment) this.fragment);
                return;
        }
    }
}
