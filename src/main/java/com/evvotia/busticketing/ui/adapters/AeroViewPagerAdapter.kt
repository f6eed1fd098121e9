/*
 * Supplies the pages of a ViewPager2, building a new fragment for each position from 0 up to the
 * number of FragmentTypes entries. A position is matched to a screen through the value of each
 * FragmentTypes entry, and the search and order screens receive the trainsSelected flag.
 * trainsSelected is read only when a fragment is created, so changing it affects only fragments
 * built afterwards.
 */
package com.evvotia.busticketing.ui.adapters

import android.view.animation.AlphaAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evvotia.aeroexpress.ui.help.HelpFragment
import com.evvotia.aeroexpress.ui.help.SupportFragment
import com.evvotia.aeroexpress.ui.order.OrderFragment
import com.evvotia.aeroexpress.ui.search.SearchFragment

/**
 * Этот класс отвечает за показ менюшек навигации
 */
class AeroViewPagerAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {
    /**
     * Read once at construction and equal to the number of FragmentTypes entries (four), so the
     * pager offers positions 0 to 3.
     */
    private val countTabs = FragmentTypes.countItems

    /**
     * Passed to SearchFragment.newInstance and OrderFragment.newInstance when those fragments are
     * built; fragments created earlier keep the value they were given.
     */
    var trainsSelected = true

    /**
     * Этот метод отвечает за то, чтобы определить, какой фрагмент показать
     */
    override fun createFragment(position: Int): Fragment {
        // Compares the position with each entry's value; for example, position 2 equals
        // HELP_FRAGMENT.value and yields a HelpFragment.
        return when (position) {
            FragmentTypes.SEARCH_FRAGMENT.value -> {
                val fragment = SearchFragment.newInstance(trainsSelected)
                // Fade-in from fully transparent to opaque over 500 ms, set through a safe call
                // and so applied only when the fragment already has a view.
                fragment.view?.animation = AlphaAnimation(0f, 1f).apply {
                    duration = 500
                }
                fragment.view?.animate()
                fragment
            }

            FragmentTypes.ORDER_FRAGMENT.value -> {
                val fragment = OrderFragment.newInstance(trainsSelected)
                fragment.view?.animation = AlphaAnimation(0f, 1f).apply {
                    duration = 500
                }
                fragment.view?.animate()
                fragment
            }

            FragmentTypes.HELP_FRAGMENT.value -> {
                val fragment = HelpFragment()
                fragment.view?.animation = AlphaAnimation(0f, 1f).apply {
                    duration = 500
                }
                fragment.view?.animate()
                fragment
            }

            FragmentTypes.SUPPORT_FRAGMENT.value -> {
                val fragment = SupportFragment()
                fragment.view?.animation = AlphaAnimation(0f, 1f).apply {
                    duration = 500
                }
                fragment.view?.animate()
                fragment
            }

            else -> {
                // Any position that matches no entry still yields a search screen with the current
                // flag.
                val fragment = SearchFragment.newInstance(trainsSelected)
                fragment.view?.animation = AlphaAnimation(0f, 1f).apply {
                    duration = 500
                }
                fragment.view?.animate()
                fragment
            }
        }
    }

    /**
     * Этот метод возвращает количество фрагментов
     */
    override fun getItemCount() =
        countTabs
}
