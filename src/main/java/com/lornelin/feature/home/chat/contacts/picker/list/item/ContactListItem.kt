/*
 * A picker row: a user, the selection mode, a mutable selected flag and the search term,
 * identified by user id.
 */
package com.lornelin.feature.home.chat.contacts.picker.list.item

import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.lornelin.core.data.model.user.User

data class ContactListItem(
    val user: User,
    val mode: SelectionMode,
    var isSelected: Boolean,
    val searchTerm: String?
) : RecyclerItem {
    override fun itemId(): String = user.id
}
