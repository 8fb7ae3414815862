/*
 * Wraps the callbacks that PubNub delivers into one sealed event type, so a single handler can
 * branch over message, presence and status with an exhaustive when.
 */
package com.lornelin.chat

import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult

sealed class ChatEvent {
    sealed class PubNubEvent : ChatEvent() {
        /**
         * Unlike the presence and status cases, the message result here is non-null.
         */
        data class Message(
            val pubNub: PubNub?,
            val value: PNMessageResult
        ) : PubNubEvent()

        data class Presence(
            val pubNub: PubNub?,
            val value: PNPresenceEventResult?
        ) : PubNubEvent()

        data class Status(
            val pubNub: PubNub?,
            val value: PNStatus?
        ) : PubNubEvent()
    }
}
