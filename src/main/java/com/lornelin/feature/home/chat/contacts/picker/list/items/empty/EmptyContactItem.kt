package com.lornelin.feature.home.chat.contacts.picker.list.items.empty

import com.nortaza.typedrecyclerviewadapter.RecyclerItem

object EmptyContactItem : RecyclerItem {
    /**
     * Equality is by type only, so this single object always matches itself.
     */
    override fun equals(other: Any?) = other is EmptyContactItem

    /**
     * The hash comes from the fixed string that itemId() returns, which keeps it consistent with
     * equals.
     */
    override fun hashCode() = itemId().hashCode()

    override fun itemId(): String {
        return "EmptyContactListItem"
    }
}
