package com.lornelin.component.pubnub.status

import com.lornelin.chat.message.IncomingPnMessage
import java.util.concurrent.Callable

// ktlint-disable
private class HistoryFetchTask(
    private val startIndex: Int,
    private val channelName: String,
    private val manager: PnManager,
    private val timetokens: List<Long>
) : Callable<Unit> {
    /**
     * A startIndex outside timetokens throws here uncaught.
     */
    override fun call() {
        // A PubNubException on any page stops paging and reaches the caller, and pages already
        // handed to the listener stay delivered.
        // A start token of 0 skips the loop, so no page is requested.
        var timetoken = timetokens[startIndex]

        // Follows each page's end timetoken until none is returned
        while (timetoken != 0L) {
            val result = manager.requestHistoryPage(channelName, timetoken)
                ?.sync()

            val messages = result?.messages ?: emptyList()
            // The listener runs once per page even when the list is empty, and pages are still
            // fetched when no listener is set.
            manager.historyListener?.invoke(channelName, messages.map { IncomingPnMessage(channelName, it.entry, it.timetoken) })

            // A null result or end token gives 0 and ends the loop, so a second page ending at
            // 0 means two requests.
            timetoken = result?.endTimetoken ?: 0
        }
    }
}
