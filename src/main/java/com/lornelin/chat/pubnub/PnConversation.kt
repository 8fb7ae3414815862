/*
 * Adapts a chat channel and its member users to the Conversation interface. Each getter reads the
 * channel again on every access, and missing channel strings become empty strings. The channel's
 * type string is matched against the ChatChannelType values. Participants are wrapped as
 * BaseUserParticipant on each read. Equality and hashing use only the channel and the user list.
 */
package com.lornelin.chat.pubnub

import com.lornelin.chat.ChatParticipant
import com.lornelin.chat.Conversation
import com.lornelin.chat.ConversationType
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.profile.chat.ChatChannel
import com.lornelin.profile.chat.ChatChannelType

class PnConversation(
    private val chatChannel: ChatChannel,
    private val chatParticipants: List<BaseUser>
) : Conversation {
    override val id: String
        get() = chatChannel.id ?: ""

    override val type: ConversationType
        get() = when (chatChannel.type) {
            ChatChannelType.PRIVATE.value -> ConversationType.PRIVATE
            ChatChannelType.GROUP.value -> ConversationType.GROUP
            ChatChannelType.ANNOUNCEMENT.value -> ConversationType.ANNOUNCEMENT
            else -> ConversationType.UNDEFINED
        }

    override val creatorId: String
        get() = chatChannel.adminId ?: ""

    override val isPrivate: Boolean
        get() = chatChannel.type == ChatChannelType.PRIVATE.value

    /**
     * Builds a new wrapper list on every access, so two reads return different list instances.
     */
    override val participants: List<ChatParticipant>
        get() = chatParticipants.map { BaseUserParticipant(it) }

    val participantUsers: List<BaseUser>
        get() = chatParticipants

    /**
     * A conversation counts as muted when channel notifications are disabled.
     */
    override val isMuted: Boolean
        get() = !chatChannel.isNotificationsEnabled

    override val imageUrl: String
        get() = chatChannel.image ?: ""

    override val createdAt: Long
        get() = chatChannel.deletedAt

    override val title: String
        get() = chatChannel.displayName ?: ""

    val channelName: String
        get() = chatChannel.name ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PnConversation

        if (chatChannel != other.chatChannel) return false
        if (chatParticipants != other.chatParticipants) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chatChannel.hashCode()
        result = 31 * result + chatParticipants.hashCode()
        return result
    }

}
