/*
 * Binds the result-count row. createViewHolder attaches a ResultCountViewModel to each holder, and
 * bind pushes the item's count into it, which formats resultText for the binding.
 */
package com.lornelin.feature.home.directory.resultcount

import android.view.ViewGroup
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate
import com.lornelin.DirectoryItemBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider

class ResultCountAdapter(private val stringProvider: StringProvider) :
    ItemDelegate<ResultCountListItem, DirectoryItemBinding>() {

    override fun isForItem(item: RecyclerItem) = item is ResultCountListItem

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemDelegate.BindingViewHolder<DirectoryItemBinding> {
        val viewHolder = super.createViewHolder(parent, viewType)
        viewHolder.binding().viewModel = ResultCountViewModel(stringProvider)

        return viewHolder
    }

    override fun bind(model: ResultCountListItem, holder: ItemDelegate.BindingViewHolder<out DirectoryItemBinding>, position: Int, payloads: List<Any>) {
        // No update if the holder has no view model.
        holder.binding().viewModel?.updateCount(model.count)
    }

    override fun layoutId() = R.layout.item_result_count
}
