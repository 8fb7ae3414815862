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
    override fun deleteConversation(conversationId: String) {
        write(read().apply { remove(conversationId) })
    }

    /**
     * The number of unread messages of the conversation.
     */
    @Synchronized
    override fun updateConversation(conversation: Conversation): Int = read()[conversation.id]?.size ?: 0

    /**
     * The number of conversations with unread messages.
     */
    @Synchronized
    override fun getConversationCount(): Int = read().size

    @Synchronized
    override fun hasConversation(conversationId: String): Boolean = read().containsKey(conversationId)

    /**
     * Records an unread message; a null id (a system message) counts for nothing.
     */
    @Synchronized
    override fun updateConversationTitle(conversationId: String, newTitle: String?) {
        newTitle ?: return
        val unread = read()
        val ids = unread[conversationId].orEmpty()
        if (newTitle !in ids) {
            unread[conversationId] = ids + newTitle
            write(unread)
        }
    }
}
