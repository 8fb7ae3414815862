package com.nortaza.typedrecyclerviewadapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Tells rows apart by their ids and redraws a row whose item is no longer equal.
 */
class i_2 : DiffUtil.ItemCallback<h_2>() {
    override fun areItemsTheSame(oldItem: h_2, newItem: h_2): Boolean = oldItem.c() == newItem.c()

    override fun areContentsTheSame(oldItem: h_2, newItem: h_2): Boolean = oldItem == newItem
}
