package com.lornelin.component.integration.chat.pubnub

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lornelin.chat.ChatCommand
import com.lornelin.chat.ChatMessageData
import com.lornelin.chat.Conversation
import com.lornelin.chat.message.IncomingPnMessage
import com.lornelin.chat.message.ThumbnailDetail
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.chat.pubnub.PnConversationRepository
import com.lornelin.chat.pubnub.PnFetchResult
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.profile.chat.ChatChannel
import com.lornelin.profile.chat.ChatChannelGroup
import com.lornelin.profile.chat.PubNubAttachment
import com.lornelin.util.extensions2.error.toServerErrorException
import io.reactivex.Single
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await
import java.io.File
import java.util.Queue
import kotlin.jvm.internal.Ref

class PubNubChatManager {

    /**
     * Observes the left source: it marks the left side as changed and emits only once the right
     * side has also changed. The new value is ANDed with the other source's current value, and
     * null counts as false.
     */
    private class CombinedBooleanObserverAlt(val combinedLive: MediatorLiveData<Boolean>,
                         val leftOld: LiveData<Boolean>,
                         val rightChanged: Ref.BooleanRef,
                         val leftChanged: Ref.BooleanRef) : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            leftChanged.element = true
            if (rightChanged.element) {
                // Example: left emits true before the right source has emitted, so nothing is set.
                // When right later emits true, the combined value becomes true.
                combinedLive.value = t == true && leftOld.value == true
            }
        }
    }

    /**
     * Discards the error without any side effect.
     */
    private object NoOpThrowableConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) = Unit
    }

    /**
     * Ignores the emitted channel.
     */
    private object NoOpResultConsumer : Consumer<ChatChannel> {
        override fun accept(t: ChatChannel?) = Unit
    }

    /**
     * Mirror of CombinedBooleanObserverAlt for the right source. Together they keep the mediator
     * unset until both flags are true.
     */
    private class CombinedBooleanObserver(val combinedLive: MediatorLiveData<Boolean>,
                                          val leftChanged: Ref.BooleanRef,
                                          val rightChanged: Ref.BooleanRef,
                                          val sourceLive: LiveData<Boolean>) : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            rightChanged.element = true
            if (leftChanged.element) {
                combinedLive.value = t == true && sourceLive.value == true
            }
        }
    }

    /**
     * Adapts a plain lambda to the ChatCommand interface. Every executed message is forwarded
     * unchanged.
     */
    private class ChatMessageCallback(private val callback: (ChatMessageData) -> Unit) : ChatCommand.DefaultChatCommand() {
        override fun execute(chatMessage: ChatMessageData) {
            callback.invoke(chatMessage)
        }
    }

    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) = Unit
    }

    private class ConversationFinder(val conversationId: String) : Function<List<PnConversation>?, Conversation> {
        override fun apply(input: List<PnConversation>?): Conversation? {
            // Returns null for a null list or when no id matches. With duplicate ids, the first
            // match wins.
            return input?.firstOrNull { it.id == conversationId }
        }

    }

    /**
     * Calling this starts no upload. It only wraps a provider in Retry, so the work runs when the
     * provider is invoked.
     */
    private inner class GetImageMessageCoroutine(val conversation: PnConversation, val channelId: String, val text: String, val user: User, val fileName: String, val file: File, val thumbnailDetail: ThumbnailDetail) {

        inner class ImageMessageDeferredProvider(val conversation: PnConversation, val channelId: String, val text: String, val user: User, val fileName: String, val file: File, val thumbnailDetail: ThumbnailDetail) : Function0<Deferred<PnFetchResult>> {
            override fun invoke(): Deferred<PnFetchResult> {
                // Each invocation starts a fresh GlobalScope coroutine, so a retried provider
                // repeats the whole fetch. It is not cancelled by any caller's scope.
                return GlobalScope.async {
                    getImageMessageResult(conversation, channelId, text, user, fileName, file, thumbnailDetail)
                }
            }
        }

        operator fun invoke(): PnFetchResult {
            return PnFetchResult.Retry(ImageMessageDeferredProvider(
                conversation,
                channelId,
                text,
                user,
                fileName,
                file,
                thumbnailDetail
            ))
        }

    }

    private inner class GetVideoMessageCoroutine(val conversation: PnConversation, val channelId: String, val text: String, val user: User, val fileName: String, val file: File, val thumbnailDetail: ThumbnailDetail) {

        /**
         * Same contract as ImageMessageDeferredProvider, but for video messages.
         */
        inner class VideoMessageDeferredProvider(val conversation: PnConversation, val channelId: String, val text: String, val user: User, val fileName: String, val file: File, val thumbnailDetail: ThumbnailDetail) : Function0<Deferred<PnFetchResult>> {
            override fun invoke(): Deferred<PnFetchResult> {
                return GlobalScope.async {
                    getVideoMessageResult(conversation, channelId, text, user, fileName, file, thumbnailDetail)
                }
            }
        }

        operator fun invoke(): PnFetchResult {
            return PnFetchResult.Retry(VideoMessageDeferredProvider(conversation, channelId, text, user, fileName, file, thumbnailDetail))
        }

    }

    private object ConversationMessageMapper : io.reactivex.functions.Function<List<ChatChannelGroup>?, List<ChatChannel>> {

        override fun apply(input: List<ChatChannelGroup>?): List<ChatChannel> {
            return extractMessages(input)
        }

        /**
         * A null input gives an empty list. Channels are appended in group order, and duplicates
         * across groups are kept.
         */
        private fun extractMessages(input: List<ChatChannelGroup>?): MutableList<ChatChannel> {
            val messages = mutableListOf<ChatChannel>()
            input?.let { chatChannelGroups ->
                for (group in chatChannelGroups) {
                    val message = group.channels
                    messages.addAll(message)
                }
            }
            return messages
        }

    }

    private class ConversationsForChannelsFunction(val conversationRepository: PnConversationRepository) : Function1<List<ChatChannel>, Single<List<PnConversation>>> {

        override fun invoke(channels: List<ChatChannel>): Single<List<PnConversation>> {
            return conversationRepository.getConversationsForExistingChannels(channels)
        }

    }

    private inner class VideoThumbnailCoroutine(val channelId: String, val detail: ThumbnailDetail, val attachment: Ref.ObjectRef<PubNubAttachment>) {

        suspend operator fun invoke(): PubNubAttachment {
            return getPubNubChatRepository().getAttachment(
                channelId = channelId,
                file = detail.file,
                isThumbnail = true
            ).await().also {
                // The attachment is also published through the shared ref so the caller can read
                // it outside this return value. The ref is written only after await succeeds; on
                // failure it keeps its earlier value.
                attachment.element = it
            }
        }

    }

    private inner class ImageThumbnailCoroutine(
        val channelId: String,
        val detail: ThumbnailDetail,
        val attachment: Ref.ObjectRef<PubNubAttachment>
    ) {

        suspend operator fun invoke(): PubNubAttachment {
            val result = getPubNubChatRepository().getAttachment(
                channelId = channelId,
                file = detail.file,
                isThumbnail = true
            ).await()

            // Assigned only when await returns normally, so a failed upload leaves the ref
            // untouched.
            attachment.element = result
            return result
        }

    }

    suspend fun getImageMessageResult(conversation: PnConversation, channelId: String, text: String, user: User, fileName: String, file: File, thumbnailDetail: ThumbnailDetail): PnFetchResult {
        TODO()
    }

    suspend fun getVideoMessageResult(conversation: PnConversation, channelId: String, text: String, user: User, fileName: String, file: File, thumbnailDetail: ThumbnailDetail): PnFetchResult {
        TODO()
    }

    private fun onPendingMessages(partnerId: String, pendingMessages: Queue<IncomingPnMessage>) {
        TODO()
    }

    private fun getPubNubChatRepository(): PubNubChatRepository {
        TODO()
    }

    // Drops the head of the queue and continues with the remaining messages.
    private inner class QueuePollRetry(val partnerId: String) : Function1<Queue<IncomingPnMessage>, Unit> {

        override fun invoke(pendingMessages: Queue<IncomingPnMessage>) {
            pollAndRetry(pendingMessages)
        }

        private fun pollAndRetry(pendingMessages: Queue<IncomingPnMessage>) {
            // On an empty queue poll returns null instead of throwing. The remaining-message
            // handling is still invoked afterwards.
            pendingMessages.poll()
            onPendingMessages(partnerId, pendingMessages)
        }
    }

    // Network and server failures keep the message queued; any other error drops it.
    private inner class RetryOnNetworkErrorConsumer(val queuePollRetry: QueuePollRetry, val pendingMessages: Queue<IncomingPnMessage>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // A null throwable does nothing, so the queue is left as is.
            t?.let { throwable ->
                val serverErrorException = throwable.toServerErrorException()
                // For the two retryable codes, nothing is polled here. The head stays in the queue
                // and is handled again later.
                if (!listOf(ServerErrorCode.NETWORK_FAILURE, ServerErrorCode.SERVER_FAILURE).contains(serverErrorException.errorCode)) {
                    queuePollRetry.invoke(pendingMessages)
                }
            }
        }

    }
        

}
