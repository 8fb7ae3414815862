package com.lornelin.chat

/**
 * Represents the data for a chat message sent by a ChatParticipant.
 */
interface ChatMessageData {
    /**
     * The timestamp when the message was sent.
     */
    val timestamp: Long

    /**
     * The participant who sent the message, null when they are not known.
     */
    val sender: ChatParticipant?

    /**
     * The type of the message.
     */
    val messageType: MessageType
}
