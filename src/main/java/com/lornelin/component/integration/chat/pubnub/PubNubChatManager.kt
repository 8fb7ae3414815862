/*
 * Runs chat over PubNub on top of the app's backend: conversations are built from the backend's
 * channel groups, cached in a LiveData list, and the PubNub client is made to listen on each
 * conversation's channel. Outgoing text, article and file entries become a payload with
 * push-notification fields, signed with the sender's key when there is one, and are then
 * published; files are uploaded before their entry goes out. Incoming live and history messages go
 * into a queue per channel that is worked through one message at a time: each is stored in the
 * message service and passed to the registered commands. A channel whose head fails on a network
 * or server error waits until the client reports a (re)connection. Connection state, readiness and
 * the refresh flag live in volatile fields and LiveData, which connect, disconnect, reset and
 * fetchConversations update.
 */
package com.lornelin.component.integration.chat.pubnub

import android.text.SpannableString
import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.gson.Gson
import com.lornelin.chat.ChatEvent
import com.lornelin.chat.ChatEventListener
import com.lornelin.chat.ChatService
import com.lornelin.chat.ChatStorage
import com.lornelin.chat.ConversationType
import com.lornelin.chat.entity.PnArticleEntity
import com.lornelin.chat.entity.PnEntity
import com.lornelin.chat.entity.PnEntityType
import com.lornelin.chat.entity.PnImageEntity
import com.lornelin.chat.entity.PnTextEntity
import com.lornelin.chat.entity.PnVideoEntity
import com.lornelin.chat.pubnub.PnMessageParser
import com.lornelin.chat.pubnub.PnPayload
import com.lornelin.chat.pubnub.PnPayloadContent
import com.lornelin.chat.pubnub.PnServiceException
import com.lornelin.chat.pubnub.PnSignature
import com.lornelin.chat.pubnub.incoming.IncomingMessageHandler
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.component.conversation.title.ConnectivityMonitor
import com.lornelin.component.conversation.title.PnHistoryFetcherUtils
import com.lornelin.component.conversation.title.resolveSpannedTitle
import com.lornelin.component.conversation.title.resolveTitle
import com.lornelin.component.pubnub.status.PnManager
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.core.data.model.business.SharedArticleModel
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.core.networking.feature.home.chat.ChatChannelCreationRequestBody
import com.lornelin.di.factory.search.UserFilterRepository
import com.lornelin.profile.Page
import com.lornelin.data.repository.ChatRepository
import com.lornelin.feature.chat.repository.ChannelRepository
import com.lornelin.locale.UserPreferences
import com.lornelin.profile.chat.ChatChannelType
import com.lornelin.rightnurse.R
import com.lornelin.util.Result
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.PNCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNPublishResult
import com.pubnub.api.models.consumer.PNStatus
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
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
import com.lornelin.util.extensions2.toServerErrorException
import io.reactivex.Single
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await
import java.io.File
import java.util.Queue
import kotlin.jvm.internal.Ref

/**
 * The chat on PubNub: conversations come from the backend's channels, messages travel on the
 * PubNub channels of the conversations, are signed by their senders and kept in [messageRepository];
 * what arrives is handed to the registered listeners and commands.
 */
