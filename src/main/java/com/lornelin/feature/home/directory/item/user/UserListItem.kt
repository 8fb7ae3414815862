/*
 * Pairs a user with an optional search term as a recycler item identified by the user's id.
 */
package com.lornelin.feature.home.directory.item.user

import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.lornelin.core.data.model.user.User

data class UserListItem(
    val user: User,
    val searchTerm: String?
) : RecyclerItem {
    override fun itemId(): String {
        return user.id
    }
}
