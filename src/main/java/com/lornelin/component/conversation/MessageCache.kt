/*
 * Keeps notification messages in memory for each conversation, in the order they were added, until
 * that conversation is cleared.
 */
package com.lornelin.component.conversation

import androidx.core.app.NotificationCompat

class MessageCache {

  private val messagesByConversation = LinkedHashMap<String, MutableList<NotificationCompat.MessagingStyle.Message>>()

  /**
   * The stored mutable list itself is returned, so later addMessage calls for that id show up in
   * it.
   */
  fun getMessages(conversationId: String): List<NotificationCompat.MessagingStyle.Message> {
    return messagesByConversation[conversationId] ?: emptyList()
  }

  fun clearConversation(conversationId: String) {
    messagesByConversation.remove(conversationId)
  }

  fun addMessage(conversationId: String, message: NotificationCompat.MessagingStyle.Message) {
    // The list is created on the first message for an id.
    val messages = messagesByConversation.getOrPut(conversationId, {ArrayList()})
    messages.add(message)
  }
}
