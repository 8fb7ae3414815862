/*
 * Loads a page of announcements for the announcement channel. It returns the page already held by
 * the chat service when one is stored and no explicit page is asked for. Otherwise it resolves the
 * announcement conversation, first from the cached conversations and then from the channel list.
 * It then fetches 25 history entries from that channel, keeps only announcement entities and saves
 * the result back to the chat service.
 */
package com.lornelin.component.history

import com.lornelin.chat.ChatException
import com.lornelin.chat.ChatService
import com.lornelin.chat.entity.PnAnnouncementEntity
import com.lornelin.chat.entity.PnEntity
import com.lornelin.chat.entity.PnEntityType
import com.lornelin.chat.pubnub.AnnouncementFetchResponseBody
import com.lornelin.chat.pubnub.PnAnnouncement
import com.lornelin.chat.pubnub.PnConversationRepository
import com.lornelin.chat.pubnub.PnPayloadContent
import com.lornelin.chat.pubnub.getAnnouncementChannelOrNull
import com.lornelin.component.conversation.title.PnHistoryFetcherUtils
import com.lornelin.component.pubnub.status.PnManager
import io.reactivex.Single

class AnnouncementHistoryFetcher constructor(
    private val pnConversationsWithParticipants: PnConversationRepository,
    private val messageSource: ChatService,
    private val pnManager: PnManager,
    private val historyFetcherUtils: PnHistoryFetcherUtils
) {
    /**
     * A null timeToken means the caller wants the latest page, and only then may the stored page
     * be reused.
     */
    fun fetchAnnouncementHistory(timeToken: Long?): Single<AnnouncementFetchResponseBody> {
        val cachedAnnouncementConversation = pnConversationsWithParticipants.getCachedConversations().getAnnouncementChannelOrNull()
        // This Single is built eagerly but only subscribed in the flatMap, so the channel list is
        // queried only on a cache miss and when the stored page is not reused. It errors with
        // ConversationNotFound if no announcement channel exists.
        val announcementConversation = if (cachedAnnouncementConversation != null) Single.just(
            cachedAnnouncementConversation
        )
        else pnConversationsWithParticipants.getChannelConversations()
            .map { it.getAnnouncementChannelOrNull() ?: throw ChatException.ConversationNotFound("announcement") }

        // Reuse the stored announcements unless an explicit page is requested
        return messageSource.announcementPage?.takeIf {
            // The stored page counts only if it has a time token, so a page saved without one is
            // fetched again.
            it.timeTokenValue != null && timeToken == null
        }?.let {
            Single.just(it)
        } ?: announcementConversation.flatMap { conversation ->
            historyFetcherUtils.fetchHistory(
                pnManager = pnManager,
                conversationChannelList = listOf(conversation),
                channelName = conversation.channelName,
                startTimeToken = timeToken,
                requestSize = 25
            ).map { (fetchedTimeToken, messages) ->
                AnnouncementFetchResponseBody(
                    fetchedTimeToken,
                    messages.asSequence()
                        .filter { content -> content.type == PnEntityType.ANNOUNCEMENT }
                        .map { it as PnPayloadContent<PnAnnouncementEntity<PnEntity>> }
                        .map { PnAnnouncement(it) }
                        .toList()
                )
            }.doOnSuccess {
                // Saving here lets the next null-token call return this page without a network
                // request; a null time token is stored as 0.
                messageSource.saveAnnouncements(it.announcements, it.timeTokenValue ?: 0)
            }

        }
    }
}
