package com.lornelin.feature.home.chat.contacts.picker.list.items.group

import com.nortaza.typedrecyclerviewadapter.ClickableItemDelegate
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate
import com.lornelin.ImageOnlyBinding
import com.lornelin.rightnurse.R

/**
 * The click listener is passed to the base ClickableItemDelegate unchanged, and no code in this
 * class calls it.
 */
class NewGroupDelegate(clickListener: (Int) -> Unit) :
    ClickableItemDelegate<NewGroupItem, ImageOnlyBinding>(clickListener) {

    /**
     * This matches only NewGroupItem.
     */
    override fun isForItem(item: RecyclerItem) = item is NewGroupItem
    override fun layoutId() = R.layout.item_create_group

    /**
     * This is left empty because nothing here reads the model, holder, position or payloads.
     */
    override fun bind(
        model: NewGroupItem,
        holder: ItemDelegate.BindingViewHolder<out ImageOnlyBinding>,
        position: Int,
        payloads: List<Any>
    ) = Unit
}
