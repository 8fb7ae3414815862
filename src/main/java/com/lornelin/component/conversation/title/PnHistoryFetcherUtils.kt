/*
 * Fetches PubNub message history for one channel, or messages for several channels, and turns the
 * raw results into parsed chat messages. Each public method zips the public key from PnManager
 * with the fetch result. If the fetch fails with Failed or Stopped, it recovers once by calling
 * initialize and fetching again after observePubNub emits. It then moves to the network IO
 * scheduler and hands the pair to a private builder. The builders parse each entry with signature
 * verification against that key and decide, by exception type, whether to drop an entry, keep it
 * without a sender, or fail the whole call.
 */
package com.lornelin.component.conversation.title

import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.lornelin.chat.ChatException
import com.lornelin.chat.entity.PnEntityType
import com.lornelin.chat.entity.isSystemType
import com.lornelin.chat.pubnub.HistoryFetchRawResponse
import com.lornelin.chat.pubnub.LastMessageFetchResponse
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.chat.pubnub.toPnMessage
import com.lornelin.chat.pubnub.PnMessageParser
import com.lornelin.chat.pubnub.PnServiceException
import com.lornelin.component.RxSchedulers
import com.lornelin.component.pubnub.status.PnManager
import com.lornelin.core.data.model.user.BaseUser
import io.reactivex.Single

