package com.lornelin.feature.shared.list.recycler.items.emptystate

import androidx.annotation.LayoutRes
import com.nortaza.typedrecyclerviewadapter.RecyclerItem

/**
 * A list row that shows an empty state with the given layout; a PlaceholderAdapter of the same
 * layout draws it.
 */
data class EmptyStateItem(@LayoutRes val layoutRes: Int) : RecyclerItem {
    override fun itemId() = "EmptyStateItem$layoutRes"
}
