package com.lornelin.chat

import com.lornelin.core.data.model.user.BaseUser

/**
 * Represents a participant in a chat, including their user type, ID, and name.
 */
interface ChatParticipant {
    /**
     * The type of the user.
     */
    val userType: BaseUser.UserType

    /**
     * The unique identifier for the participant.
     */
    val id: String

    /**
     * The name of the participant.
     */
    val name: String

    /**
     * The URL of the participant's avatar.
     */
    val avatarUrl: String
}
