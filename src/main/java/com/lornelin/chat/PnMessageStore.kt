package com.lornelin.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.chat.entity.PnEntity
import com.lornelin.chat.pubnub.AnnouncementFetchResponseBody
import com.lornelin.chat.pubnub.BaseUserParticipant
import com.lornelin.chat.pubnub.LastMessageFetchResponse
import com.lornelin.chat.pubnub.PnAnnouncement
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.chat.pubnub.PnHistoryMessageEntity
import com.lornelin.chat.pubnub.PnMessage
import com.lornelin.chat.pubnub.PnPayloadContent
import com.lornelin.core.data.model.user.BaseUser

/**
 * The chat's memory: the loaded messages of each channel (oldest first, with the time token to
 * page further back), the last message of each conversation and the last announcement page.
 */
class PnMessageStore : ChatService {

    private val messagesByChannel = LinkedHashMap<String, PnHistoryMessageEntity>()
    private val lastMessages = HashMap<String, ChatMessageData>()

    private val messagesLiveData = MutableLiveData<Map<String, PnHistoryMessageEntity>>()
    override val participantsLiveData: LiveData<Map<String, PnHistoryMessageEntity>>
        get() = messagesLiveData

    @Volatile
    override var pubNubClient: AnnouncementFetchResponseBody? = null
        private set

    override fun saveEvents(announcements: List<PnAnnouncement>, latestMessageTimeToken: Long) {
        pubNubClient = AnnouncementFetchResponseBody(latestMessageTimeToken, announcements)
    }

    /**
     * Keeps each response's message as the last message of its conversation.
     */
    @Synchronized
    override fun deleteConversations(responses: List<LastMessageFetchResponse>) {
        responses.forEach { lastMessages[it.message.conversation?.id ?: it.channel] = it.message }
    }

    @Synchronized
    override fun getConversation(conversationId: String): ChatMessageData? = lastMessages[conversationId]

    /**
     * Marks the message with the id [title] of the conversation as no longer active.
     */
    @Synchronized
    override fun updateTitle(conversationId: String, title: String) {
        messagesByChannel.values.forEach { page ->
            page.messages.filter { it.conversation?.id == conversationId && it.getEntityId() == title }
                .forEach { it.setActive(false) }
        }
        publish()
    }

    /**
     * Adds a page of older messages: messages already held are replaced, the rest sorted by send
     * time, and [batchAddTimeToken] becomes the point to page back from.
     */
    @Synchronized
    override fun addParticipants(conversationId: String, participants: List<PnMessage>, batchAddTimeToken: Long) {
        val ids = participants.map { it.getEntityId() }.toSet()
        val held = messagesByChannel[conversationId]?.messages.orEmpty().filterNot { it.getEntityId() in ids }
        val merged = (participants + held).sortedBy { it.timestamp }.toMutableList()
        messagesByChannel[conversationId] = PnHistoryMessageEntity(merged, batchAddTimeToken)
        merged.lastOrNull()?.let { last -> last.conversation?.id?.let { lastMessages[it] = last } }
        publish()
    }

    @Synchronized
    override fun removeParticipant(conversationId: String, messagePayload: PnMessage) {
        messagesByChannel[conversationId]?.messages?.removeAll { it.getEntityId() == messagePayload.getEntityId() }
        publish()
    }

    @Synchronized
    override fun getParticipant(conversationId: String): PnHistoryMessageEntity? = messagesByChannel[conversationId]

    /**
     * Adds a message that has just arrived on the channel, which also becomes the conversation's
     * last message.
     */
    @Synchronized
    override fun subscribe(channelName: String, payloadContent: PnPayloadContent<PnEntity>, conversation: PnConversation, user: BaseUser) {
        val message = PnMessage(payloadContent, conversation, user.takeIf { it.id == payloadContent.senderId })
        val page = messagesByChannel.getOrPut(channelName) { PnHistoryMessageEntity(mutableListOf(), null) }
        if (page.messages.none { it.getEntityId() == payloadContent.id }) page.messages.add(message)
        lastMessages[conversation.id] = message
        publish()
    }

    private fun publish() {
        messagesLiveData.postValue(messagesByChannel.mapValues { (_, page) -> page.copy(messages = page.messages.toMutableList()) })
    }
}
