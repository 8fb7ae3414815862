/*
 * Turns one PubNub history request into the source of an RxJava Single. On each subscription it
 * asks the manager's PubNub client for up to count messages on the channel, starting at timetoken,
 * and settles the emitter from the async callback. A timeout fails with PnServiceException.Failed,
 * a cancellation is retried through the manager, and other failures carry the status's throwable
 * or a NullPointerException. A missing client fails with PnServiceException.Stopped.
 */
package com.lornelin.component.pubnub.status

import com.pubnub.api.callbacks.PNCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.lornelin.chat.pubnub.PnServiceException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

// ktlint-disable
internal class HistoryObservable(
    private val manager: PnManager,
    private val channel: String,
    private val count: Int,
    private val timetoken: Long?
) : SingleOnSubscribe<PNHistoryResult> {

    override fun subscribe(emitter: SingleEmitter<PNHistoryResult>) {
        // With no client, no request is made and the Single fails at once with Stopped.
        manager.pubNub?.let { pn ->
            pn.history().channel(channel).count(count).start(timetoken)
                .async(object : PNCallback<PNHistoryResult> {
                    override fun onResponse(result: PNHistoryResult?, status: PNStatus) {
                        // A response that arrives after the subscriber has disposed is dropped, so
                        // a finished emitter gets no signal.
                        if (emitter.isDisposed) {
                            return
                        }

                        // A null result counts as a failure even when the status reports no error.
                        if (status == null || status.isError || result == null) {
                            when (status?.category) {
                                PNStatusCategory.PNTimeoutCategory -> emitter.onError(PnServiceException.Failed)

                                PNStatusCategory.PNCancelledCategory -> {
                                    // The same channel, count and timetoken are requested again
                                    // through scheduleRetry, and the outcome goes to this emitter.
                                    manager.scheduleRetry {
                                        subscribe(emitter)
                                    }
                                }

                                else -> emitter
                                    .onError(status?.errorData?.throwable ?: NullPointerException("Response for history is null"))
                            }
                        } else {
                            // Reached only when the status is not an error and the result is
                            // present.
                            emitter.onSuccess(result)
                        }
                    }
                })
        } ?: emitter.onError(PnServiceException.Stopped)
    }
}