class PnHistoryFetcherUtils(
    private val messageParser: PnMessageParser,
    private val schedulers: RxSchedulers
) {

    /**
     * Failures are caught per entry inside mapNotNull, so one bad entry never stops the rest. Only
     * an exception that is not a ChatException, or the missing-users check after the loop, can
     * fail the whole page.
     */
    @Suppress("LongMethod", "ComplexMethod", "NestedBlockDepth")
    private fun buildHistoryPage(
        conversations: List<PnConversation>,
        conversationChannel: String,
        fetched: PNHistoryResult,
        usersFetched: List<BaseUser>?,
        retainBrokenMessages: Boolean,
        publicKey: String
    ): HistoryFetchRawResponse {
        // Holds one item per entry that failed with ParticipantNotFound, so the same sender can
        // appear more than once.
        val missingUsers = mutableListOf<String>()
        // A null message list is treated as empty, which yields a page with no messages.
        val parsedMessages = fetched.messages.orEmpty().mapNotNull { historyResult ->
            try {
                val parsedContent = messageParser.parseMessage(
                    conversations,
                    conversationChannel,
                    historyResult.entry,
                    usersFetched.orEmpty(),
                    verifySignature = true,
                    publicKey
                )
                parsedContent
            } catch (e: ChatException) {
                when (e) {
                    is ChatException.ConversationNotFound -> {
                        // Entries whose conversation is not in the given list are dropped without
                        // any error.
                        null
                    }
                    is ChatException.ParticipantNotFound -> {
                        // The sender is recorded in both modes, but the list is only acted on when
                        // retainBrokenMessages is true.
                        missingUsers.add(e.payloadContent.senderId)
                        if (!retainBrokenMessages) {
                            // Messages and system events from unknown senders are kept without a sender
                            val keepAnyway = when (e.payloadContent.type) {
                                in listOf(PnEntityType.MESSAGE, PnEntityType.IMAGE, PnEntityType.VIDEO, PnEntityType.ARTICLE) ->
                                    true
                                else -> e.payloadContent.type.isSystemType()
                            }
                            if (keepAnyway) {
                                // The entry is kept with its sender blanked instead of being
                                // dropped. For example, a MESSAGE from u1, where u1 is absent from
                                // usersFetched, comes back with an empty senderId.
                                e.payloadContent.copy(senderId = "")
                            } else {
                                null
                            }
                        } else {
                            // In retain mode the entry is dropped here, because the check after
                            // the loop fails the whole page anyway.
                            null
                        }
                    }
                    is ChatException.ChatExceptionReason -> {
                        // Any other chat failure drops only this entry.
                        null
                    }
                    else -> null
                }
            }
        }
        // The check runs only after every entry has been parsed, so the exception names all
        // missing senders at once. For example, entries from unknown u1 and u2 yield [u1, u2].
        if (missingUsers.isNotEmpty() && retainBrokenMessages) {
            throw ChatException.MissingUsersForSignatureVerification(missingUsers)
        }
        // A missing start timetoken becomes 0.
        return HistoryFetchRawResponse(
            timeToken = fetched.startTimetoken ?: 0L,
            messages = parsedMessages
        )
    }

    /**
     * Applies the same per-entry rules as buildHistoryPage to a map of channel name to messages,
     * so it produces at most one LastMessageFetchResponse per channel.
     */
    @Suppress("ComplexMethod", "NestedBlockDepth", "LongMethod")
    private fun buildChannelMessages(
        conversations: List<PnConversation>,
        fetched: PNFetchMessagesResult,
        usersFetched: List<BaseUser>?,
        retainBrokenMessages: Boolean,
        publicKey: String
    ): List<LastMessageFetchResponse> {
        val missingUsers = mutableListOf<String>()
        // A null channels map gives an empty list. Otherwise each map entry becomes a pair of
        // channel name and parsed content, or it is dropped.
        val parsedMessages = fetched.channels.orEmpty().mapNotNull { historyResult ->
            try {
                // Only the first message of each channel's list is parsed, and an empty list
                // passes a null message to the parser.
                val parsedContent = messageParser.parseMessage(
                    conversations,
                    historyResult.key,
                    historyResult.value.firstOrNull()?.message,
                    usersFetched.orEmpty(),
                    verifySignature = true,
                    publicKey
                )
                historyResult.key to parsedContent
            } catch (e: ChatException) {
                when (e) {
                    is ChatException.ConversationNotFound -> {
                        null
                    }
                    is ChatException.ParticipantNotFound -> {
                        missingUsers.add(e.payloadContent.senderId)
                        if (!retainBrokenMessages) {
                            // Messages and system events from unknown senders are kept without a sender
                            val keepAnyway = when (e.payloadContent.type) {
                                in listOf(PnEntityType.MESSAGE, PnEntityType.IMAGE, PnEntityType.VIDEO, PnEntityType.ARTICLE) ->
                                    true
                                else -> e.payloadContent.type.isSystemType()
                            }
                            if (keepAnyway) {
                                // The entry is kept under its channel with the sender blanked,
                                // just as in buildHistoryPage.
                                historyResult.key to e.payloadContent.copy(senderId = "")
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    is ChatException.ChatExceptionReason -> {
                        null
                    }
                    else -> null
                }
            }
        }
        // Conversion to the message model runs before the missing-users check, so in retain mode
        // these conversions are done and then discarded by the throw.
        val lastMessages = parsedMessages.map {
            LastMessageFetchResponse(
                channel = it.first,
                message = it.second.toPnMessage(it.first, conversations, usersFetched.orEmpty())
            )
        }
        if (missingUsers.isNotEmpty() && retainBrokenMessages) {
            throw ChatException.MissingUsersForSignatureVerification(missingUsers)
        }
        return lastMessages
    }

    /**
     * Fetches messages for the given conversations and returns one parsed entry per channel.
     * usersFetched resolves senders, and retainBrokenMessages chooses between keeping
     * unknown-sender messages and failing with MissingUsersForSignatureVerification.
     */
    fun fetchChannelMessages(
        pnManager: PnManager,
        channels: List<PnConversation>,
        usersFetched: List<BaseUser>?,
        retainBrokenMessages: Boolean
    ): Single<List<LastMessageFetchResponse>> {
        // zip emits only when both the public key and the fetch succeed. An error from either,
        // including a failed retry, fails the result.
        return Single
            .zip(
                pnManager.fetchPublicKey(),
                pnManager
                    .fetchMessages(channels)
                    .onErrorResumeNext(
                        ErrorFallbackAdapter(
                            handler = { error ->
                                when (error) {
                                    // Wait for the PubNub client to become available, then retry
                                    PnServiceException.Failed, PnServiceException.Stopped -> {
                                        // Only one retry is made, because errors from this inner
                                        // chain are not resumed again.
                                        pnManager
                                            .observePubNub()
                                            .take(1)
                                            .singleOrError()
                                            .flatMap {
                                                pnManager.fetchMessages(channels)
                                            }.also {
                                                // Because of also, initialize runs as soon as the
                                                // handler runs, before onErrorResumeNext subscribes
                                                // to the returned Single. So observePubNub is
                                                // subscribed only after initialize has been called.
                                                pnManager.initialize()
                                            }
                                    }
                                    else -> throw error
                                }
                            }
                        )
                    ),
                FetchMessagesPairZipper
            )
            .observeOn(schedulers.networkIO)
            .map { (pnPublicKey, result) ->
                buildChannelMessages(channels, result, usersFetched, retainBrokenMessages, pnPublicKey)
            }
    }

    /**
     * Fetches one history page for channelName and passes requestSize and startTimeToken straight
     * to PnManager. conversationChannelList supplies the conversations the parser matches entries
     * against.
     */
    fun fetchHistory(
        pnManager: PnManager,
        conversationChannelList: List<PnConversation>,
        channelName: String,
        startTimeToken: Long? = null,
        requestSize: Int,
        usersFetched: List<BaseUser>? = null,
        retainBrokenMessages: Boolean = false
    ): Single<HistoryFetchRawResponse> {
        // Uses the same zip-and-recover pipeline as fetchChannelMessages, and the retry repeats
        // the identical history request with the same size and start token.
        return Single
            .zip(
                pnManager.fetchPublicKey(),
                pnManager
                    .fetchHistory(channelName, requestSize, startTimeToken)
                    .onErrorResumeNext(
                        ErrorFallbackAdapter(
                            handler = { error ->
                                when (error) {
                                    // Wait for the PubNub client to become available, then retry
                                    PnServiceException.Failed, PnServiceException.Stopped -> {
                                        pnManager
                                            .observePubNub()
                                            .take(1)
                                            .singleOrError()
                                            .flatMap {
                                                pnManager.fetchHistory(channelName, requestSize, startTimeToken)
                                            }.also {
                                                pnManager.initialize()
                                            }
                                    }
                                    else -> throw error
                                }
                            }
                        )
                    ),
                HistoryPairZipper
            )
            .observeOn(schedulers.networkIO)
            .map { (pnPublicKey, result) ->
                buildHistoryPage(conversationChannelList, channelName, result, usersFetched, retainBrokenMessages, pnPublicKey)
            }
    }
}
