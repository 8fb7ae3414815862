package com.lornelin.feature.home.chat.contacts.picker.list.items.livegroup

import com.nortaza.typedrecyclerviewadapter.RecyclerItem

object NewLiveGroupItem : RecyclerItem {
    override fun equals(other: Any?) = other is NewLiveGroupItem

    /**
     * The hash comes from the fixed string that itemId() returns, which keeps it consistent with
     * equals.
     */
    override fun hashCode() = itemId().hashCode()

    override fun itemId(): String {
        return "NewLiveGroupItem"
    }
}
