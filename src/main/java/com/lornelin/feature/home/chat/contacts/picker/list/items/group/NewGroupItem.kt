package com.lornelin.feature.home.chat.contacts.picker.list.items.group

import com.nortaza.typedrecyclerviewadapter.RecyclerItem

object NewGroupItem : RecyclerItem {
    override fun equals(other: Any?) = other is NewGroupItem

    /**
     * The hash comes from the fixed string that itemId() returns, which keeps it consistent with
     * equals.
     */
    override fun hashCode() = itemId().hashCode()

    override fun itemId(): String {
        return "NewGroupItem"
    }
}
