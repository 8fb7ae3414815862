package com.lornelin.chat.entity.system

import com.google.gson.annotations.SerializedName
import com.lornelin.chat.entity.PnEntity

/**
 * Payload for "participants_removed": who removed whom; ids and names are in the same order.
 */
data class SystemParticipantsRemovedEntity(
    @SerializedName(SystemGroupCreatedEntity.SENDER_NAME) private val _senderName: String?,
    @SerializedName(SystemParticipantsAddedEntity.PARTICIPANT_IDS) private val _participantIds: List<String>?,
    @SerializedName(SystemParticipantsAddedEntity.PARTICIPANT_NAMES) private val _participantNames: List<String>?,
) : PnEntity {
    val senderName get() = _senderName ?: ""
    val participantIds get() = _participantIds.orEmpty()
    val participantNames get() = _participantNames.orEmpty()
}
