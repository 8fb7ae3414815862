/*
 * Binds each FilterItem row to the filter summary layout. The item's UserFilter goes to the
 * binding, and the summary view's action button is wired to the clear callback given at
 * construction.
 */
package com.lornelin.feature.shared.list.filtersummary

import com.lornelin.UserFilterSummaryBinding2
import com.lornelin.feature.shared.list.recycler.items.filter.FilterItem
import com.lornelin.rightnurse.R
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate

/**
 * Draws the [FilterItem] row: the filter's entries after an action entry that calls [onClearFilter].
 */
class FilterSummaryAdapter(private val onClearFilter: () -> Unit) : ItemDelegate<FilterItem, UserFilterSummaryBinding2>() {

    override fun isForItem(item: RecyclerItem) = item is FilterItem

    override fun bind(model: FilterItem, holder: ItemDelegate.BindingViewHolder<out UserFilterSummaryBinding2>, position: Int, payloads: List<Any>) {
        holder.binding().setUserFilter(model.userFilter)
        // This is set on every bind, so a recycled row always calls this adapter's callback.
        holder.binding().summary.setupActionButtonListener(onClearFilter)
    }

    override fun layoutId() = R.layout.item_filter_row_summary
}
