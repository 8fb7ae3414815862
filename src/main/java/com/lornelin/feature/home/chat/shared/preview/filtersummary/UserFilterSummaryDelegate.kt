package com.lornelin.feature.home.chat.shared.preview.filtersummary

import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.j_2
import com.lornelin.UserFilterBinding
import com.lornelin.rightnurse.R

class UserFilterSummaryDelegate :
    j_2<UserFilterSummaryItem, UserFilterBinding>() {

    /**
     * Accepts only UserFilterSummaryItem.
     */
    override fun b(item: RecyclerItem): Boolean = item is UserFilterSummaryItem

    override fun a(
        item: UserFilterSummaryItem,
        holder: a<out UserFilterBinding>,
        position: Int,
        payloads: List<Any>
    ) {
        with(holder.M()) {
            // Payloads are ignored, so every bind assigns the whole filter to the layout's
            // viewModel variable.
            viewModel = item.userFilterModel
        }
    }

    override fun d() = R.layout.item_group_user_filter_summary
}