abstract class PubNubChatManager(
    protected val sharedPreferencesManager: UserPreferences,
    protected val stringProvider: StringProvider,
    private val pubNubChatRepository: ChatRepository,
    protected val pnChannelRepository: ChannelRepository,
    protected val baseUserRepository: UserCache,
    protected val messageStatePersistence: ChatStorage,
    protected val messageRepository: ChatService,
    private val exponentialRetryForConnectionRetry: ConnectivityMonitor,
    protected val schedulers: RxSchedulers,
    protected val dispatchers: DispatcherProvider,
    protected val pnManager: PnManager,
    private val messageProcessor: IncomingMessageHandler,
    pnMessageParser: PnMessageParser,
    protected val pnConversationsWithParticipants: PnConversationRepository,
    protected val gson: Gson,
    private val userFilterRepository: UserFilterRepository
) : ChatManager {

    /**
     * Turns the last messages of the fetched conversations' channels into data for
     * messageRepository; fetchConversations uses it only when the list is not empty.
     */
    private val historyFetcherUtils = PnHistoryFetcherUtils(pnMessageParser, schedulers)
    /**
     * In-memory list of known conversations. While it has no value, cachedConversations falls back
     * to the repository's cache. Conversations are added through remember, which replaces any
     * entry with the same id.
     */
    protected val conversations = MutableLiveData<List<PnConversation>>()
    /**
     * Feeds connectionEvents. Values are posted rather than set because PubNub status callbacks
     * and reset may run off the main thread.
     */
    private val connection = MutableLiveData(false)
    /**
     * Set to true on each connect or reconnect status and back to false once fetchConversations
     * has finished or reset has run.
     */
    private val refreshNeeded = MutableLiveData(false)
    /**
     * Copy-on-write, so listen can iterate it while registerListener or unregisterListener change
     * it from another thread.
     */
    private val eventListeners = CopyOnWriteArrayList<ChatEventListener>()
    /**
     * Run in order for every message handled from a pending queue. addIfAbsent in registerCommand
     * keeps the same command from running twice per message.
     */
    private val commands = CopyOnWriteArrayList<ChatCommand>()
    /**
     * One queue per channel name. A queue is created on first use by enqueue and is only removed
     * by reset, so later messages on the channel reuse it.
     */
    private val pendingMessages = ConcurrentHashMap<String, Queue<IncomingPnMessage>>()
    /**
     * Channels whose head message failed with a network or server error. Their queue is left as it
     * is, and the next connected or reconnected status restarts it.
     */
    private val stalledChannels = ConcurrentHashMap.newKeySet<String>()
    private val disposables = CompositeDisposable()
    /**
     * The manager's own listener on the client. listen adds it before the registered listeners, so
     * incoming messages reach enqueue through onPubNubEvent.
     */
    private val incomingListener = ChatEventListener.PubNubChatEventListener.create(::onPubNubEvent) as ChatEventListener.PubNubChatEventListener

    @Volatile
    private var connected = false

    @Volatile
    private var listeningTo: PubNub? = null
    /**
     * Kept apart from disposables so connect can tell whether a connectivity watch is already
     * running. Only reset disposes it.
     */
    private var connectivityRetry: Disposable? = null

    @Volatile
    private var ready = false

    override val connectionEvents: LiveData<Boolean>
        get() = connection

    init {
        // Messages the PnManager reads from history take the same per-channel queue as live ones,
        // so both kinds are stored and handed to commands in the same order.
        pnManager.historyListener = { _, messages -> messages.forEach(::enqueue) }
    }

    private class CombinedBooleanObserverAlt(val combinedLive: MediatorLiveData<Boolean>,
                         val leftOld: LiveData<Boolean>,
                         val rightChanged: Ref.BooleanRef,
                         val leftChanged: Ref.BooleanRef) : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            leftChanged.element = true
            if (rightChanged.element) {
                combinedLive.value = t == true && leftOld.value == true
            }
        }
    }

    private object NoOpThrowableConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    private object NoOpResultConsumer : Consumer<ChatChannel> {
        override fun accept(t: ChatChannel) = Unit
    }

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
     * Adapts a plain lambda from createCommand to a ChatCommand, so it runs for each message that
     * onPendingMessages handles.
     */
    private class ChatMessageCallback(private val callback: (ChatMessageData) -> Unit) : ChatCommand.DefaultChatCommand() {
        override fun execute(chatMessage: ChatMessageData) {
            callback.invoke(chatMessage)
        }
    }

    /**
     * Errors from the client observable in subscribe and connect, and from the connectivity watch,
     * are ignored by this consumer.
     */
    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    /**
     * Used by observeConversation to pick the entry whose id matches. A null or non-matching list
     * gives null, so the mapped LiveData emits null while the conversation is unknown.
     */
    private class ConversationFinder(val conversationId: String) : Function<List<PnConversation>?, Conversation> {
        override fun apply(input: List<PnConversation>?): Conversation? {
            return input?.firstOrNull { it.id == conversationId }
        }

    }

    /**
     * Wraps the arguments of an image send into a Retry result whose provider only starts the
     * upload when called; the loop in sendFile calls it and awaits the deferred.
     */
    private inner class GetImageMessageCoroutine(val conversation: PnConversation, val channelId: String, val text: String, val user: User, val fileName: String, val file: File, val thumbnailDetail: ThumbnailDetail) {

        inner class ImageMessageDeferredProvider(val conversation: PnConversation, val channelId: String, val text: String, val user: User, val fileName: String, val file: File, val thumbnailDetail: ThumbnailDetail) : Function0<Deferred<PnFetchResult>> {
            override fun invoke(): Deferred<PnFetchResult> {
                // Each call starts a new async job in GlobalScope, so the work is not tied to the
                // subscriber of sendFile and keeps running if that subscriber goes away.
                return GlobalScope.async {
                    getImageMessageResult(conversation, channelId, text, user, fileName, file, thumbnailDetail)
                }
            }
        }

        /**
         * Never does any work itself. It only returns the Retry holding the provider, and the
         * provider's deferred resolves to Success or Failure from getImageMessageResult.
         */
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

    /**
     * Same shape as the image wrapper, except the provider runs getVideoMessageResult.
     */
    private inner class GetVideoMessageCoroutine(val conversation: PnConversation, val channelId: String, val text: String, val user: User, val fileName: String, val file: File, val thumbnailDetail: ThumbnailDetail) {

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

    /**
     * Flattens channel groups into a single list in group order, with a group whose channels are
     * null counting as empty. For example, groups [[a, b], null, [c]] give [a, b, c].
     */
    private object ChannelGroupsToChannelsMapper : io.reactivex.functions.Function<List<ChatChannelGroup>, List<ChatChannel>> {

        override fun apply(input: List<ChatChannelGroup>): List<ChatChannel> {
            return extractChannels(input)
        }

        private fun extractChannels(input: List<ChatChannelGroup>?): MutableList<ChatChannel> {
            val channels = mutableListOf<ChatChannel>()
            input?.let { chatChannelGroups ->
                for (group in chatChannelGroups) {
                    val groupChannels = group.channels
                    channels.addAll(groupChannels.orEmpty())
                }
            }
            return channels
        }

    }

    /**
     * Turns the flattened channels into conversations with their participants through the
     * repository's Single, for the flatMap in fetchConversations.
     */
    private class ConversationsForChannelsFunction(val conversationRepository: PnConversationRepository) : Function1<List<ChatChannel>, Single<List<PnConversation>>> {

        override fun invoke(channels: List<ChatChannel>): Single<List<PnConversation>> {
            return conversationRepository.getConversationsForChannels(channels)
        }

    }

    /**
     * Uploads the video's thumbnail as an image, sets the uploaded attachment into the shared ref,
     * and returns it.
     */
    private inner class VideoThumbnailCoroutine(val channelId: String, val detail: ThumbnailDetail, val attachment: Ref.ObjectRef<PubNubAttachment>) {

        suspend operator fun invoke(): PubNubAttachment {
            return getPubNubChatRepository().uploadAttachment(
                channelId = channelId,
                attachment = detail.file,
                isImage = true
            ).await().also {
                // getVideoMessageResult reads the thumbnail's id and url from this ref, so the ref
                // has to be set before the entity is built.
                attachment.element = it
            }
        }

    }

    /**
     * Uploads the image's thumbnail, writes the result into the shared ref, and returns it.
     */
    private inner class ImageThumbnailCoroutine(
        val channelId: String,
        val detail: ThumbnailDetail,
        val attachment: Ref.ObjectRef<PubNubAttachment>
    ) {

        suspend operator fun invoke(): PubNubAttachment {
            val result = getPubNubChatRepository().uploadAttachment(
                channelId = channelId,
                attachment = detail.file,
                isImage = true
            ).await()

            // The caller reads the thumbnail from the ref rather than from the return value, so
            // this assignment has to happen before the return.
            attachment.element = result
            return result
        }

    }

    /**
     * Uploads the image and its thumbnail, then publishes the image entry.
     */
    suspend fun getImageMessageResult(conversation: PnConversation, channelId: String, text: String, user: User, fileName: String, file: File, thumbnailDetail: ThumbnailDetail): PnFetchResult {
        return try {
            val thumbnail = Ref.ObjectRef<PubNubAttachment>()
            // The full image goes up before its thumbnail. If either upload fails, the exception
            // goes to the catch and nothing is published.
            val image = getPubNubChatRepository().uploadAttachment(channelId, file, true).await()
            ImageThumbnailCoroutine(channelId, thumbnailDetail, thumbnail)()
            // Built only after both uploads have finished: it combines the image's id and url with
            // the thumbnail's id and url and the width and height from thumbnailDetail.
            val entity = PnImageEntity(image.id, thumbnail.element.id, thumbnail.element.url, image.url, thumbnailDetail.width, thumbnailDetail.height)
            // Awaiting the publish means a publish error also ends up as Failure and not as
            // Success.
            publish(conversation, user, PnEntityType.IMAGE, entity, text).await()
            PnFetchResult.Success
        } catch (e: Exception) {
            // Any exception from an upload or the publish becomes Failure, which sendFile passes
            // to its emitter.
            PnFetchResult.Failure(e)
        }
    }

    /**
     * Uploads the video and its thumbnail image, then publishes the video entry.
     */
    suspend fun getVideoMessageResult(conversation: PnConversation, channelId: String, text: String, user: User, fileName: String, file: File, thumbnailDetail: ThumbnailDetail): PnFetchResult {
        return try {
            val thumbnail = Ref.ObjectRef<PubNubAttachment>()
            // The video goes up with isImage false; its thumbnail still goes up as an image.
            val video = getPubNubChatRepository().uploadAttachment(channelId, file, false).await()
            VideoThumbnailCoroutine(channelId, thumbnailDetail, thumbnail)()
            // The video's id and url are combined with the thumbnail's id, url and size, the same
            // way as for images.
            val entity = PnVideoEntity(video.id, thumbnail.element.id, thumbnail.element.url, video.url, thumbnailDetail.width, thumbnailDetail.height)
            publish(conversation, user, PnEntityType.VIDEO, entity, text).await()
            PnFetchResult.Success
        } catch (e: Exception) {
            PnFetchResult.Failure(e)
        }
    }

    /**
     * Handles the head of the channel's queue: a message that is read is kept and handed on, and
     * the next one follows; what fails for the network stays first in the queue for later.
     */
    private fun onPendingMessages(channel: String, pendingMessages: Queue<IncomingPnMessage>) {
        // Only the head is handled; it stays in the queue until QueuePollRetry takes it out, which
        // keeps a channel's messages in arrival order and lets a network failure leave it there
        // for a later retry.
        val head = pendingMessages.peek() ?: return
        // handleIncomingMessage decides the result, and the callbacks run on the main thread, so
        // commands and storage see messages on that thread.
        disposables += messageProcessor.handleIncomingMessage(head)
            .observeOn(schedulers.mainThread)
            .subscribe({ message ->
                message.conversation?.let { conversation ->
                    val sender = baseUserRepository.getUsers().firstOrNull { it.id == message.entity.senderId } ?: BaseUser()
                    messageRepository.addIncomingMessage(channel, message.entity, conversation, sender)
                }
                commands.forEach { it.execute(message) }
                // Success removes the head and, if messages are left, handles the next one. For a
                // queue [A, B], A's success leaves [B] and starts B.
                QueuePollRetry(channel).invoke(pendingMessages)
            }, RetryOnNetworkErrorConsumer(QueuePollRetry(channel), pendingMessages))
    }

    private fun getPubNubChatRepository(): ChatRepository {
        return pubNubChatRepository
    }

    /**
     * Starts processing only when the queue was empty before this message. Otherwise a chain is
     * already running, or the channel is stalled, and will reach the message later.
     */
    private fun enqueue(message: IncomingPnMessage) {
        val queue = pendingMessages.getOrPut(message.channel) { ConcurrentLinkedQueue() }
        // The emptiness check and the add happen under the queue's lock, so they line up with the
        // poll and check in QueuePollRetry and exactly one chain runs per queue. Without the lock,
        // a message arriving just as the last one is polled could be left unprocessed.
        val idle = synchronized(queue) {
            val wasEmpty = queue.isEmpty()
            queue.add(message)
            wasEmpty
        }
        // For a queue [A] still being handled, adding B finds it not empty, so nothing starts
        // here; B runs after A is polled.
        if (idle) onPendingMessages(message.channel, queue)
    }

    private fun onPubNubEvent(event: ChatEvent) {
        when (event) {
            is ChatEvent.PubNubEvent.Message ->
                enqueue(IncomingPnMessage(event.value.channel, event.value.message, event.value.timetoken ?: 0L))
            is ChatEvent.PubNubEvent.Status -> when (event.value?.category) {
                PNStatusCategory.PNConnectedCategory, PNStatusCategory.PNReconnectedCategory -> {
                    connected = true
                    connection.postValue(true)
                    // After a (re)connection the screens are told that what they show may be out
                    // of date, until fetchConversations runs again.
                    refreshNeeded.postValue(true)
                    // What waited for the network is tried again.
                    pendingMessages.forEach { (channel, queue) -> if (stalledChannels.remove(channel)) onPendingMessages(channel, queue) }
                }
                PNStatusCategory.PNDisconnectedCategory, PNStatusCategory.PNUnexpectedDisconnectCategory -> {
                    // Only the flag and connectionEvents change here; queues stay as they are and
                    // keep being processed as messages come in.
                    connected = false
                    connection.postValue(false)
                }
                else -> Unit
            }
            is ChatEvent.PubNubEvent.Presence -> Unit
        }
    }

    /**
     * A PnConversation is published to its channel name; any other Conversation uses its id as the
     * channel.
     */
    private fun channelOf(conversation: Conversation) = (conversation as? PnConversation)?.channelName ?: conversation.id

    private fun cachedConversations(): List<PnConversation> = conversations.value ?: pnConversationsWithParticipants.getCachedConversations()

    /**
     * Keeps the conversation in the list and listens on its channel.
     */
    protected fun remember(conversation: PnConversation): PnConversation {
        // Drops an entry with the same id and appends the new one at the end, so the list never
        // holds two entries for one id.
        val list = cachedConversations().filterNot { it.id == conversation.id } + conversation
        // Posting means the value shows up later on the main thread. A remember called right after
        // this one, before that happens, still reads the older list.
        conversations.postValue(list)
        // The new conversation is subscribed at once, so its messages arrive without waiting for
        // the next fetchConversations.
        subscribe(listOf(conversation))
        return conversation
    }

    private fun subscribe(list: List<PnConversation>) {
        // Nothing is requested for an empty list, and onSubscribed is not called either.
        if (list.isEmpty()) return
        // take(1) uses the first client observePubNub gives and then ends, so each call subscribes
        // at most once.
        disposables += pnManager.observePubNub().take(1).subscribe({ pubNub ->
            listen(pubNub)
            // A subscribe restarts the client's connection and announces it to every listener again,
            // and screens reload on that: only channels not yet subscribed are added.
            val channels = list.map { it.channelName } - pubNub.subscribedChannels.toSet()
            // For channels [a, b] while a is already subscribed, only b is requested; if all are
            // subscribed, no subscribe call is made.
            if (channels.isNotEmpty()) pubNub.subscribe().channels(channels).execute()
            // Called for the whole list, including channels that were already subscribed.
            onSubscribed(pubNub, list)
        }, NoOpErrorConsumer)
    }

    /**
     * Hands the client's events to this manager and to the registered listeners, once per client.
     */
    @Synchronized
    private fun listen(pubNub: PubNub) {
        // Repeated calls with the same client do nothing, so listeners are not added twice; a
        // different client gets all of them again.
        if (listeningTo === pubNub) return
        listeningTo = pubNub
        pubNub.addListener(incomingListener.subscribeCallback)
        // Every registered listener has to be a PubNubChatEventListener; any other kind fails this
        // cast with a ClassCastException.
        eventListeners.forEach { pubNub.addListener((it as ChatEventListener.PubNubChatEventListener).subscribeCallback) }
    }

    /**
     * Called once the client listens on the channels of [list].
     */
    protected open fun onSubscribed(pubNub: PubNub, list: List<PnConversation>) = Unit

    /**
     * Publishes an entry of [sender], signed with their chat key, with the push data of the
     * channel's mobile notification.
     */
    private fun publish(conversation: Conversation, sender: User, type: PnEntityType, entity: PnEntity, preview: String): Completable =
        Completable.defer {
            // Wrapped in defer so the client, payload id and time are read when the Completable is
            // subscribed. Without a client, the Completable fails with Stopped.
            val pubNub = pnManager.pubNub ?: return@defer Completable.error(PnServiceException.Stopped)
            val channel = channelOf(conversation)
            // The time is milliseconds times 10000, i.e. PubNub's 17-digit timetoken scale in
            // units of 100 ns. For example, 1,700,000,000,000 ms gives 17,000,000,000,000,000.
            val content = PnPayloadContent(UUID.randomUUID().toString(), type, sender.id, System.currentTimeMillis() * 10000, entity)
            // Both group types put the conversation title in the push title and the sender's name
            // in the subtitle; private conversations use the sender's name as the title.
            val isGroup = conversation.type == ConversationType.GROUP || conversation.type == ConversationType.GROUP_FROM_PRIVATE
            val push = mutableMapOf(
                "text" to preview,
                "body" to preview,
                "channel_name" to channel,
                "channel_id" to conversation.id,
                "payload_id" to content.id,
                "version" to PnPayload.VERSION,
                "title" to if (isGroup) conversation.title else sender.name
            )
            if (isGroup) push["subtitle"] = sender.name
            val entry = PnPayload.create(gson, content, push)
            // A sender with a blank key publishes the entry unsigned.
            if (sender.chatPrivateKey.isNotBlank()) PnSignature.sign(entry, sender.chatPrivateKey)
            Completable.create { emitter ->
                pubNub.publish().channel(channel).message(entry).async(object : PNCallback<PNPublishResult> {
                    override fun onResponse(result: PNPublishResult?, status: PNStatus) {
                        // A failed publish reports the client's throwable, or Failed when there is
                        // none; otherwise the Completable completes.
                        if (status.isError) emitter.onError(status.errorData?.throwable ?: PnServiceException.Failed)
                        else emitter.onComplete()
                    }
                })
            }
        }

    override fun getProvider(): ChatManager.ProviderType? = ChatManager.ProviderType.PUBNUB

    override fun reset() {
        // Runs before destroy, because disconnect unsubscribes through pnManager.pubNub and that
        // client is only there before it is destroyed.
        disconnect()
        pnManager.destroy()
        // Cleared so the next connect attaches listeners to whatever client comes next, even if it
        // is the same instance.
        listeningTo = null
        connectivityRetry?.dispose()
        disposables.clear()
        // Pending and stalled messages are dropped without being handled.
        pendingMessages.clear()
        stalledChannels.clear()
        ready = false
        conversations.postValue(emptyList())
        refreshNeeded.postValue(false)
    }

    /**
     * Initializes the client, attaches listeners once it is available and subscribes to the
     * conversations already known. fetchConversations subscribes the rest later.
     */
    override fun connect() {
        pnManager.initialize()
        disposables += pnManager.observePubNub().take(1).subscribe({ pubNub ->
            listen(pubNub)
            subscribe(cachedConversations())
        }, NoOpErrorConsumer)
        // Starts a watch only when there is none yet or the earlier one was disposed (null
        // compares as not false), so repeated connect calls do not stack watches.
        if (connectivityRetry?.isDisposed != false) {
            // Only events where connectivity is back and the client is not connected lead to a
            // reconnect, so online events while already connected are ignored.
            connectivityRetry = exponentialRetryForConnectionRetry.observeConnectivity(schedulers.computation)
                .filter { it && !connected }
                .subscribe({ pnManager.pubNub?.reconnect() }, NoOpErrorConsumer)
        }
    }

    override fun disconnect() {
        // Without a client, only the flag and LiveData are reset.
        pnManager.pubNub?.unsubscribeAll()
        connected = false
        connection.postValue(false)
    }

    override fun isOnline(): Boolean = connected

    /**
     * Reads the same flag as isOnline.
     */
    override fun isConnected(): Boolean = connected

    override fun isReady(): Boolean = ready

    /**
     * True when no conversation with the user is known here, so it has to come from the server.
     */
    override fun mustFetchConversationWith(userId: String?): Boolean =
        cachedConversations().none { conversation ->
            conversation.type == ConversationType.PRIVATE && conversation.participantUsers.any { it.id == userId }
        }

    override suspend fun getUnreadCount(): Result<Int> = Result { messageStatePersistence.getUnreadConversationCount() }

    /**
     * Loads the channel groups, turns them into conversations, replaces the list, subscribes and
     * then saves the last messages. Readiness and the refresh flag change only after all of these
     * steps succeed.
     */
    override suspend fun fetchConversations(): Result<List<Conversation>> = Result {
        // Initializes the client again so subscribe and the history fetch have a client, even when
        // connect was not called first.
        pnManager.initialize()
        val list = pnChannelRepository.getChannelGroups()
            .map(ChannelGroupsToChannelsMapper)
            .flatMap { ConversationsForChannelsFunction(pnConversationsWithParticipants).invoke(it) }
            .await()
        // Replaces the whole list, so conversations added through remember that the server no
        // longer returns are removed.
        conversations.postValue(list)
        subscribe(list)
        if (list.isNotEmpty()) {
            val lastMessages = historyFetcherUtils.fetchChannelMessages(pnManager, list, baseUserRepository.getUsers(), false).await()
            messageRepository.saveLastMessages(lastMessages)
        }
        // Not reached when a step above throws, so ready stays false and refreshNeeded keeps its
        // value.
        ready = true
        refreshNeeded.postValue(false)
        list
    }

    /**
     * Takes the in-memory list when it has a value; otherwise it asks the repository for the
     * channel conversations.
     */
    override fun observeConversations(): Single<List<Conversation>> =
        conversations.value?.let { Single.just<List<Conversation>>(it) }
            ?: pnConversationsWithParticipants.getChannelConversations().map<List<Conversation>> { it }

    /**
     * A group named [title], with [imageUrl] as its picture, of the current user and every user
     * that [filter] matches (the users its preview lists), read page by page.
     */
    override suspend fun createConversation(filter: UserFilterModel, title: String, imageUrl: String?): Result<Conversation> = Result {
        // The current user comes first; the matched users' ids are added after it.
        val userIds = mutableListOf(sharedPreferencesManager.userId)
        do {
            // The first request passes 0, and after a full page of 50 the next passes 50. This is
            // one less than the number of ids collected, because the current user was counted.
            val page = userFilterRepository.getFilteredUsers(null, filter, Page(userIds.size - 1, 50)).await()
            userIds += page.map { it.id }
        } while (page.size == 50)
        remember(pnConversationsWithParticipants.createConversation(
            ChatChannelCreationRequestBody(userIds, title, ChatChannelType.GROUP.value, imageUrl)
        ).await())
    }

    override suspend fun createGroup(creator: User, users: List<String>, title: String, imageUrl: String?): Result<Conversation> = Result {
        // The creator is put first, and distinct drops repeated ids, so the creator listed again
        // in users is sent only once.
        remember(pnConversationsWithParticipants.createConversation(
            ChatChannelCreationRequestBody((listOf(creator.id) + users).distinct(), title, ChatChannelType.GROUP.value, imageUrl)
        ).await())
    }

    /**
     * The conversation of this id or channel name; else the private conversation with the user of
     * this id, created when there is none yet.
     */
    override suspend fun loadConversation(conversationId: String): Result<Conversation> = Result {
        val cached = cachedConversations()
        // Tries the id or channel name first, then a private conversation with a participant of
        // that id. For an id that is both a conversation id and a user id, the conversation wins.
        cached.firstOrNull { it.id == conversationId || it.channelName == conversationId }
            ?: cached.firstOrNull { conversation ->
                conversation.type == ConversationType.PRIVATE && conversation.participantUsers.any { it.id == conversationId }
            }
            ?: try {
                // Any error from the server lookup becomes null, so the request moves on to
                // creating a private conversation.
                remember(pnConversationsWithParticipants.fetchConversationByName(conversationId, true).await())
            } catch (e: Exception) {
                null
            }
            ?: remember(pnConversationsWithParticipants.createConversation(
                ChatChannelCreationRequestBody(listOf(sharedPreferencesManager.userId, conversationId), null, ChatChannelType.PRIVATE.value)
            ).await()).also { onPrivateConversationCreated() }
    }

    protected open fun onPrivateConversationCreated() = Unit

    override fun observeConversation(conversationId: String): LiveData<Conversation> {
        val finder: Function<List<PnConversation>?, Conversation> = ConversationFinder(conversationId)
        // The LiveData follows later changes to the list. It emits null whenever the list has no
        // entry with this id.
        return conversations.map { finder.apply(it) }
    }

    /**
     * The conversation of this id or channel, read again from the server.
     */
    override suspend fun reloadConversation(conversationId: String): Result<Conversation> = Result {
        // A known id is looked up by its channel name; an unknown id is passed as a channel name
        // itself.
        val channel = cachedConversations().firstOrNull { it.id == conversationId }?.channelName ?: conversationId
        remember(pnConversationsWithParticipants.fetchConversationByName(channel, true).await())
    }

    override suspend fun markRead(conversation: Conversation): Result<Int> = Result {
        // The count returned is read after the mark, so it already leaves out this conversation.
        messageStatePersistence.markRead(conversation.id)
        messageStatePersistence.getUnreadConversationCount()
    }

    override fun getLastMessage(conversationId: String): ChatMessageData? = messageRepository.getLastMessage(conversationId)

    override fun buildSpannedTitle(conversation: Conversation, spanFactory: SpanFactory): SpannableString =
        resolveSpannedTitle(conversation, sharedPreferencesManager, stringProvider, spanFactory)

    override fun getTitle(conversation: Conversation): String =
        resolveTitle(conversation, stringProvider, sharedPreferencesManager.userId)

    /**
     * True when what is shown may be out of date (after a (re)connection), false once the
     * conversations were fetched again.
     */
    override fun observeRefreshNeeded(): LiveData<Boolean> = refreshNeeded

    override fun sendTextMessage(conversation: Conversation, sender: User, message: String): Completable =
        publish(conversation, sender, PnEntityType.MESSAGE, PnTextEntity(message), message)

    override fun sendArticleMessage(conversation: Conversation, sender: User, sharedArticleModel: SharedArticleModel): Completable =
        publish(conversation, sender, PnEntityType.ARTICLE,
            PnArticleEntity(sharedArticleModel.articleId, sharedArticleModel.title, sharedArticleModel.thumbnail), sharedArticleModel.title)

    /**
     * Uploads the file and its thumbnail to the conversation, then publishes the entry.
     */
    override fun sendFile(conversation: Conversation, sender: User, image: Boolean, file: File, thumbnailDetail: ThumbnailDetail): Completable =
        Completable.create { emitter ->
            val pnConversation = conversation as PnConversation
            // The upload runs in GlobalScope on the network dispatcher; disposing the returned
            // Completable does not cancel it.
            GlobalScope.launch(dispatchers.networkIO) {
                val text = stringProvider.getString(if (image) R.string.chat_photo_sent else R.string.chat_video_sent)
                // The image-or-video choice also picks the preview text that becomes the push
                // body.
                var result = if (image) GetImageMessageCoroutine(pnConversation, conversation.id, text, sender, file.name, file, thumbnailDetail)()
                else GetVideoMessageCoroutine(pnConversation, conversation.id, text, sender, file.name, file, thumbnailDetail)()
                // Awaits each provider until the result is no longer Retry. The providers here
                // resolve to Success or Failure, so the loop runs once.
                while (result is PnFetchResult.Retry) result = result.provider().await()
                // tryOnError does not pass the error to RxJava's global handler when the
                // subscriber is already disposed.
                if (result is PnFetchResult.Failure) emitter.tryOnError(result.error) else emitter.onComplete()
            }
        }

    /**
     * The listener made here is a PubNubChatEventListener, which is the type registerListener and
     * listen cast to.
     */
    override fun createListener(onChatEvent: (ChatEvent) -> Unit): ChatEventListener =
        ChatEventListener.PubNubChatEventListener.create(onChatEvent)

    override fun registerListener(listener: ChatEventListener) {
        eventListeners.add(listener)
        // A listener registered after the client is attached is added to it right away; one
        // registered earlier is added by listen.
        listeningTo?.addListener((listener as ChatEventListener.PubNubChatEventListener).subscribeCallback)
    }

    override fun unregisterListener(listener: ChatEventListener) {
        eventListeners.remove(listener)
        // Removed from both the list and the current client, so a later listen does not add it
        // again.
        listeningTo?.removeListener((listener as ChatEventListener.PubNubChatEventListener).subscribeCallback)
    }

    override fun createCommand(onMessage: (ChatMessageData) -> Unit): ChatCommand = ChatMessageCallback(onMessage)

    override fun registerCommand(command: ChatCommand) {
        // Commands are compared with equals, so registering the same instance again has no effect.
        commands.addIfAbsent(command)
    }

    override fun unregisterCommand(command: ChatCommand) {
        // A command removed while a message is being handled may still run for that message,
        // because the copy-on-write iteration keeps the old snapshot.
        commands.remove(command)
    }

    // Drops the head of the queue and continues with the remaining messages.
    private inner class QueuePollRetry(val channel: String) : Function1<Queue<IncomingPnMessage>, Unit> {

        /**
         * Used both after a success and after a non-network failure; either way the head is taken
         * out.
         */
        override fun invoke(pendingMessages: Queue<IncomingPnMessage>) {
            pollAndRetry(pendingMessages)
        }

        private fun pollAndRetry(pendingMessages: Queue<IncomingPnMessage>) {
            // On an empty queue poll returns null instead of throwing. The remaining messages are
            // handled only when the queue is not left empty.
            val more = synchronized(pendingMessages) {
                // The poll and the emptiness check happen under the same lock as enqueue's check
                // and add, so a message added right now is either seen here or starts its own
                // chain.
                pendingMessages.poll()
                pendingMessages.isNotEmpty()
            }
            // Moves on only while messages are left; an empty queue ends the chain, and the next
            // enqueue starts a new one.
            if (more) onPendingMessages(channel, pendingMessages)
        }
    }

    // Network and server failures keep the message queued; any other error drops it.
    private inner class RetryOnNetworkErrorConsumer(val queuePollRetry: QueuePollRetry, val pendingMessages: Queue<IncomingPnMessage>) : Consumer<Throwable> {
        /**
         * Only the NETWORK_FAILURE and SERVER_FAILURE codes keep the head. Any other error removes
         * it as if it had been handled, but without storing it or running commands.
         */
        override fun accept(t: Throwable) {
            t?.let { throwable ->
                val serverErrorException = throwable.toServerErrorException()
                if (!listOf(ServerErrorCode.NETWORK_FAILURE, ServerErrorCode.SERVER_FAILURE).contains(serverErrorException.internalCode)) {
                    // The message that failed is dropped and the chain moves on to the next
                    // message in the queue.
                    queuePollRetry.invoke(pendingMessages)
                } else {
                    // The head stays and nothing else on this channel is processed; messages added
                    // meanwhile just queue up until a connected or reconnected status restarts the
                    // channel.
                    stalledChannels.add(queuePollRetry.channel)
                }
            }
        }

    }
        

}
