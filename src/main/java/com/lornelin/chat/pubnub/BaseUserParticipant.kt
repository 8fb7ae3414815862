package com.lornelin.chat.pubnub

import com.lornelin.chat.ChatParticipant
import com.lornelin.core.data.model.user.BaseUser

/**
 * A chat participant backed by a user: [id] is the user id, [name] the display name and
 * [avatarUrl] the profile image.
 */
data class BaseUserParticipant(val user: BaseUser) : ChatParticipant {
    override val userType: BaseUser.UserType
        get() = user.roleType

    override val avatarUrl: String
        get() = user.profileImage

    override val id: String
        get() = user.id

    override val name: String
        get() = user.name
}
