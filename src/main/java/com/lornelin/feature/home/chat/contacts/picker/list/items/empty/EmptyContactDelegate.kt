/*
 * Supplies the static empty-list row in the contacts picker: the delegate claims only
 * EmptyContactItem and inflates item_empty_contact_list_item, and its bind does nothing, so the
 * row's whole content comes from that layout.
 */
package com.lornelin.feature.home.chat.contacts.picker.list.items.empty

import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate
import com.lornelin.ContactsPickerListBinding
import com.lornelin.rightnurse.R

class EmptyContactDelegate : ItemDelegate<EmptyContactItem, ContactsPickerListBinding>() {
    override fun isForItem(item: RecyclerItem): Boolean = item is EmptyContactItem
    override fun layoutId(): Int = R.layout.item_empty_contact_list_item

    override fun bind(
        model: EmptyContactItem,
        holder: ItemDelegate.BindingViewHolder<out ContactsPickerListBinding>,
        position: Int,
        payloads: List<Any>
    ) = Unit
}
