/*
 * Carries one received message: its channel, raw JSON body and time token.
 */
package com.lornelin.chat.message

import com.google.gson.JsonElement

data class IncomingPnMessage(
    val channel: String,
    val messageItem: JsonElement,
    val timeToken: Long
)
