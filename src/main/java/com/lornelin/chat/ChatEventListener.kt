package com.lornelin.chat

import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult

/**
 * Defines a listener for chat events.
 * Subclasses handle the chat events, such as messages, presence updates,
 * and status changes received from PubNub.
 */
sealed class ChatEventListener {
    /**
     * Called when a chat event occurs.
     *
     * @param chatEvent The chat event that occurred.
     */
    abstract fun onChatEvent(chatEvent: ChatEvent)

    /**
     * An abstract ChatEventListener for PubNub events.
     */
    abstract class PubNubChatEventListener : ChatEventListener() {
        // Each listener owns a single callback instance, created along with the listener, that
        // forwards every PubNub callback to onChatEvent.
        val subscribeCallback = object : SubscribeCallback() {
            override fun message(nub: PubNub, result: PNMessageResult) {
                // Null message results are dropped, so every Message event carries a result.
                result?.let { onChatEvent(ChatEvent.PubNubEvent.Message(nub, it)) }
            }

            override fun presence(nub: PubNub, result: PNPresenceEventResult) {
                // Presence and status are forwarded even when the result is null, so handlers must
                // check the value.
                onChatEvent(ChatEvent.PubNubEvent.Presence(nub, result))
            }

            override fun status(nub: PubNub, status: PNStatus) {
                onChatEvent(ChatEvent.PubNubEvent.Status(nub, status))
            }

            // The chat uses no signals, objects, message actions or files.
            override fun signal(nub: PubNub, result: PNSignalResult) = Unit
            override fun uuid(nub: PubNub, result: PNUUIDMetadataResult) = Unit
            override fun channel(nub: PubNub, result: PNChannelMetadataResult) = Unit
            override fun membership(nub: PubNub, result: PNMembershipResult) = Unit
            override fun messageAction(nub: PubNub, result: PNMessageActionResult) = Unit
            override fun file(nub: PubNub, result: PNFileEventResult) = Unit
        }

        /**
         * Companion object that provides a factory method to create instances of ChatEventListener.
         */
        companion object Factory {
            /**
             * Creates a new chat event listener based on the provided chat event handler function.
             *
             * @param onChatEventReceived Lambda function that will be called when a chat event is received.
             * @return A ChatEventListener instance that can be registered with the ChatEventRegistry.
             */
            fun create(onChatEventReceived: (ChatEvent) -> Unit): ChatEventListener {
                // The factory returns an anonymous PubNub listener that sends every event to the
                // supplied lambda.
                return object : PubNubChatEventListener() {
                    override fun onChatEvent(chatEvent: ChatEvent) {
                        onChatEventReceived(chatEvent)
                    }
                }
            }
        }
    }
}
