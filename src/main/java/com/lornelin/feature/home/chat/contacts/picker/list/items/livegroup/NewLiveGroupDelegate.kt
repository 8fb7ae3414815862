package com.lornelin.feature.home.chat.contacts.picker.list.items.livegroup

import com.nortaza.typedrecyclerviewadapter.ClickableItemDelegate
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate
import com.lornelin.ImageTextItemBinding
import com.lornelin.rightnurse.R

/**
 * The click listener is passed to the base ClickableItemDelegate unchanged, and no code in this
 * class calls it.
 */
class NewLiveGroupDelegate(clickListener: (Int) -> Unit) :
    ClickableItemDelegate<NewLiveGroupItem, ImageTextItemBinding>(clickListener) {

    /**
     * This matches only NewLiveGroupItem.
     */
    override fun isForItem(item: RecyclerItem) = item is NewLiveGroupItem
    override fun layoutId() = R.layout.item_create_live_group

    /**
     * This is left empty because nothing here reads the model, holder, position or payloads.
     */
    override fun bind(
        model: NewLiveGroupItem,
        holder: ItemDelegate.BindingViewHolder<out ImageTextItemBinding>,
        position: Int,
        payloads: List<Any>
    ) = Unit
}
