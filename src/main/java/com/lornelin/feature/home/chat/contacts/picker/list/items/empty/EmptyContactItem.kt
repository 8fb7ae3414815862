package com.lornelin.feature.home.chat.contacts.picker.list.items.empty

import com.nortaza.typedrecyclerviewadapter.h_2

object EmptyContactItem : h_2 {
    /**
     * Equality is by type only, so this single object always matches itself.
     */
    override fun equals(other: Any?) = other is EmptyContactItem

    /**
     * The hash comes from the fixed string that c() returns, which keeps it consistent with
     * equals.
     */
    override fun hashCode() = c().hashCode()

    override fun c(): String {
        return "EmptyContactListItem"
    }
}
