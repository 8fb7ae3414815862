package com.lornelin.chat

import com.lornelin.locale.UserPreferences

/**
 * The unread messages of each conversation, kept in the user's preferences so they outlive the
 * process: conversation id to the ids of the messages not read yet.
 */
class PnUnreadStore(private val sharedPreferencesManager: UserPreferences) : ChatStorage {

    private fun read(): MutableMap<String, List<String>> =
        sharedPreferencesManager.pubNubUnreadConversationIds.orEmpty().toMutableMap()

    private fun write(unread: Map<String, List<String>>) {
        sharedPreferencesManager.pubNubUnreadConversationIds = unread.filterValues { it.isNotEmpty() }
    }

    /**
     * A conversation starts with nothing unread.
     */
    @Synchronized
    override fun insertConversation(conversation: Conversation) {
        write(read().apply { remove(conversation.id) })
    }

    /**
     * Marks the conversation as read.
     */
    @Synchronized
    override fun markRead(conversationId: String) {
        write(read().apply { remove(conversationId) })
    }

    /**
     * The number of unread messages of the conversation.
     */
    @Synchronized
    override fun getUnreadCount(conversation: Conversation): Int = read()[conversation.id]?.size ?: 0

    /**
     * The number of conversations with unread messages.
     */
    @Synchronized
    override fun getUnreadConversationCount(): Int = read().size

    @Synchronized
    override fun hasUnread(conversationId: String): Boolean = read().containsKey(conversationId)

    /**
     * Records an unread message; a null id (a system message) counts for nothing.
     */
    @Synchronized
    override fun addUnreadMessage(conversationId: String, messageId: String?) {
        messageId ?: return
        val unread = read()
        val ids = unread[conversationId].orEmpty()
        if (messageId !in ids) {
            unread[conversationId] = ids + messageId
            write(unread)
        }
    }
}
