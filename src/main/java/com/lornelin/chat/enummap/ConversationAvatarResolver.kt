package com.lornelin.chat.enummap

import com.lornelin.chat.ChatParticipant
import com.lornelin.chat.Conversation
import com.lornelin.chat.ConversationType

/**
 * What a conversation's avatar is loaded from (loadImage's type: a URL, or "group" or
 * "announcement" for their placeholders). Never returns null. A null type falls to the
 * conversation name, and the result is "" when nothing matches.
 */
object ConversationAvatarResolver {
    fun resolveAvatar(
        conversation: Conversation?,
        type: ConversationType?,
        currentUserId: String,
    ) =
        when (type) {
            ConversationType.ANNOUNCEMENT -> "announcement"
            ConversationType.GROUP, ConversationType.GROUP_FROM_PRIVATE -> conversation?.title
                ?: "group"
            // the first participant that is not the current user
            ConversationType.PRIVATE -> conversation?.participants?.find { it.avatarUrl != currentUserId }?.id
            else -> conversation?.title
        } ?: ""
}
