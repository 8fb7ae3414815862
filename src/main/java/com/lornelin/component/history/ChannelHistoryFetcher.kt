package com.lornelin.component.history

import com.lornelin.chat.ChatException
import com.lornelin.chat.ChatService
import com.lornelin.chat.pubnub.HistoryFetchRawResponse
import com.lornelin.chat.pubnub.PnConversationRepository
import com.lornelin.chat.pubnub.PnMessage
import com.lornelin.chat.pubnub.toPnMessage
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.title.PnHistoryFetcherUtils
import com.lornelin.component.pubnub.status.PnManager
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.core.data.model.user.BaseUser
import h.b.u

class ChannelHistoryFetcher constructor(
    private val messagesRepository: ChatService,
    private val baseUserRepository: UserCache,
    private val pnConversationsWithParticipants: PnConversationRepository,
    private val pnManager: PnManager,
    private val pnHistoryFetcherUtils: PnHistoryFetcherUtils,
    private val schedulers: RxSchedulers
) {

    fun fetchChannelHistory(
        channel: String,
        timeToken: Long?
    ): u<HistoryFetchResponseBody> {
        val cachedMessages = messagesRepository.getParticipant(channel)
        // The cache is used only when it holds more than one message and an offset token, and no
        // page was requested. A single cached message always causes a network fetch.
        return if (cachedMessages != null && cachedMessages.messages.size > 1 && cachedMessages.offsetTimeToken != null && timeToken == null) {
            u.y(HistoryFetchResponseBody(cachedMessages.offsetTimeToken ?: 0,
                cachedMessages.messages))
        } else requestHistory(channel, timeToken, emptyList(), true)
            .A(schedulers.networkIO)
            .B { throwable ->
                // Load the missing senders and retry once with them
                if (throwable is ChatException.MissingUsersForSignatureVerification) {
                    // The retry passes the loaded users and isInitialCall = false. Errors of any
                    // other type are passed on unchanged.
                    baseUserRepository.loadUsersById(throwable.missingUserIds)
                        .V()
                        .t { requestHistory(channel, timeToken, it, false) }
                } else u.r(throwable)
            }
            .z {
                // Conversations and users are read from the caches as they are when this mapping
                // runs.
                val messages = it.messages.map { pnHistoryMessage ->
                    toPnMessage(
                        pn = pnHistoryMessage,
                        channel = channel,
                        cachedConversations = pnConversationsWithParticipants.cachedConversations,
                        cachedUsers = baseUserRepository.users
                    )
                }
                // A message with no conversation is compared against 0. A message sent exactly at
                // createdAt is dropped too.
                HistoryFetchResponseBody(
                    timeToken = it.timeToken,
                    // Drop messages sent before the conversation was created
                    message = messages.filter { message ->
                        message.sentAt > (message.conversation?.createdAt ?: 0)
                    }
                )
            }
            .p {
                // The filtered page and its token are stored, so a later call without a timeToken
                // can be served from this cache.
                messagesRepository.addParticipants(channel,
                    it.message,
                    it.timeToken)
            }
    }

    /**
     * Channel pages ask for 50 messages.
     */
    private fun requestHistory(
        channel: String,
        timeToken: Long?,
        missingUsers: List<BaseUser>,
        isInitialCall: Boolean
    ): u<HistoryFetchRawResponse> = pnHistoryFetcherUtils.fetchHistory(
            pnManager = pnManager,
            conversations = pnConversationsWithParticipants.cachedConversations,
            conversationId = channel,
            timeToken = timeToken,
            count = 50,
            missingUsers = missingUsers,
            isInitialCall = isInitialCall
        )

    data class HistoryFetchResponseBody(
        val timeToken: Long,
        val message: List<PnMessage>
    )
}
