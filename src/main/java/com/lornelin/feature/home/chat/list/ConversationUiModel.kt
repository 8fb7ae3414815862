/*
 * Pairs a conversation with its unread message count for one row.
 */
package com.lornelin.feature.home.chat.list

import com.lornelin.chat.Conversation

data class ConversationUiModel(
    val conversation: Conversation,
    val unreadMessagesCount: Int
)
