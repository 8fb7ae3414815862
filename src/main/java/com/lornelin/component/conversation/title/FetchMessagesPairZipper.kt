/*
 * Pairs the fetched public key with a multi-channel fetch result, so Single.zip emits both
 * together as one Pair.
 */
package com.lornelin.component.conversation.title

import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import io.reactivex.functions.BiFunction

internal object FetchMessagesPairZipper : BiFunction<String, PNFetchMessagesResult, Pair<String, PNFetchMessagesResult>> {
    override fun apply(pnPublicKey: String, result: PNFetchMessagesResult) = pnPublicKey to result
}
