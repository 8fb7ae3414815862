/*
 * Draws EmptyStateItem rows whose layout matches the one this adapter was built with, so each
 * empty-state layout needs its own adapter.
 */
package com.lornelin.feature.shared.list.placeholder

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.lornelin.feature.shared.list.recycler.items.emptystate.EmptyStateItem
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate

/**
 * Draws the [EmptyStateItem]s of one layout; the layout has nothing to bind.
 */
class PlaceholderAdapter(@LayoutRes private val layoutRes: Int) : ItemDelegate<EmptyStateItem, ViewDataBinding>() {

    /**
     * Matching on the layout as well keeps placeholder adapters from claiming each other's items:
     * an item with another layout is left for the adapter built with that one.
     */
    override fun isForItem(item: RecyclerItem) = item is EmptyStateItem && item.layoutRes == layoutRes

    override fun bind(model: EmptyStateItem, holder: ItemDelegate.BindingViewHolder<out ViewDataBinding>, position: Int, payloads: List<Any>) {
    }

    override fun layoutId() = layoutRes
}
