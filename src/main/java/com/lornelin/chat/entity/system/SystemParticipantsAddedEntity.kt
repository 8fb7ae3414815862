package com.lornelin.chat.entity.system

import com.google.gson.annotations.SerializedName
import com.lornelin.chat.entity.PnEntity

/**
 * Payload for "participants_added": who added whom; ids and names are in the same order.
 */
data class SystemParticipantsAddedEntity(
    @SerializedName(SystemGroupCreatedEntity.SENDER_NAME) private val _senderName: String?,
    @SerializedName(PARTICIPANT_IDS) private val _participantIds: List<String>?,
    @SerializedName(PARTICIPANT_NAMES) private val _participantNames: List<String>?,
) : PnEntity {
    val senderName get() = _senderName ?: ""
    val participantIds get() = _participantIds.orEmpty()
    val participantNames get() = _participantNames.orEmpty()

    companion object {
        const val PARTICIPANT_IDS = "participant_ids"
        const val PARTICIPANT_NAMES = "participant_names"
    }
}
