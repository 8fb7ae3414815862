/*
 * Pairs the fetched public key with a history result, so Single.zip emits both together as one
 * Pair.
 */
package com.lornelin.component.conversation.title

import com.pubnub.api.models.consumer.history.PNHistoryResult
import io.reactivex.functions.BiFunction

internal object HistoryPairZipper : BiFunction<String, PNHistoryResult, Pair<String, PNHistoryResult>> {
    override fun apply(pnPublicKey: String, result: PNHistoryResult) = pnPublicKey to result
}
