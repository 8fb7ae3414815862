package com.lornelin.feature.shared.list.filtersummary

import com.lornelin.UserFilterSummaryBinding2
import com.lornelin.feature.shared.list.recycler.items.filter.FilterItem
import com.lornelin.rightnurse.R
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.j_2

/**
 * Draws the [FilterItem] row: the filter's entries after an action entry that calls [onClearFilter].
 */
class FilterSummaryAdapter(private val onClearFilter: () -> Unit) : j_2<FilterItem, UserFilterSummaryBinding2>() {

    override fun b(item: RecyclerItem) = item is FilterItem

    override fun a(model: FilterItem, holder: j_2.a<out UserFilterSummaryBinding2>, position: Int, payloads: List<Any>) {
        holder.M().setUserFilter(model.userFilter)
        holder.M().summary.setupActionButtonListener(onClearFilter)
    }

    override fun d() = R.layout.item_filter_row_summary
}
