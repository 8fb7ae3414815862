/*
 * Loads one page of a channel's message history. A cached page is returned when it qualifies;
 * otherwise up to 50 messages are requested. If signature verification reports senders that are
 * not loaded, those users are loaded and the request is retried once. Raw messages are then turned
 * into PnMessage using the cached conversations and users. Messages older than their conversation
 * are dropped, and the page is cached per channel.
 */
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
import io.reactivex.Single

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
    ): Single<HistoryFetchResponseBody> {
        val cachedMessages = messagesRepository.getMessagePage(channel)
        // The cache is used only with at least two messages, a non-null offset token and no
        // explicit timeToken, so a one-message page is always refetched.
        return if (cachedMessages != null && cachedMessages.messages.size > 1 && cachedMessages.offsetTimeToken != null && timeToken == null) {
            Single.just(HistoryFetchResponseBody(cachedMessages.offsetTimeToken ?: 0,
                cachedMessages.messages))
        } else requestHistory(channel, timeToken, emptyList(), true)
            .observeOn(schedulers.networkIO)
            .onErrorResumeNext { throwable: Throwable ->
                // Load the missing senders and retry once with them
                if (throwable is ChatException.MissingUsersForSignatureVerification) {
                    // The retry passes the loaded users and sits outside this handler, so a second
                    // failure of any kind reaches the caller.
                    baseUserRepository.loadUsersSingle(throwable.missingUserIds)
                        .flatMap { requestHistory(channel, timeToken, it, false) }
                } else Single.error(throwable)
            }
            .map {
                // Senders are read from the user cache here, after any retry, not captured before
                // the request.
                val messages = it.messages.map { pnHistoryMessage ->
                    pnHistoryMessage.toPnMessage(
                        channel = channel,
                        conversations = pnConversationsWithParticipants.getCachedConversations(),
                        senders = baseUserRepository.getUsers()
                    )
                }
                // The comparison is strict: with createdAt 1000, a message stamped 1000 is dropped
                // and one stamped 1001 kept. A message without a conversation is compared against
                // 0.
                HistoryFetchResponseBody(
                    timeToken = it.timeToken,
                    // Drop messages sent before the conversation was created
                    message = messages.filter { message ->
                        message.timestamp > (message.conversation?.createdAt ?: 0)
                    }
                )
            }
            .doOnSuccess {
                // The filtered page is what gets cached, so the cache check above returns these
                // same messages on a later call.
                messagesRepository.addMessagePage(channel,
                    it.message,
                    it.timeToken)
            }
    }

    /**
     * retainBrokenMessages is true only for the first attempt; the retry after loading missing
     * users passes false.
     */
    private fun requestHistory(
        channel: String,
        timeToken: Long?,
        missingUsers: List<BaseUser>,
        isInitialCall: Boolean
    ): Single<HistoryFetchRawResponse> = pnHistoryFetcherUtils.fetchHistory(
            pnManager = pnManager,
            conversationChannelList = pnConversationsWithParticipants.getCachedConversations(),
            channelName = channel,
            startTimeToken = timeToken,
            requestSize = 50,
            usersFetched = missingUsers,
            retainBrokenMessages = isInitialCall
        )

    /**
     * Pairs the page's time token with its converted, filtered messages.
     */
    data class HistoryFetchResponseBody(
        val timeToken: Long,
        val message: List<PnMessage>
    )
}
