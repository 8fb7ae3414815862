package com.lornelin.feature.home.chat.contacts.picker.list.items.livegroup

import com.nortaza.typedrecyclerviewadapter.h_2

object NewLiveGroupItem : h_2 {
    override fun equals(other: Any?) = other is NewLiveGroupItem

    /**
     * The hash comes from the fixed string that c() returns, which keeps it consistent with
     * equals.
     */
    override fun hashCode() = c().hashCode()

    override fun c(): String {
        return "NewLiveGroupItem"
    }
}
