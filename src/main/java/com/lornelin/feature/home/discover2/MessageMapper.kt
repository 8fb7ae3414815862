package com.lornelin.feature.home.discover2

import com.lornelin.chat.ChatMessageData
import com.lornelin.chat.entity.PnEntityType
import com.lornelin.chat.entity.PnImageEntity
import com.lornelin.chat.entity.PnArticleEntity
import com.lornelin.chat.entity.PnTextEntity
import com.lornelin.chat.entity.PnVideoEntity
import com.lornelin.chat.entity.system.PnSystemGroupCreatedEntity
import com.lornelin.chat.entity.system.PnSystemGroupLeftEntity
import com.lornelin.chat.entity.system.PnSystemParticipantsAddedEntity
import com.lornelin.chat.entity.system.PnSystemParticipantsRemovedEntity
import com.lornelin.chat.pubnub.PnMessage

/**
 * Maps a PubNub chat message to a [Message]; any other message gives null.
 */
fun toChatItem(message: ChatMessageData): Message? {
    // Anything other than a PnMessage, such as another chat backend's message, maps to null.
    return if (message is PnMessage) {
        // This when is an expression with no else, so every PnEntityType must have a branch. A new
        // type will not compile until it is mapped here.
        when (message.getEntity().getType()) {
            // Every branch passes the same five leading arguments in this order: entity id,
            // sender, timestamp, active flag, conversation.
            PnEntityType.MESSAGE -> Message.TextMessage(
                message.getEntityId(),
                message.getSender(),
                message.getTimestamp(),
                message.isActive(),
                message.getConversation(),
                (message.getEntity().getContent() as PnTextEntity).getText()
            )
            // Each branch casts the content to the entity class for its type. Content of another
            // class throws ClassCastException rather than giving null.
            PnEntityType.IMAGE -> Message.ImageMessage(
                message.getEntityId(),
                message.getSender(),
                message.getTimestamp(),
                message.isActive(),
                message.getConversation(),
                (message.getEntity().getContent() as PnImageEntity).getImageId(),
                (message.getEntity().getContent() as PnImageEntity).getThumbnailImageId(),
                (message.getEntity().getContent() as PnImageEntity).getThumbnailUrl(),
                (message.getEntity().getContent() as PnImageEntity).getImageUrl(),
                (message.getEntity().getContent() as PnImageEntity).getThumbnailWidth(),
                (message.getEntity().getContent() as PnImageEntity).getThumbnailHeight()
            )
            // The arguments are positional. Swapping two of the same type, such as the URLs or
            // width and height, would still compile.
            PnEntityType.VIDEO -> Message.VideoMessage(
                message.getEntityId(),
                message.getSender(),
                message.getTimestamp(),
                message.isActive(),
                message.getConversation(),
                (message.getEntity().getContent() as PnVideoEntity).getVideoId(),
                (message.getEntity().getContent() as PnVideoEntity).getThumbnailVideoId(),
                (message.getEntity().getContent() as PnVideoEntity).getThumbnailUrl(),
                (message.getEntity().getContent() as PnVideoEntity).getVideoUrl(),
                (message.getEntity().getContent() as PnVideoEntity).getThumbnailWidth(),
                (message.getEntity().getContent() as PnVideoEntity).getThumbnailHeight()
            )
            PnEntityType.ARTICLE -> Message.ArticleMessage(
                message.getEntityId(),
                message.getSender(),
                message.getTimestamp(),
                message.isActive(),
                message.getConversation(),
                (message.getEntity().getContent() as PnArticleEntity).getArticleId(),
                (message.getEntity().getContent() as PnArticleEntity).getTitle(),
                (message.getEntity().getContent() as PnArticleEntity).getThumbnailUrl()
            )
            // Announcements have no message type of their own. They show as UnknownMessage and
            // their content is not read.
            PnEntityType.ANNOUNCEMENT -> Message.UnknownMessage(
                message.getEntityId(),
                message.getSender(),
                message.getTimestamp(),
                message.isActive(),
                message.getConversation()
            )
            PnEntityType.SYSTEM_GROUP_CREATED -> Message.SystemMessage.GroupCreatedMessage(
                message.getEntityId(),
                message.getSender(),
                message.getTimestamp(),
                message.isActive(),
                message.getConversation(),
                (message.getEntity().getContent() as PnSystemGroupCreatedEntity).getSenderName()
            )
            // Participant ids and names are passed on as two separate lists, exactly as the entity
            // gives them.
            PnEntityType.SYSTEM_PARTICIPANTS_ADDED -> Message.SystemMessage.GroupParticipantsAddedMessage(
                message.getEntityId(),
                message.getSender(),
                message.getTimestamp(),
                message.isActive(),
                message.getConversation(),
                (message.getEntity().getContent() as PnSystemParticipantsAddedEntity).getSenderName(),
                (message.getEntity().getContent() as PnSystemParticipantsAddedEntity).getParticipantIds(),
                (message.getEntity().getContent() as PnSystemParticipantsAddedEntity).getParticipantNames()
            )
            PnEntityType.SYSTEM_PARTICIPANTS_REMOVED -> Message.SystemMessage.GroupParticipantsRemovedMessage(
                message.getEntityId(),
                message.getSender(),
                message.getTimestamp(),
                message.isActive(),
                message.getConversation(),
                (message.getEntity().getContent() as PnSystemParticipantsRemovedEntity).getSenderName(),
                (message.getEntity().getContent() as PnSystemParticipantsRemovedEntity).getParticipantIds(),
                (message.getEntity().getContent() as PnSystemParticipantsRemovedEntity).getParticipantNames()
            )
            PnEntityType.SYSTEM_LEFT_GROUP -> Message.SystemMessage.GroupLeftMessage(
                message.getEntityId(),
                message.getSender(),
                message.getTimestamp(),
                message.isActive(),
                message.getConversation(),
                (message.getEntity().getContent() as PnSystemGroupLeftEntity).getSenderName()
            )
            // Keeps unrecognised entities in the list as UnknownMessage instead of dropping them.
            PnEntityType.UNKNOWN -> Message.UnknownMessage(
                message.getEntityId(),
                message.getSender(),
                message.getTimestamp(),
                message.isActive(),
                message.getConversation()
            )
        }
    } else {
        null
    }
}
