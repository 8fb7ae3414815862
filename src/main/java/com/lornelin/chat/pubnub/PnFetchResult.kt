package com.lornelin.chat.pubnub

import kotlinx.coroutines.Deferred

/**
 * The outcome of a chat step that may have to run again: done, failed, or to be retried by
 * awaiting what [Retry.provider] starts.
 */
sealed class PnFetchResult {
    object Success : PnFetchResult()

    data class Failure(val error: Throwable) : PnFetchResult()

    class Retry(val provider: () -> Deferred<PnFetchResult>) : PnFetchResult()
}
