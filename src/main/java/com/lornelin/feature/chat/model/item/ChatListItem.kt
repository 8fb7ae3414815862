/*
 * Models chat list rows as either a user or a place, each exposing a title taken from its wrapped
 * object's name.
 */
package com.lornelin.feature.chat.model.item

import com.lornelin.core.data.model.user.User
import com.lornelin.profile.Place

sealed class ChatListItem {

    data class UserItem(val user: User) : ChatListItem() {
        override val title: String
            get() = user.name
    }

    data class PlaceItem(val place: Place) : ChatListItem() {
        override val title: String
            get() = place.name
    }

    abstract val title: String
}
