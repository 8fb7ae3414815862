/*
 * Adapts a payload entity into ChatMessageData by translating its type, resolving its sender and
 * deriving a timestamp. It also keeps a mutable active flag that callers toggle through setActive.
 */
package com.lornelin.chat.pubnub

import com.lornelin.chat.MessageType
import com.lornelin.chat.ChatMessageData
import com.lornelin.chat.ChatParticipant
import com.lornelin.chat.entity.PnEntityPayload
import com.lornelin.chat.entity.PnEntityType
import com.lornelin.core.data.model.user.BaseUser

class PnMessage(val entity: PnEntity<PnEntityPayload>,
                val conversation: PnConversation?,
                private val senderUser: BaseUser?) : ChatMessageData {

    /*
    * Marks whether this message is still active
    * */
    private var active = true

    override val messageType: MessageType get() {
        // Used as an expression, this when must cover every PnEntityType value, so adding a new
        // value requires a branch here.
        return when (entity.type) {
            PnEntityType.MESSAGE -> MessageType.MESSAGE
            PnEntityType.IMAGE -> MessageType.IMAGE
            PnEntityType.VIDEO -> MessageType.VIDEO
            PnEntityType.ARTICLE -> MessageType.ARTICLE
            PnEntityType.SYSTEM_GROUP_CREATED -> MessageType.SYSTEM_GROUP_CREATED
            PnEntityType.SYSTEM_PARTICIPANTS_ADDED -> MessageType.SYSTEM_PARTICIPANTS_ADDED
            PnEntityType.SYSTEM_PARTICIPANTS_REMOVED -> MessageType.SYSTEM_PARTICIPANTS_REMOVED
            PnEntityType.SYSTEM_LEFT_GROUP -> MessageType.SYSTEM_LEFT_GROUP
            PnEntityType.UNKNOWN -> MessageType.UNKNOWN
            PnEntityType.ANNOUNCEMENT -> MessageType.ANNOUNCEMENT
        }
    }

    override val sender: ChatParticipant? get() {
        // The explicit sender user wins; otherwise the conversation participant whose id equals
        // the entity's senderId is used, and the result is null if neither exists.
        return senderUser?.run { BaseUserParticipant(this) } ?:
            conversation?.participants?.firstOrNull { it.id == entity.senderId }
    }

    override val timestamp: Long get() {
        // Integer division truncates, so a timetoken of 15000000000000000 gives 1500000000000.
        return entity.timetoken / 10000;
    }

    fun getEntityId(): String {
        return entity.id
    }

    fun isActive(): Boolean {
        return active
    }

    fun setActive(active: Boolean) {
        this.active = active
    }
}
