package com.lornelin.chat.pubnub

import com.lornelin.chat.entity.PnEntityType

/**
 * One chat entry as it is published to a channel: its id, the type of its payload, who sent it,
 * when (a PubNub timetoken, 100 ns units) and the payload itself.
 */
data class PnPayloadContent<out T : com.lornelin.chat.entity.PnEntity>(
    val id: String,
    val type: PnEntityType,
    val senderId: String,
    val sentAt: Long,
    val entity: T
) {
    /**
     * The same send time, under the name the PubNub side uses.
     */
    val timetoken: Long get() = sentAt
}

/**
 * A parsed chat entry whose payload is any entity.
 */
typealias PnEntity<T> = PnPayloadContent<T>
