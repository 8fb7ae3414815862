package com.lornelin.chat.pubnub

/**
 * Decides whether a chat push is shown: not while the conversation list is on screen ([paused]),
 * and not for the conversation that is open ([activeChannel]).
 */
class PnConversationState {
    @Volatile
    var paused: Boolean = false

    @Volatile
    var activeChannel: String? = null

    fun shouldDeliver(channelName: String): Boolean = !paused && channelName != activeChannel
}
