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
    override val messagesByChannelLiveData: LiveData<Map<String, PnHistoryMessageEntity>>
        get() = messagesLiveData

    @Volatile
    override var announcementPage: AnnouncementFetchResponseBody? = null
        private set

    override fun saveAnnouncements(announcements: List<PnAnnouncement>, latestMessageTimeToken: Long) {
        announcementPage = AnnouncementFetchResponseBody(latestMessageTimeToken, announcements)
    }

    /**
     * Keeps each response's message as the last message of its conversation.
     */
    @Synchronized
    override fun saveLastMessages(responses: List<LastMessageFetchResponse>) {
        responses.forEach { lastMessages[it.message.conversation?.id ?: it.channel] = it.message }
    }

    @Synchronized
    override fun getLastMessage(conversationId: String): ChatMessageData? = lastMessages[conversationId]

    /**
     * Marks the message with the id [messageId] of the conversation as no longer active.
     */
    @Synchronized
    override fun deactivateMessage(conversationId: String, messageId: String) {
        messagesByChannel.values.forEach { page ->
            page.messages.filter { it.conversation?.id == conversationId && it.getEntityId() == messageId }
                .forEach { it.setActive(false) }
        }
        publish()
    }

    /**
     * Adds a page of older messages: messages already held are replaced, the rest sorted by send
     * time, and [batchAddTimeToken] becomes the point to page back from.
     */
    @Synchronized
    override fun addMessagePage(channel: String, messages: List<PnMessage>, batchAddTimeToken: Long) {
        val ids = messages.map { it.getEntityId() }.toSet()
        val held = messagesByChannel[channel]?.messages.orEmpty().filterNot { it.getEntityId() in ids }
        val merged = (messages + held).sortedBy { it.timestamp }.toMutableList()
        messagesByChannel[channel] = PnHistoryMessageEntity(merged, batchAddTimeToken)
        merged.lastOrNull()?.let { last -> last.conversation?.id?.let { lastMessages[it] = last } }
        publish()
    }

    @Synchronized
    override fun removeMessage(channel: String, messagePayload: PnMessage) {
        messagesByChannel[channel]?.messages?.removeAll { it.getEntityId() == messagePayload.getEntityId() }
        publish()
    }

    @Synchronized
    override fun getMessagePage(channel: String): PnHistoryMessageEntity? = messagesByChannel[channel]

    /**
     * Adds a message that has just arrived on the channel, which also becomes the conversation's
     * last message.
     */
    @Synchronized
    override fun addIncomingMessage(channelName: String, payloadContent: PnPayloadContent<PnEntity>, conversation: PnConversation, user: BaseUser) {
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
