/*
 * Lists the four pager screens, each tied to its position index, and exposes their count.
 */
package com.evvotia.busticketing.ui.adapters

/**
 * Типы фрагментов на которые работает навигация
 */
enum class FragmentTypes(val value: Int) {

    SEARCH_FRAGMENT(0),
    ORDER_FRAGMENT(1),
    HELP_FRAGMENT(2),
    SUPPORT_FRAGMENT(3);

    companion object {
        val countItems: Int
            get() = values().size
    }
}
