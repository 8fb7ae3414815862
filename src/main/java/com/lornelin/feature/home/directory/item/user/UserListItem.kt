package com.lornelin.feature.home.directory.item.user

import com.nortaza.typedrecyclerviewadapter.h_2
import com.lornelin.core.data.model.user.User

data class UserListItem(
    val user: User,
    val searchTerm: String?
) : h_2 {
    /**
     * Returns only user.id, so the same user with a different searchTerm gives the same value.
     */
    override fun c(): String {
        return user.id
    }
}
