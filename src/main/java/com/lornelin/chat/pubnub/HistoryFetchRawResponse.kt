/*
 * Holds one fetched history page: a time token and payload messages.
 */
package com.lornelin.chat.pubnub

import com.lornelin.chat.entity.PnEntity

data class HistoryFetchRawResponse(
    val timeToken: Long,
    val messages: List<PnPayloadContent<PnEntity>>
)
