package com.lornelin.chat

/**
 * Interface for the stored unread messages of the chat conversations.
 * This interface provides methods to insert a conversation, mark it read, count and check its
 * unread messages, and record an unread message.
 */
interface ChatStorage {
    fun insertConversation(conversation: Conversation)
    fun markRead(conversationId: String)
    fun getUnreadCount(conversation: Conversation): Int
    fun getUnreadConversationCount(): Int
    fun hasUnread(conversationId: String): Boolean
    fun addUnreadMessage(conversationId: String, messageId: String?)
}
