/*
 * Presents an announcement payload as chat metadata, using the payload id as the conversation id
 * and the sender as the participant.
 */
package com.lornelin.chat.pubnub

import com.lornelin.chat.ChatMetadata
import com.lornelin.chat.ChatParticipant
import com.lornelin.chat.entity.PnAnnouncementEntity
import com.lornelin.chat.entity.PnEntity
import com.lornelin.chat.entity.PnTextEntity

data class PnAnnouncement(
    val announcementPayload: PnPayloadContent<PnAnnouncementEntity<PnEntity>>
) : ChatMetadata {
    override val conversationId: String
        get() = announcementPayload.id

    override val participant: ChatParticipant
        get() = BaseUserParticipant(announcementPayload.entity.sender)

    // Timetoken to milliseconds
    override val lastUpdated: Long
        get() = announcementPayload.sentAt / 10000

    /**
     * Only a text entity yields text; any other entity type, or none, gives an empty string.
     */
    override val lastMessageText: String
        get() = (announcementPayload.entity.entity as? PnTextEntity)?.text ?: ""

}
