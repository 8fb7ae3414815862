/*
 * Models chat messages as a closed hierarchy in which every variant carries the same five base
 * fields (id, sender, receivedAt, isSent, conversation), and each subtype adds its own payload.
 * Group events sit under a nested sealed SystemMessage that adds a non-null senderName.
 * UnknownMessage holds only the base fields. Since every type is a data class, equality and copy
 * cover all constructor properties.
 */
package com.lornelin.feature.home.discover2

import com.lornelin.chat.ChatParticipant
import com.lornelin.chat.Conversation

/**
 * Because Message is sealed, a `when` over it can be exhaustive without an `else`, so adding a
 * subtype breaks every such `when` until it handles the new case.
 */
sealed class Message {
    abstract val id: String
    /**
     * sender and conversation are nullable in every variant, so readers must handle null even for
     * ordinary text messages.
     */
    abstract val sender: ChatParticipant?
    abstract val receivedAt: Long
    abstract val isSent: Boolean
    abstract val conversation: Conversation?

    data class TextMessage(
        override val id: String,
        override val sender: ChatParticipant?,
        override val receivedAt: Long,
        override val isSent: Boolean,
        override val conversation: Conversation?,
        val content: String,
    ) : Message()

    /**
     * ImageMessage and VideoMessage have the same shape apart from imageUrl versus videoUrl. The
     * generated equals also checks the class, so an image and a video with identical fields are
     * never equal.
     */
    data class ImageMessage(
        override val id: String,
        override val sender: ChatParticipant?,
        override val receivedAt: Long,
        override val isSent: Boolean,
        override val conversation: Conversation?,
        val attachmentId: String,
        val thumbnailId: String,
        val thumbnailUrl: String,
        val imageUrl: String,
        val thumbnailWidth: Int,
        val thumbnailHeight: Int,
    ) : Message()

    data class VideoMessage(
        override val id: String,
        override val sender: ChatParticipant?,
        override val receivedAt: Long,
        override val isSent: Boolean,
        override val conversation: Conversation?,
        val attachmentId: String,
        val thumbnailId: String,
        val thumbnailUrl: String,
        val videoUrl: String,
        val thumbnailWidth: Int,
        val thumbnailHeight: Int,
    ) : Message()

    data class ArticleMessage(
        override val id: String,
        override val sender: ChatParticipant?,
        override val receivedAt: Long,
        override val isSent: Boolean,
        override val conversation: Conversation?,
        val articleId: String,
        val title: String,
        val thumbnail: String,
    ) : Message()

    /**
     * A nested sealed class lets callers match all group events with one `is SystemMessage` branch
     * or each event on its own. Its senderName is a non-null String, unlike the nullable sender.
     */
    sealed class SystemMessage : Message() {
        abstract val senderName: String

        data class GroupCreatedMessage(
            override val id: String,
            override val sender: ChatParticipant?,
            override val receivedAt: Long,
            override val isSent: Boolean,
            override val conversation: Conversation?,
            override val senderName: String,
        ) : SystemMessage()

        data class GroupLeftMessage(
            override val id: String,
            override val sender: ChatParticipant?,
            override val receivedAt: Long,
            override val isSent: Boolean,
            override val conversation: Conversation?,
            override val senderName: String,
        ) : SystemMessage()

        // participantIds and participantNames are two separate lists, and this class does not link
        // an id to a name, so any pairing by index depends on whoever builds the message.
        data class GroupParticipantsAddedMessage(
            override val id: String,
            override val sender: ChatParticipant?,
            override val receivedAt: Long,
            override val isSent: Boolean,
            override val conversation: Conversation?,
            override val senderName: String,
            val participantIds: List<String>,
            val participantNames: List<String>,
        ) : SystemMessage()

        data class GroupParticipantsRemovedMessage(
            override val id: String,
            override val sender: ChatParticipant?,
            override val receivedAt: Long,
            override val isSent: Boolean,
            override val conversation: Conversation?,
            override val senderName: String,
            val participantIds: List<String>,
            val participantNames: List<String>,
        ) : SystemMessage()
    }

    /**
     * With only the base fields, any payload is gone, so a renderer can show no content for this
     * variant.
     */
    data class UnknownMessage(
        override val id: String,
        override val sender: ChatParticipant?,
        override val receivedAt: Long,
        override val isSent: Boolean,
        override val conversation: Conversation?,
    ) : Message()
}
