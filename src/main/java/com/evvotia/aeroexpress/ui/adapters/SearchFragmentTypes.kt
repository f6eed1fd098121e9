/*
 * Search page kinds; each value is the position that SearchFormsAdapter maps to a fragment.
 */
package com.evvotia.aeroexpress.ui.adapters

enum class SearchFragmentTypes(val value: Int) {
    SEARCH_TRAINS_WIDGET_FRAGMENT(0),
    SEARCH_AERO_WIDGET_FRAGMENT(1);

    companion object {
        fun getCountItems(): Int = values().size
    }
}
