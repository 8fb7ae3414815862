package com.lornelin.chat.pubnub

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.lornelin.chat.ChatException
import com.lornelin.chat.entity.PnAnnouncementEntity
import com.lornelin.chat.entity.PnArticleEntity
import com.lornelin.chat.entity.PnEntity
import com.lornelin.chat.entity.PnEntityType
import com.lornelin.chat.entity.PnImageEntity
import com.lornelin.chat.entity.PnTextEntity
import com.lornelin.chat.entity.PnVideoEntity
import com.lornelin.chat.entity.isSystemType
import com.lornelin.chat.entity.system.SystemGroupCreatedEntity
import com.lornelin.chat.entity.system.SystemGroupLeftEntity
import com.lornelin.chat.entity.system.SystemParticipantsAddedEntity
import com.lornelin.chat.entity.system.SystemParticipantsRemovedEntity
import com.lornelin.core.data.model.user.BaseUser

/**
 * Reads a chat entry of a channel (see [PnPayload]). Announcements and group events come from the
 * system and are checked against the system public key; everything else against the chat public
 * key of its sender, who must be a participant of the conversation or one of the given users.
 */
class PnMessageParser(private val gson: Gson) {

    /**
     * @throws ChatException.ConversationNotFound when no conversation has this channel
     * @throws ChatException.ParticipantNotFound when the sender is not known, with the parsed entry
     * @throws ChatException.ChatExceptionReason EmptyFailure for a missing or unreadable entry,
     * AuthFailure for a signature that does not verify
     */
    fun parseMessage(
        conversations: List<PnConversation>,
        channel: String,
        message: JsonElement?,
        users: List<BaseUser>,
        verifySignature: Boolean,
        publicKey: String
    ): PnPayloadContent<PnEntity> {
        val conversation = conversations.firstOrNull { it.channelName == channel }
            ?: throw ChatException.ConversationNotFound(channel)
        if (message == null || !message.isJsonObject) throw ChatException.ChatExceptionReason.EmptyFailure
        val entry = message.asJsonObject
        val content = try {
            readContent(entry)
        } catch (e: JsonParseException) {
            throw ChatException.ChatExceptionReason.EmptyFailure
        } catch (e: IllegalStateException) {
            throw ChatException.ChatExceptionReason.EmptyFailure
        }

        if (content.type == PnEntityType.ANNOUNCEMENT) {
            if (verifySignature && !PnSignature.verify(entry, publicKey)) {
                throw ChatException.ChatExceptionReason.AuthFailure
            }
            return content
        }
        val sender = users.firstOrNull { it.id == content.senderId }
            ?: conversation.participantUsers.firstOrNull { it.id == content.senderId }
            ?: throw ChatException.ParticipantNotFound(channel, content)
        if (verifySignature) {
            val key = if (content.type.isSystemType()) publicKey else sender.chatPublicKey
            if (!PnSignature.verify(entry, key)) throw ChatException.ChatExceptionReason.AuthFailure
        }
        return content
    }

    private fun readContent(entry: JsonObject): PnPayloadContent<PnEntity> {
        val type = PnPayload.typeOf(entry.get(PnPayload.TYPE)?.asString)
        val payload = entry.get(PnPayload.PAYLOAD)
        val entity: PnEntity? = if (payload == null || payload.isJsonNull) null else gson.fromJson(payload, entityClass(type))
        return PnPayloadContent(
            id = entry.get(PnPayload.ID)?.asString ?: "",
            type = type,
            senderId = entry.get(PnPayload.SENDER_ID)?.asString ?: "",
            sentAt = entry.get(PnPayload.SENT_AT)?.asLong ?: 0L,
            entity = entity ?: PnTextEntity("")
        )
    }

    private fun entityClass(type: PnEntityType): Class<out PnEntity> = when (type) {
        PnEntityType.MESSAGE, PnEntityType.UNKNOWN -> PnTextEntity::class.java
        PnEntityType.IMAGE -> PnImageEntity::class.java
        PnEntityType.VIDEO -> PnVideoEntity::class.java
        PnEntityType.ARTICLE -> PnArticleEntity::class.java
        PnEntityType.ANNOUNCEMENT -> PnAnnouncementEntity::class.java
        PnEntityType.SYSTEM_GROUP_CREATED -> SystemGroupCreatedEntity::class.java
        PnEntityType.SYSTEM_PARTICIPANTS_ADDED -> SystemParticipantsAddedEntity::class.java
        PnEntityType.SYSTEM_PARTICIPANTS_REMOVED -> SystemParticipantsRemovedEntity::class.java
        PnEntityType.SYSTEM_LEFT_GROUP -> SystemGroupLeftEntity::class.java
    }
}
