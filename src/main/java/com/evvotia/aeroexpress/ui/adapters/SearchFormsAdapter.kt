/*
 * Supplies ViewPager2 with the search form pages, one per SearchFragmentTypes entry. The trains
 * and aero fragments receive the same loading-state and file-download callbacks.
 */
package com.evvotia.aeroexpress.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evvotia.aeroexpress.ui.adapters.SearchFragmentTypes.SEARCH_AERO_WIDGET_FRAGMENT
import com.evvotia.aeroexpress.ui.adapters.SearchFragmentTypes.SEARCH_TRAINS_WIDGET_FRAGMENT
import com.evvotia.aeroexpress.ui.search.AeroWidgetFragment
import com.evvotia.aeroexpress.ui.search.TrainsWidgetFragment

class SearchFormsAdapter(
    activity: FragmentActivity,
    private val formsLoadingInProgressFun : (Boolean) -> Unit,
    private val downloadAndOpenFile: (String) -> Unit
) : FragmentStateAdapter(activity) {
    private val countTabs = SearchFragmentTypes.getCountItems()
    override fun getItemCount(): Int = countTabs

    /**
     * Positions are compared with each entry's value. ViewPager2 requests only positions below
     * getItemCount, here 0 and 1, so the else branch, which repeats the trains form, is reached
     * only if the values and the count stop matching.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        SEARCH_TRAINS_WIDGET_FRAGMENT.value -> TrainsWidgetFragment.newInstance(
            formsLoadingInProgressFun,
            downloadAndOpenFile
        )
        SEARCH_AERO_WIDGET_FRAGMENT.value -> AeroWidgetFragment.newInstance(
            formsLoadingInProgressFun,
            downloadAndOpenFile
        )
        else -> TrainsWidgetFragment.newInstance(
            formsLoadingInProgressFun,
            downloadAndOpenFile
        )
    }
}
