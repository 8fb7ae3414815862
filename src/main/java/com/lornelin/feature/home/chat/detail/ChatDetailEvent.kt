package com.lornelin.feature.home.chat.detail

import com.lornelin.chat.Conversation

/**
 * One-off events of the conversation screen.
 */
sealed class ChatDetailEvent {
    /** Older history could not be loaded; the messages shown stay as they are. */
    object EmptyEvent : ChatDetailEvent()

    /** The conversation could not be opened. */
    object ConversationFailed : ChatDetailEvent()

    /** A message or attachment could not be sent; the input keeps it for another try. */
    object SendFailed : ChatDetailEvent()

    /** Sending was tried in a conversation the user cannot write to. */
    object SendBlocked : ChatDetailEvent()

    /** The list should show the newest message. */
    object ScrollToBottom : ChatDetailEvent()

    /** The conversation is open: its title and menu can be shown. */
    data class ConversationLoaded(val conversation: Conversation) : ChatDetailEvent()
}
