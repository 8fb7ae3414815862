package com.nortaza.typedrecyclerviewadapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Tells rows apart by their ids and redraws a row whose item is no longer equal.
 */
class RecyclerItemDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean = oldItem.itemId() == newItem.itemId()

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean = oldItem == newItem
}
