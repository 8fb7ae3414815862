/*
 * Holds a decoded announcement: its type, its payload and its sender. Gson reads it through
 * PnAnnouncementDeSerialized. The getters replace a null payload with an empty PnTextEntity and a
 * null sender with a default BaseUser.
 */
package com.lornelin.chat.entity

import com.google.gson.annotations.JsonAdapter
import com.lornelin.core.data.model.user.BaseUser

@JsonAdapter(PnAnnouncementDeSerialized::class)
data class PnAnnouncementEntity<T : PnEntity>(
    val type: PnEntityType,
    private val _entity: T?,
    private val _sender: BaseUser?,
) : PnEntity {
    val entity: PnEntity get() = _entity ?: PnTextEntity("")
    val sender get() = _sender ?: BaseUser()

    companion object {
        const val TYPE = "type"
        const val PAYLOAD = "payload"
        const val ENTITY = "entity"
        const val SENDER = "sender"
    }
}
