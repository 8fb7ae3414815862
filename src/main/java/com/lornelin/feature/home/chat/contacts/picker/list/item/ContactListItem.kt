package com.lornelin.feature.home.chat.contacts.picker.list.item

import com.nortaza.typedrecyclerviewadapter.h_2
import com.lornelin.core.data.model.user.User

data class ContactListItem(
    val user: User,
    val mode: SelectionMode,
    var isSelected: Boolean,
    val searchTerm: String?
) : h_2 {
    override fun c(): String = user.id
}
