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
import com.lornelin.chat.pubnub.findAnnouncementConversation
import com.lornelin.component.conversation.title.PnHistoryFetcherUtils
import com.lornelin.component.pubnub.status.PnManager
import h.b.u

class AnnouncementHistoryFetcher constructor(
    private val pnConversationsWithParticipants: PnConversationRepository,
    private val messageSource: ChatService,
    private val pnManager: PnManager,
    private val historyFetcherUtils: PnHistoryFetcherUtils
) {
    /**
     * A null timeToken asks for the latest page. Each request asks for 25 entries, and only
     * announcement entries are kept, so a page can hold fewer than 25.
     */
    fun fetchAnnouncementHistory(timeToken: Long?): u<AnnouncementFetchResponseBody> {
        // Cached conversations are searched first. The channel list is only consulted when none
        // matches, and it fails with ConversationNotFound if it has no announcement conversation
        // either.
        val cachedAnnouncementConversation = findAnnouncementConversation(pnConversationsWithParticipants.cachedConversations)
        val announcementConversation = if (cachedAnnouncementConversation != null) u.y(
            cachedAnnouncementConversation
        )
        else pnConversationsWithParticipants.channelConversations
            .z { findAnnouncementConversation(it) ?: throw ChatException.ConversationNotFound("announcement") }

        // Reuse the stored announcements unless an explicit page is requested
        return messageSource.getPubNubClient()?.takeIf {
            // A stored result without a time token is never reused, even when no page is
            // requested.
            it.timeTokenValue != null && timeToken == null
        }?.let {
            u.y(it)
        } ?: announcementConversation.t { conversation ->
            historyFetcherUtils.fetchHistory(
                pnManager = pnManager,
                conversations = listOf(conversation),
                conversationId = conversation.id,
                timeToken = timeToken,
                count = 25
            ).z { (fetchedTimeToken, messages) ->
                AnnouncementFetchResponseBody(
                    fetchedTimeToken,
                    messages.asSequence()
                        .filter { content -> content.type == PnEntityType.ANNOUNCEMENT }
                        .map { it as PnPayloadContent<PnAnnouncementEntity<PnEntity>> }
                        .map { PnAnnouncement(it) }
                        .toList()
                )
            }.j {
                // A response without a time token is saved with 0.
                messageSource.saveEvents(it.announcements, it.timeTokenValue ?: 0)
            }

        }
    }
}
