package com.lornelin.feature.home.chat.contacts.picker.list.items.empty

import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.j_2
import com.lornelin.ContactsPickerListBinding
import com.lornelin.rightnurse.R

class EmptyContactDelegate : j_2<EmptyContactItem, ContactsPickerListBinding>() {
    /**
     * This matches only EmptyContactItem.
     */
    override fun b(item: RecyclerItem): Boolean = item is EmptyContactItem
    override fun d(): Int = R.layout.item_empty_contact_list_item

    /**
     * This is left empty because nothing here reads the model, holder, position or payloads.
     */
    override fun a(
        model: EmptyContactItem,
        holder: j_2.a<out ContactsPickerListBinding>,
        position: Int,
        payloads: List<Any>
    ) = Unit
}
