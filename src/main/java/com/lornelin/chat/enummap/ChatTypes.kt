package com.lornelin.chat.enummap

import com.lornelin.chat.Conversation
import com.lornelin.chat.ConversationType
import com.lornelin.chat.MessageType

fun Conversation.isAnnouncement() = type == ConversationType.ANNOUNCEMENT

/**
 * GROUP_FROM_PRIVATE also counts as a group chat.
 */
fun Conversation.isGroupChat() =
    type == ConversationType.GROUP || type == ConversationType.GROUP_FROM_PRIVATE

/**
 * The when has no else branch, so a new MessageType will not compile until it is classified here.
 */
fun MessageType.isSystemType(): Boolean {
    return when (this) {
        MessageType.MESSAGE -> false
        MessageType.IMAGE -> false
        MessageType.VIDEO -> false
        MessageType.ANNOUNCEMENT -> false
        MessageType.ARTICLE -> false
        MessageType.UNKNOWN -> false
        MessageType.SYSTEM_GROUP_CREATED -> true
        MessageType.SYSTEM_LEFT_GROUP -> true
        MessageType.SYSTEM_PARTICIPANTS_ADDED -> true
        MessageType.SYSTEM_PARTICIPANTS_REMOVED -> true
    }
}
