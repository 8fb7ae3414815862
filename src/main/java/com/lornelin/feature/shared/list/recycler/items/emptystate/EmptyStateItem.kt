package com.lornelin.feature.shared.list.recycler.items.emptystate

import androidx.annotation.LayoutRes
import com.nortaza.typedrecyclerviewadapter.h_2

/**
 * A list row that shows an empty state with the given layout; a PlaceholderAdapter of the same
 * layout draws it.
 */
data class EmptyStateItem(@LayoutRes val layoutRes: Int) : h_2 {
    override fun c() = "EmptyStateItem$layoutRes"
}
