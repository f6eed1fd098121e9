/*
 * Order page kinds; each value is the ViewPager2 position that OrderFormsAdapter maps to a
 * fragment.
 */
package com.evvotia.aeroexpress.ui.adapters

enum class OrderFragmentTypes(val value: Int) {
    ORDER_TRAINS_WIDGET_FRAGMENT(0),
    ORDER_AERO_WIDGET_FRAGMENT(1);

    companion object {
        fun getCountItems(): Int = OrderFragmentTypes.values().size
    }
}
