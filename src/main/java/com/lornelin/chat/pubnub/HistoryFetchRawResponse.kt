package com.lornelin.chat.pubnub

import com.lornelin.chat.entity.PnEntity

/**
 * Unlike the announcement response, timeToken here is never null.
 */
data class HistoryFetchRawResponse(
    private val timeToken: Long,
    private val message: List<PnPayloadContent<PnEntity>>
) {
    fun getMessages() = message
    fun getTimeTokenValue() = timeToken
}
