package com.lornelin.chat.pubnub

import com.lornelin.chat.ChatMarker

/**
 * Marks the chat transport a message came over (PubNub), for the message cells that read their
 * content per transport.
 */
class PnChatTransport : ChatMarker
