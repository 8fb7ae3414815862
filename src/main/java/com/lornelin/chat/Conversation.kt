package com.lornelin.chat

/**
 * Represents a chat conversation, which can be either private or group-based.
 * This interface includes properties for the conversation's ID, title, participants, and private status.
 */
interface Conversation {
    /**
     * The type of the conversation.
     */
    val type: ConversationType
    /**
     * Indicates if the conversation is a private chat or not.
     */
    val isPrivate: Boolean

    /**
     * The unique identifier for the conversation.
     */
    val id: String

    /**
     * The unique identifier of the creator of the conversation.
     */
    val creatorId: String

    /**
     * The list of participants involved in the conversation.
     */
    val participants: List<ChatParticipant>

    /**
     * Indicates whether the conversation is muted.
     */
    val isMuted: Boolean

    /**
     * The URL of the image associated with the conversation, if any.
     */
    val imageUrl: String

    /**
     * The title of the conversation, which can be used to identify it in a list.
     */
    val title: String

    /**
     * The timestamp when the conversation was created.
     */
    val createdAt: Long
}
