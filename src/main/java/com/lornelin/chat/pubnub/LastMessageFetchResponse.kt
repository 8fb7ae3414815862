/*
 * Pairs a channel name with the last message fetched for it.
 */
package com.lornelin.chat.pubnub

data class LastMessageFetchResponse(
    val channel: String,
    val message: PnMessage
)
