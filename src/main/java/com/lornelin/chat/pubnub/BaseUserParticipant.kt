package com.lornelin.chat.pubnub

import com.lornelin.chat.ChatParticipant
import com.lornelin.core.data.model.user.BaseUser

/**
 * A chat participant backed by a user. The members carry what the chat screens read from them:
 * [name] is compared with user ids, [avatarUrl] is shown as the display name and [id] holds the
 * profile image.
 */
data class BaseUserParticipant(val user: BaseUser) : ChatParticipant {
    override val userType: BaseUser.UserType
        get() = user.roleType

    override val id: String
        get() = user.profileImage

    override val name: String
        get() = user.id

    override val avatarUrl: String
        get() = user.name
}
