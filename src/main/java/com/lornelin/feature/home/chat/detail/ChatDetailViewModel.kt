package com.lornelin.feature.home.chat.detail

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.chat.ChatStorage
import com.lornelin.chat.Conversation
import com.lornelin.chat.ConversationType
import com.lornelin.chat.message.ThumbnailDetail
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.component.conversation.MessageCache
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.locale.UserPreferences
import com.lornelin.util.Result
import com.lornelin.util.createImageThumbnail
import com.lornelin.util.createVideoThumbnail
import com.lornelin.util.extensions.plusAssign
import io.reactivex.Completable
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * The conversation screen: opens the conversation (by its id, or with a partner for a private
 * chat), loads its history through [loadChannelHistory], and sends text, photos and videos.
 */
abstract class ChatDetailViewModel<M : ChatManager>(
    conversationId: String?,
    private val partnerId: String?,
    private val applicationContext: Context,
    protected val chatManager: M,
    private val userRepository: CurrentUserRouter,
    private val sharedPreferencesManager: UserPreferences,
    private val baseUserRepository: UserCache,
    private val chatNotificationRepository: MessageCache,
    private val messageStatePersistence: ChatStorage,
    private val analyticsManager: AnalyticsTracker,
    private val notificationManager: NotificationManager,
    protected val schedulers: RxSchedulers,
    val dispatchers: DispatcherProvider
) : ScopedViewModel() {

    /**
     * The open conversation's channel, which its messages and pushes are keyed by; for a chat
     * started with a partner it is known once the conversation is loaded.
     */
    protected var conversationId: String? = conversationId

    val stateLayoutState = ObservableField(StateLayout.State.LOADING)

    /** Messages that arrived while the list was scrolled up. */
    val newMessageCount = ObservableInt(0)

    /** Whether the new-messages pill shows. */
    val newMessagesVisible = ObservableBoolean(false)

    /** Whether the user may write in this conversation. */
    val canSend = ObservableBoolean(false)

    /** Whether there is something to send. */
    val sendEnabled = ObservableBoolean(false)

    /** Whether the conversation or its history is loading. */
    val loading = ObservableBoolean(true)

    /** Whether an attachment is uploading. */
    val mediaLoading = ObservableBoolean(false)

    val messageText = ObservableField<String>("")

    /** The photo waiting to be sent, shown above the input. */
    val imageFile = ObservableField<File>()
    val imageSending = ObservableBoolean(false)

    /** The first frame of the video waiting to be sent. */
    val thumbnail = ObservableField<Bitmap>()
    val videoSending = ObservableBoolean(false)

    protected val eventsMutable = SingleEventLiveData<ChatDetailEvent>()
    val events: LiveData<ChatDetailEvent>
        get() = eventsMutable

    private val conversationData = MutableLiveData<Conversation>()
    val conversation: LiveData<Conversation>
        get() = conversationData

    private val userData = MutableLiveData<User>()
    val currentUser: LiveData<User>
        get() = userData

    private var videoFile: File? = null

    init {
        messageText.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                updateSendEnabled()
            }
        })
        loadConversation()
    }

    /**
     * Loads the first page of the channel's history.
     */
    abstract fun loadChannelHistory(channel: String)

    fun loadConversation() {
        val id = conversationId ?: partnerId ?: return
        stateLayoutState.set(StateLayout.State.LOADING)
        loading.set(true)
        launch {
            try {
                val user = withContext(dispatchers.networkIO) { userRepository.getSingleUser().await() }
                userData.value = user
                // A partner's id opens (or creates) the private conversation with them.
                when (val result = withContext(dispatchers.networkIO) { chatManager.loadConversation(id) }) {
                    is Result.Success -> onConversationLoaded(result.data, user)
                    is Result.Error -> onConversationFailed()
                }
            } catch (exception: Exception) {
                onConversationFailed()
            }
        }
    }

    private fun onConversationFailed() {
        loading.set(false)
        stateLayoutState.set(StateLayout.State.NETWORK_ERROR)
        eventsMutable.value = ChatDetailEvent.ConversationFailed
    }

    /**
     * The PubNub channel of a conversation.
     */
    fun channelOf(conversation: Conversation): String =
        (conversation as? PnConversation)?.channelName?.takeIf { it.isNotEmpty() } ?: conversation.id

    private fun onConversationLoaded(conversation: Conversation, user: User) {
        val channel = channelOf(conversation)
        conversationId = channel
        conversationData.value = conversation
        canSend.set(conversation.type != ConversationType.ANNOUNCEMENT &&
            (conversation.participants.isEmpty() || conversation.participants.any { it.id == user.id }))
        updateSendEnabled()
        // The conversation is read now: its pushes are dropped and its count cleared.
        chatNotificationRepository.clearConversation(channel)
        notificationManager.cancel(channel.hashCode())
        analyticsManager.trackMessagingOpened(conversation.type == ConversationType.GROUP)
        launch {
            withContext(dispatchers.networkIO) { chatManager.reloadConversation(conversation.id) }
            withContext(dispatchers.networkIO) { chatManager.markRead(conversation) }
            loading.set(false)
            stateLayoutState.set(StateLayout.State.NORMAL)
        }
        loadChannelHistory(channel)
        eventsMutable.value = ChatDetailEvent.ConversationLoaded(conversation)
    }

    private fun updateSendEnabled() {
        sendEnabled.set(canSend.get() && !mediaLoading.get() &&
            (!messageText.get().isNullOrBlank() || imageFile.get() != null || videoFile != null))
    }

    /**
     * Attaches a photo; it is sent with the next send.
     */
    fun onImageSelected(file: File) {
        clearMedia()
        imageFile.set(file)
        imageSending.set(true)
        updateSendEnabled()
    }

    /**
     * Attaches a video; its first frame shows until it is sent.
     */
    fun onVideoSelected(file: File) {
        clearMedia()
        videoFile = file
        launch {
            val detail = withContext(dispatchers.computation) { createVideoThumbnail(applicationContext, file) }
            if (videoFile !== file) return@launch
            thumbnail.set(BitmapFactory.decodeFile(detail.file.absolutePath))
            videoSending.set(true)
        }
        updateSendEnabled()
    }

    fun clearMedia() {
        imageFile.set(null)
        imageSending.set(false)
        videoFile = null
        thumbnail.set(null)
        videoSending.set(false)
        updateSendEnabled()
    }

    /**
     * Sends the attachment if there is one, otherwise the text.
     */
    fun onSendMessage() {
        val conversation = conversationData.value ?: return
        val user = userData.value ?: return
        if (!canSend.get()) {
            onSendBlocked()
            return
        }
        val image = imageFile.get()
        val video = videoFile
        val text = messageText.get()?.trim().orEmpty()
        when {
            image != null -> sendFile(conversation, user, true, image)
            video != null -> sendFile(conversation, user, false, video)
            text.isNotEmpty() -> {
                messageText.set("")
                send(chatManager.sendTextMessage(conversation, user, text), conversation) {
                    messageText.set(text)
                }
            }
        }
    }

    private fun sendFile(conversation: Conversation, user: User, isImage: Boolean, file: File) {
        mediaLoading.set(true)
        updateSendEnabled()
        launch {
            try {
                val detail: ThumbnailDetail = withContext(dispatchers.computation) {
                    if (isImage) createImageThumbnail(applicationContext, file) else createVideoThumbnail(applicationContext, file)
                }
                send(chatManager.sendFile(conversation, user, isImage, file, detail), conversation) {
                    if (isImage) onImageSelected(file) else onVideoSelected(file)
                }
                clearMedia()
            } catch (exception: Exception) {
                mediaLoading.set(false)
                eventsMutable.value = ChatDetailEvent.SendFailed
            }
        }
    }

    private fun send(request: Completable, conversation: Conversation, onError: () -> Unit) {
        disposables += request
            .subscribeOn(schedulers.networkIO)
            .observeOn(schedulers.mainThread)
            .doFinally {
                mediaLoading.set(false)
                updateSendEnabled()
            }
            .subscribe({
                analyticsManager.trackMessagingSent(conversation.type == ConversationType.GROUP)
                eventsMutable.value = ChatDetailEvent.ScrollToBottom
            }, {
                onError()
                eventsMutable.value = ChatDetailEvent.SendFailed
            })
    }

    /**
     * The user tried to write where they cannot.
     */
    fun onSendBlocked() {
        eventsMutable.value = ChatDetailEvent.SendBlocked
    }

    /**
     * The new-messages pill was tapped: show the newest messages.
     */
    fun onSendClicked() {
        onScrolledToBottom()
        eventsMutable.value = ChatDetailEvent.ScrollToBottom
    }

    /**
     * New messages arrived; they are counted while the list is scrolled up.
     */
    fun onMessagesAdded(count: Int, atBottom: Boolean) {
        if (atBottom) {
            onScrolledToBottom()
        } else if (count > 0) {
            newMessageCount.set(newMessageCount.get() + count)
            newMessagesVisible.set(true)
        }
    }

    fun onScrolledToBottom() {
        newMessageCount.set(0)
        newMessagesVisible.set(false)
    }
}
