package com.lornelin.feature.shared.list.loading

import androidx.databinding.ViewDataBinding
import com.nortaza.typedrecyclerviewadapter.LayoutIds
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate

/**
 * Draws the loading row that a paged list shows after its items while the next page loads. The
 * row is the list's own, not an item, so no item is of this type.
 */
class LoadingAdapter : ItemDelegate<RecyclerItem, ViewDataBinding>() {

    override fun isForItem(item: RecyclerItem) = false

    override fun bind(model: RecyclerItem, holder: ItemDelegate.BindingViewHolder<out ViewDataBinding>, position: Int, payloads: List<Any>) = Unit

    override fun layoutId() = LayoutIds.ITEM_LOADING
}
