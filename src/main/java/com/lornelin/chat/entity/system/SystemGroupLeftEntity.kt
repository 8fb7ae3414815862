package com.lornelin.chat.entity.system

import com.google.gson.annotations.SerializedName
import com.lornelin.chat.entity.PnEntity

/**
 * Payload for "left_group": who left the group.
 */
data class SystemGroupLeftEntity(
    @SerializedName(SystemGroupCreatedEntity.SENDER_NAME) private val _senderName: String?,
) : PnEntity {
    val senderName get() = _senderName ?: ""
}
