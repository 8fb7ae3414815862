package com.lornelin.chat

/**
 * Represents metadata for a chat, including the participant, conversation ID, and the last update timestamp.
 */
interface ChatMetadata {
    /**
     * The participant involved in the chat.
     */
    val participant: ChatParticipant

    /**
     * The unique identifier for the conversation.
     */
    val conversationId: String

    /**
     * The text of the last message in the chat.
     */
    val lastMessageText: String

    /**
     * The timestamp of the last update in the chat.
     **/
    val lastUpdated: Long?
}
