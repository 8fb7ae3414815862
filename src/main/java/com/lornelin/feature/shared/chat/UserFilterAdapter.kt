/*
 * Shows filter summary entries in a RecyclerView. The action entry is bound by writing its label
 * into a SingleTextBinding, and each item entry is bound through its own UserFilterEntryViewModel.
 */
package com.lornelin.feature.shared.chat

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.lornelin.SingleTextBinding
import com.lornelin.util.extensions2.replace
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.rightnurse.R

class UserFilterAdapter : DataBindingAdapter<ViewDataBinding, UserFilterEntryViewModel?>() {

    private val entries = arrayListOf<FilterSummaryEntry>()

    override fun bindItem(holder: DataBindingAdapter.BindingViewHolder<ViewDataBinding, UserFilterEntryViewModel?>, position: Int, payloads: List<Any?>) {
        val entry = entries[position]
        // Position 0 uses the action layout, for which createViewModel returns null, so that row
        // is updated only through the binding cast below.
        if (entry is FilterSummaryEntry.ItemEntry) {
            holder.viewModel?.bind(entry.label, entry.counter)
        } else if (entry is FilterSummaryEntry.ActionEntry) {
            (holder.binding as? SingleTextBinding)?.text?.apply {
                text = entry.label
            }
        }
    }

    override fun createViewModel(context: Context, viewType: Int): UserFilterEntryViewModel? {
        return when (viewType) {
            // Only the item layout gets a view model; the action layout gets null.
            R.layout.item_user_filter_entry -> UserFilterEntryViewModel()
            else -> null
        }
    }

    fun submitItems(newItems: List<FilterSummaryEntry>) {
        // Replaces the whole backing list and redraws every row, with no diffing.
        entries.replace(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = entries.size

    // The first item is always the action entry
    override fun getLayoutId(position: Int): Int {
        // If an item entry ever landed at 0, it would get the action layout and a null view model,
        // so bindItem would leave it blank.
        return when (position){
            0 -> R.layout.item_user_filter_action
            else -> R.layout.item_user_filter_entry
        }
    }
}
