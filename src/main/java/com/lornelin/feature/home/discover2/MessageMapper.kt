/*
 * Turns one chat data object into the matching Message variant for display. Only PnMessage input
 * is mapped, and anything else yields null. The entity type picks the branch. Each branch first
 * copies the five shared fields (entity id, sender, timestamp, active flag, conversation) in the
 * same order. It then casts the nested entity payload to the class that goes with that type to
 * read the type-specific fields.
 */
package com.lornelin.feature.home.discover2

import com.lornelin.chat.ChatMessageData
import com.lornelin.chat.entity.PnEntityType
import com.lornelin.chat.entity.PnImageEntity
import com.lornelin.chat.entity.PnArticleEntity
import com.lornelin.chat.entity.PnTextEntity
import com.lornelin.chat.entity.PnVideoEntity
import com.lornelin.chat.entity.system.SystemGroupCreatedEntity
import com.lornelin.chat.entity.system.SystemGroupLeftEntity
import com.lornelin.chat.entity.system.SystemParticipantsAddedEntity
import com.lornelin.chat.entity.system.SystemParticipantsRemovedEntity
import com.lornelin.chat.pubnub.PnMessage

/**
 * Maps a PubNub chat message to a [Message]; any other message gives null.
 */
fun toChatItem(message: ChatMessageData): Message? {
    // The smart cast from this check is what lets the branches read entity, sender and
    // conversation; other ChatMessageData implementations are not mapped.
    return if (message is PnMessage) {
        // The when is used as a value with no else branch, so it must cover every PnEntityType
        // value; adding a new type means adding a branch here or this stops compiling.
        when (message.entity.type) {
            // Each cast assumes the payload class matches its type tag. A text-typed message
            // carrying another entity class throws ClassCastException instead of returning null.
            PnEntityType.MESSAGE -> Message.TextMessage(
                message.getEntityId(),
                message.sender,
                message.timestamp,
                message.isActive(),
                message.conversation,
                (message.entity.entity as PnTextEntity).text
            )
            // Arguments are positional: ids first, then the thumbnail URL before the full URL,
            // then thumbnail width before height. Their order must follow the ImageMessage
            // constructor exactly, since same-typed values would swap silently.
            PnEntityType.IMAGE -> Message.ImageMessage(
                message.getEntityId(),
                message.sender,
                message.timestamp,
                message.isActive(),
                message.conversation,
                (message.entity.entity as PnImageEntity).imageId,
                (message.entity.entity as PnImageEntity).thumbnailImageId,
                (message.entity.entity as PnImageEntity).thumbnailUrl,
                (message.entity.entity as PnImageEntity).imageUrl,
                (message.entity.entity as PnImageEntity).thumbnailWidth,
                (message.entity.entity as PnImageEntity).thumbnailHeight
            )
            // This branch uses the same positional layout as the image branch, with video ids and
            // URLs in place of the image ones.
            PnEntityType.VIDEO -> Message.VideoMessage(
                message.getEntityId(),
                message.sender,
                message.timestamp,
                message.isActive(),
                message.conversation,
                (message.entity.entity as PnVideoEntity).videoId,
                (message.entity.entity as PnVideoEntity).thumbnailVideoId,
                (message.entity.entity as PnVideoEntity).thumbnailUrl,
                (message.entity.entity as PnVideoEntity).videoUrl,
                (message.entity.entity as PnVideoEntity).thumbnailWidth,
                (message.entity.entity as PnVideoEntity).thumbnailHeight
            )
            // Articles carry only an id, a title and a thumbnail URL beyond the shared fields.
            PnEntityType.ARTICLE -> Message.ArticleMessage(
                message.getEntityId(),
                message.sender,
                message.timestamp,
                message.isActive(),
                message.conversation,
                (message.entity.entity as PnArticleEntity).articleId,
                (message.entity.entity as PnArticleEntity).title,
                (message.entity.entity as PnArticleEntity).thumbnailUrl
            )
            // Announcements become UnknownMessage, so their payload is never read, which gives the
            // same result as the UNKNOWN branch.
            PnEntityType.ANNOUNCEMENT -> Message.UnknownMessage(
                message.getEntityId(),
                message.sender,
                message.timestamp,
                message.isActive(),
                message.conversation
            )
            PnEntityType.SYSTEM_GROUP_CREATED -> Message.SystemMessage.GroupCreatedMessage(
                message.getEntityId(),
                message.sender,
                message.timestamp,
                message.isActive(),
                message.conversation,
                (message.entity.entity as SystemGroupCreatedEntity).senderName
            )
            // Added and removed participant messages take both the id list and the name list from
            // the payload; nothing here checks that the two lists have the same length.
            PnEntityType.SYSTEM_PARTICIPANTS_ADDED -> Message.SystemMessage.GroupParticipantsAddedMessage(
                message.getEntityId(),
                message.sender,
                message.timestamp,
                message.isActive(),
                message.conversation,
                (message.entity.entity as SystemParticipantsAddedEntity).senderName,
                (message.entity.entity as SystemParticipantsAddedEntity).participantIds,
                (message.entity.entity as SystemParticipantsAddedEntity).participantNames
            )
            PnEntityType.SYSTEM_PARTICIPANTS_REMOVED -> Message.SystemMessage.GroupParticipantsRemovedMessage(
                message.getEntityId(),
                message.sender,
                message.timestamp,
                message.isActive(),
                message.conversation,
                (message.entity.entity as SystemParticipantsRemovedEntity).senderName,
                (message.entity.entity as SystemParticipantsRemovedEntity).participantIds,
                (message.entity.entity as SystemParticipantsRemovedEntity).participantNames
            )
            PnEntityType.SYSTEM_LEFT_GROUP -> Message.SystemMessage.GroupLeftMessage(
                message.getEntityId(),
                message.sender,
                message.timestamp,
                message.isActive(),
                message.conversation,
                (message.entity.entity as SystemGroupLeftEntity).senderName
            )
            PnEntityType.UNKNOWN -> Message.UnknownMessage(
                message.getEntityId(),
                message.sender,
                message.timestamp,
                message.isActive(),
                message.conversation
            )
        }
    } else {
        null
    }
}
