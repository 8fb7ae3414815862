/*
 * Binds a filter-summary row in the typed recycler adapter. isForItem claims UserFilterSummaryItem
 * rows, layoutId supplies their layout, and bind hands the item's UserFilter to the binding's
 * viewModel variable so the layout can read it.
 */
package com.lornelin.feature.home.chat.shared.preview.filtersummary

import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate
import com.lornelin.UserFilterBinding
import com.lornelin.rightnurse.R

class UserFilterSummaryDelegate :
    ItemDelegate<UserFilterSummaryItem, UserFilterBinding>() {

    override fun isForItem(item: RecyclerItem): Boolean = item is UserFilterSummaryItem

    override fun bind(
        item: UserFilterSummaryItem,
        holder: BindingViewHolder<out UserFilterBinding>,
        position: Int,
        payloads: List<Any>
    ) {
        with(holder.binding()) {
            viewModel = item.userFilterModel
        }
    }

    override fun layoutId() = R.layout.item_group_user_filter_summary
}
