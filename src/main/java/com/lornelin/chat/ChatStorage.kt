package com.lornelin.chat

/**
 * Interface for managing stored chat conversations.
 * This interface provides methods to insert, update, delete, and check the existence of conversations.
 */
interface ChatStorage {
    fun insertConversation(conversation: Conversation)
    fun deleteConversation(conversationId: String)
    /**
     * Unlike insert and delete, update returns an Int result that callers can check.
     */
    fun updateConversation(conversation: Conversation): Int
    fun getConversationCount(): Int
    fun hasConversation(conversationId: String): Boolean
    fun updateConversationTitle(conversationId: String, newTitle: String?)
}
