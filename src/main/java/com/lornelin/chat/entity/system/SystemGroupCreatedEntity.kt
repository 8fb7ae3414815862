package com.lornelin.chat.entity.system

import com.google.gson.annotations.SerializedName
import com.lornelin.chat.entity.PnEntity

/**
 * Payload for "group_created": who created the group.
 */
data class SystemGroupCreatedEntity(
    @SerializedName(SENDER_NAME) private val _senderName: String?,
) : PnEntity {
    val senderName get() = _senderName ?: ""

    companion object {
        const val SENDER_NAME = "sender_name"
    }
}
