/*
 * Backs the conversation list screen by keeping the current user, a sorted conversation list and a
 * layout state as LiveData for the view to observe. The user arrives from a subscription opened at
 * construction, or from a one-off fetch inside refreshChat when none has come yet. refreshChat
 * fetches conversations off the main thread. On success they are ranked by last message time and
 * published with a NORMAL or EMPTY state; on failure the state depends on whether a list was ever
 * loaded. getReadyToShow combines the chat manager's refresh flag with that list.
 */
package com.lornelin.feature.home.chat.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.lornelin.chat.ChatStorage
import com.lornelin.chat.Conversation
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.user.User
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.StateLayout.State
import com.lornelin.feature.shared.StateLayout.State.EMPTY
import com.lornelin.feature.shared.StateLayout.State.LOADING
import com.lornelin.feature.shared.StateLayout.State.NETWORK_ERROR
import com.lornelin.feature.shared.StateLayout.State.NORMAL
import com.lornelin.util.Result
import com.lornelin.util.extensions.initialize
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class MessagesViewModel(
    val chatManager: ChatManager,
    val analyticsManager: AnalyticsTracker,
    private val userRepository: CurrentUserRouter,
    schedulers: RxSchedulers,
    private val appCoroutineDispatchers: DispatcherProvider,
    private val messageStatePersistence: ChatStorage
) : ScopedViewModel() {

    private val stateLiveData = MutableLiveData<State>()

    /**
     * Stays null until the first successful fetch; updateLayoutState and refreshChat read null as
     * "never loaded".
     */
    private val conversations = MutableLiveData<List<ConversationUiModel>>()
    private val userLiveData = MutableLiveData<User>()

    /**
     * Whether the conversation being opened from the list is a group.
     */
    val groupChatLiveData = MutableLiveData<Boolean>()

    init {
        stateLiveData.initialize(NORMAL)
        // Errors on the user stream are swallowed, so a failure leaves userLiveData at its last
        // value; the subscription is held in disposables.
        disposables += userRepository.getUserSubject()
            .scheduleNetworkToUIFlowable(schedulers)
            .subscribe(
                { user: User ->
                    userLiveData.value = user
                },
                IgnoringErrorConsumer
            )
    }

    fun getState(): LiveData<State> = stateLiveData

    /** True while the list shows its LOADING state; fragment_messages' placeholder text follows it. */
    val loading: LiveData<Boolean> = stateLiveData.map { it == LOADING }

    fun getConversations(): LiveData<List<ConversationUiModel>> = conversations

    fun getUserLiveData(): LiveData<User> = userLiveData

    // Emits only after both sources have emitted: true when no refresh is needed and conversations are loaded.
    fun getReadyToShow() : LiveData<Boolean> {
        // Each call builds a new mediator whose two flags are captured by both source callbacks,
        // so results are not shared between calls.
        val refreshNeeded = chatManager.observeRefreshNeeded()
        var refreshNeededLoaded = false
        var conversationsLoaded = false

        return MediatorLiveData<Boolean>().apply {
            addSource(refreshNeeded, { isRefreshNeeded ->
                run {
                    refreshNeededLoaded = true
                    if (conversationsLoaded) {
                        value =
                            isRefreshNeeded == false && conversations.value != null
                    }
                }
            })

            addSource(conversations, { conversationList ->
                run {
                    conversationsLoaded = true
                    if (refreshNeededLoaded) {
                        value =
                            refreshNeeded.value == false && conversationList != null
                    }
                }
            })
        }
    }

    private fun emptyStateIfNotVerifiedState(): State {
        // A user not yet loaded counts as verified, so only an explicit verified = false gives
        // EMPTY; a null or verified user gives NETWORK_ERROR.
        val hasUserVerified = userLiveData.value?.verified != false
        return if (hasUserVerified) {
            NETWORK_ERROR
        } else {
            EMPTY
        }
    }

    private fun consumeConversationResult(conversations: List<Conversation>) {
        launch {
            stateLiveData.value = conversations.map { conversation ->
                // The conversation's own unread count; opening it marks it read.
                ConversationUiModel(conversation, messageStatePersistence.getUnreadCount(conversation))
            }.sortedByDescending {
                // Null timestamps compare as smallest, so conversations without a last message end
                // up at the bottom.
                chatManager.getLastMessage(it.conversation.id)?.timestamp
            }.let {
                // The parameter shadows the field, hence the qualified name; the list is published
                // before the state is chosen.
                this@MessagesViewModel.conversations.value = it
                // Example: an unverified user with zero conversations gets EMPTY, a verified user
                // with zero gets NORMAL, and any non-empty list gets NORMAL.
                if (userLiveData.value?.verified == true || conversations.isNotEmpty()) {
                    NORMAL
                } else {
                    EMPTY
                }
            }
        }
    }

    private fun updateLayoutState(){
        // After a failed refresh, an already loaded list stays shown under NORMAL; without one,
        // the user's verified flag picks the state.
        stateLiveData.value = if (conversations.value == null) emptyStateIfNotVerifiedState() else NORMAL
    }

    fun refreshChat() {
        // A refresh over a loaded list with a ready chat manager keeps the current state instead
        // of switching to LOADING.
        if (conversations.value == null || !chatManager.isReady()) {
            stateLiveData.value = LOADING
        }

        launch {
            try {
                if (userLiveData.value == null) {
                    // The user is fetched only when the subscription has not delivered one yet;
                    // postValue applies it on a later main-thread pass rather than immediately.
                    val user = withContext(appCoroutineDispatchers.networkIO) { userRepository.getSingleUser().await() }
                    userLiveData.postValue(user)
                }
                val fetchResult = withContext(appCoroutineDispatchers.networkIO) {
                    chatManager.fetchConversations()
                }
                when (fetchResult) {
                    is Result.Success -> consumeConversationResult(fetchResult.data)
                    is Result.Error -> updateLayoutState()
                }
            }catch (exception : Exception){
                // Exceptions from either fetch are handled the same way as a Result.Error.
                updateLayoutState()
            }
        }
    }

    fun trackScreenOpened() {
        analyticsManager.trackScreenMessaging()
    }

    fun trackScreenClosed() {
        analyticsManager.trackMessagingNewAnnouncement()
    }

    /**
     * A conversation started from the contact picker opens as a private one.
     */
    fun notifyNewConversationRequested() {
        groupChatLiveData.value = false
    }

    fun doNothing()
    {

    }

    /**
     * Passed as the error callback so the subscription has a handler and RxJava does not treat the
     * error as unhandled.
     */
    private object IgnoringErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }
}
