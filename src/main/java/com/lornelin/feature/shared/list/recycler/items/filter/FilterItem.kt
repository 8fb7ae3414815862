package com.lornelin.feature.shared.list.recycler.items.filter

import com.lornelin.feature.shared.filter.user.UserFilter
import com.nortaza.typedrecyclerviewadapter.RecyclerItem

/**
 * A list row that summarises the active user filter; FilterSummaryAdapter draws it.
 */
data class FilterItem(val userFilter: UserFilter) : RecyclerItem {
    override fun itemId() = "FilterItemId" // there is at most one filter row in a list
}
