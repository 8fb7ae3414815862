/*
 * Wraps a ChatEvent handler as a function type, and each invoke passes the event on unchanged.
 */
package com.lornelin.component.pubnub.status

import com.lornelin.chat.ChatEvent

// ktlint-disable
private class ChatMessageMapper(private val handler: ((ChatEvent) -> Unit)) : (ChatEvent) -> Unit {
    override fun invoke(event: ChatEvent) {
        handler(event)
    }
}
