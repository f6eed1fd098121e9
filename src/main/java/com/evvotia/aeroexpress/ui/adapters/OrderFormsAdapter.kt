/*
 * Supplies ViewPager2 with the order form pages, one per OrderFragmentTypes entry. Both fragments
 * receive the same loading-state and file-download callbacks from the host.
 */
package com.evvotia.aeroexpress.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evvotia.aeroexpress.ui.adapters.OrderFragmentTypes.ORDER_AERO_WIDGET_FRAGMENT
import com.evvotia.aeroexpress.ui.adapters.OrderFragmentTypes.ORDER_TRAINS_WIDGET_FRAGMENT
import com.evvotia.aeroexpress.ui.order.OrderAeroWidgetFragment
import com.evvotia.aeroexpress.ui.order.OrderTrainsWidgetFragment

class OrderFormsAdapter(
    activity: FragmentActivity,
    private val formsLoadingInProgressFun : (Boolean) -> Unit,
    private val downloadAndOpenFile: (String) -> Unit
) : FragmentStateAdapter(activity) {
    private val countTabs = OrderFragmentTypes.getCountItems()
    override fun getItemCount(): Int = countTabs

    /**
     * Positions are matched against each entry's value. ViewPager2 asks only for positions below
     * getItemCount, here 0 and 1, so the else branch, which repeats the trains form, is reached
     * only if the values and the count diverge.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        ORDER_TRAINS_WIDGET_FRAGMENT.value -> OrderTrainsWidgetFragment.newInstance(
            formsLoadingInProgressFun, downloadAndOpenFile
        )
        ORDER_AERO_WIDGET_FRAGMENT.value -> OrderAeroWidgetFragment.newInstance(
            formsLoadingInProgressFun, downloadAndOpenFile
        )
        else ->  OrderTrainsWidgetFragment.newInstance(
            formsLoadingInProgressFun, downloadAndOpenFile
        )
    }
}
