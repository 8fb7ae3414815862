/*
 * Backs a chat settings screen: it loads one conversation through chatManager, exposes it as
 * LiveData and data-binding fields, and sends channel changes (leave, delete, rename, remove a
 * member, mute) through the channel repository. At construction it loads once and then observes
 * chatManager's conversation stream, so every distinct emission triggers another load. A
 * successful load goes through publishConversation, which fills the title, member count, mute flag
 * and summary. Rename, member removal and mute changes call refresh on success to reload. Results
 * and failures of all operations reach the UI as ChatSettingsEvent values on events, and each Rx
 * subscription is tracked in disposables.
 */
package com.lornelin.feature.home.chat.detail.settings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.lornelin.chat.ChatParticipant
import com.lornelin.chat.Conversation
import com.lornelin.chat.ConversationType
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.chat.pubnub.mapChannelToConversation
import com.lornelin.feature.chat.repository.ChannelRepository
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.feature.home.chat.UpdateChannelRequestBody
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure.ConversationLoadFailure
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure.DeleteChatFailure
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure.LeaveChatFailure
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure.NotificationStateChangeFailed
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure.RemoveParticipantFailed
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure.RenameFailed
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel.ChatSettingsEvent.DeletedChat
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel.ChatSettingsEvent.LeftChat
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel.ChatSettingsEvent.SetAvatarListener
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.rightnurse.R
import com.lornelin.util.Result
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUICompletable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * conversationId is only used to load and observe the conversation; the write operations take the
 * id from the loaded conversation when it is a PnConversation instead.
 */
class ChatSettingsViewModel(
  private val conversationId: String,
  val user: User,
  val chatManager: ChatManager,
  val stringProvider: StringProvider,
  private val pnChannelRepository: ChannelRepository,
  private val baseUserRepository: UserCache,
  private val schedulers: RxSchedulers,
  private val dispatchers: DispatcherProvider
) : ScopedViewModel() {

  /**
   * Stays null until setSpanProvider is called, and updateSummary skips its work while it is null,
   * so summary is only filled by loads that publish after it is set.
   */
  private var spanProvider: SpanFactory? = null

  /**
   * Set by updateHeader: to the other participant's name for PRIVATE chats, and to the
   * conversation title or "group" for group types; ANNOUNCEMENT and UNDEFINED leave it unchanged.
   */
  val title = ObservableField<String>()

  val summary = ObservableField<CharSequence>()

  /**
   * Only written for GROUP and GROUP_FROM_PRIVATE, as a plural string built from the participant
   * count.
   */
  val memberCount = ObservableField<String>()

  /**
   * Mirrors isMuted after each group load, and is flipped ahead of the server reply by
   * toggleNotifications.
   */
  val notificationsMuted = ObservableBoolean()

  /**
   * Written with postValue after a load and with a direct assignment after a participant is
   * removed.
   */
  private val mutableConversation = MutableLiveData<Conversation>()
  val conversation: LiveData<Conversation>
    get() = mutableConversation

  /**
   * Emits only once a conversation has been published, and reports whether the current user
   * created it.
   */
  val isAdmin: LiveData<Boolean> = mutableConversation.map { it.creatorId == user.id }

  private val mutableEvents = SingleEventLiveData<ChatSettingsEvent>()
  val events: LiveData<ChatSettingsEvent>
    get() = mutableEvents

  // Reloads the conversation whenever the observed conversation changes
  private val conversationObserver = Observer<Conversation> {
    load()
  }

  private var conversationSource: LiveData<Conversation>? = null

  /**
   * load runs before the observer is attached. If the observed LiveData already holds a value,
   * observeForever delivers it at once, which can start a second load right away.
   */
  init {
    load()
    conversationSource = chatManager.observeConversation(conversationId).distinctUntilChanged()
    conversationSource?.observeForever(conversationObserver)
  }

  /**
   * postValue applies later, so conversation.value can still hold the old conversation here; that
   * is why the header and summary read the argument.
   */
  private fun publishConversation(conversation: Conversation) {
    mutableConversation.postValue(conversation)
    updateHeader(conversation)
    updateSummary(conversation)
  }

  private fun updateHeader(conversation: Conversation) {
    when (conversation.type) {
      ConversationType.PRIVATE -> {
        // Every participant whose id differs from user.id overwrites the title and posts an
        // event. With several such participants, the last one's values win.
        for (participant in conversation.participants) {
          if (participant.id != user.id) {
            title.set(participant.name ?: "")
            mutableEvents.postValue(SetAvatarListener(
              participant.id,
              participant.avatarUrl ?: "",
              participant.name ?: ""
            ))
          }
        }
      }
      ConversationType.GROUP,
      ConversationType.GROUP_FROM_PRIVATE -> {
        title.set(conversation.title ?: "group")
        memberCount.set(
          stringProvider.getQuantityString(
            R.plurals.chat_settings_members,
            conversation.participants.size,
            conversation.participants.size
          )
        )
        notificationsMuted.set(conversation.isMuted)
      }
      ConversationType.ANNOUNCEMENT -> {
        // do nothing
      }
      ConversationType.UNDEFINED -> {
        // do nothing
      }
    }.exhaustive
  }

  /**
   * The request uses the id of the loaded PnConversation; success posts LeftChat and failure posts
   * LeaveChatFailure with the converted error.
   */
  private fun leaveChat() {
    val conversationId: String? = (conversation.value as? PnConversation)?.id
    val leaveChatDisposable = pnChannelRepository.leaveChannel(conversationId ?: "")
        .scheduleNetworkToUICompletable(schedulers)
        .subscribe({
          mutableEvents.value = LeftChat
        }, {
          mutableEvents.value = LeaveChatFailure(it.toServerErrorException())
        })

    disposables += leaveChatDisposable
  }

  /**
   * Builds the spanned summary from the conversation through chatManager, but only once a
   * SpanFactory has been supplied.
   */
  private fun updateSummary(conversation: Conversation) {
    spanProvider?.let {
      summary.set(chatManager.buildSpannedTitle(conversation, it))
    }
  }

  /**
   * Removing the forever observer ends the subscription to chatManager's LiveData, which would
   * otherwise keep calling load on this cleared ViewModel.
   */
  override fun onCleared() {
    super.onCleared()
    conversationSource?.removeObserver(conversationObserver)
  }

  /**
   * Works like leaveChat, but it is public and does not first check that a conversation is loaded;
   * success posts DeletedChat.
   */
  fun deleteChat() {
    val conversationId: String? = (conversation.value as? PnConversation)?.id
    pnChannelRepository.deleteChannel(conversationId ?: "")
        .scheduleNetworkToUICompletable(schedulers)
        .subscribe({
          mutableEvents.value = DeletedChat
        }, {
          mutableEvents.value = DeleteChatFailure(it.toServerErrorException())
        })
        .also { disposables += it }
  }

  /**
   * Example: with participants me, "Zoe" and "adam", user is me and users is Zoe then adam,
   * because String.compareTo is case-sensitive and uppercase letters sort before lowercase ones.
   */
  fun splitParticipants(conversation: Conversation): CurrentUserAndOtherParticipants {
    var user: ChatParticipant? = null
    val otherParticipants = mutableListOf<ChatParticipant>()
    conversation.participants
        .map {
          // The current user is matched by id against user.id. If several participants match,
          // the last one becomes user, and none of the matches are added to the other
          // participants.
          val isCurrentUser = it.id == this.user.id
          if (isCurrentUser) {
            user = it
          }

          isCurrentUser to it
        }
        .forEach { (isCurrentUser, participant) ->
          if (!isCurrentUser) {
            otherParticipants += participant
          }
        }

    return CurrentUserAndOtherParticipants(user, otherParticipants.sortedWith(ParticipantNameComparator))
  }

  /**
   * Leaving is only attempted after a conversation has been loaded.
   */
  fun onLeaveChatClicked() {
    conversation.value?.also { leaveChat() }
  }

  /**
   * The reload runs on the networkIO dispatcher. Its result is handled back in viewModelScope, and
   * that scope is cancelled when the ViewModel is cleared, so a late result is not published.
   */
  fun load() {
    viewModelScope.launch {
      val conversationResult = withContext(dispatchers.networkIO) {
        chatManager.reloadConversation(conversationId)
      }
      when (conversationResult) {
        is Result.Success -> {
          publishConversation(conversationResult.data)
        }
        is Result.Error -> {
          mutableEvents.postValue(ConversationLoadFailure(
            conversationResult.exception.toServerErrorException()
          ))
        }
      }.exhaustive
    }
  }

  /**
   * refresh is the same as load; the write operations call it after success to get the server's
   * current state.
   */
  fun refresh() {
    load()
  }

  fun removeParticipant(participant: Any?) {
    // This does nothing if the conversation is not loaded, if participant is not a
    // ChatParticipant, or if the conversation is not a PnConversation. The participant is removed
    // by its id.
    conversation.value?.let { conversation ->
      if (participant is ChatParticipant && conversation is PnConversation) {
        // On success the mapped channel replaces the conversation straight away without updating
        // the header. The following refresh then reloads it and updates the title and member
        // count.
        val updatedChannel = pnChannelRepository.updateChannel(
          conversation.id, UpdateChannelRequestBody(
            userIdsToRemove = listOf(participant.id))
        ).scheduleNetworkToUISingle(schedulers)
            .subscribe({
              mutableConversation.value = mapChannelToConversation(it, baseUserRepository.getUsers())
              refresh()
            }, {
              mutableEvents.value = RemoveParticipantFailed(participant, it.toServerErrorException())
            })

        disposables += updatedChannel
      }
    }
  }

  /**
   * When the new name equals the current title, no request is sent. On success the conversation is
   * reloaded, and on failure RenameFailed keeps the requested name.
   */
  fun renameGroup(newGroupName: String) {
    val conversation = conversation.value
    if (conversation?.title != newGroupName) {
      val conversationId = (this.conversation.value as? PnConversation)?.id

      pnChannelRepository.updateChannel(
        conversationId ?: "",
        UpdateChannelRequestBody(displayName = newGroupName)
      )
        .scheduleNetworkToUISingle(schedulers)
        .subscribe({
          refresh()
        }, {
          mutableEvents.value = RenameFailed(newGroupName, it.toServerErrorException())
        })
        .also { disposables += it }
    }
  }

  /**
   * Does not rebuild the summary itself; the new provider is used by the next load that publishes
   * a conversation.
   */
  fun setSpanProvider(spanProvider: SpanFactory) {
    this.spanProvider = spanProvider
  }

  /**
   * Only group conversations can be toggled. The binding field flips before the request is sent.
   * Example: isMuted true makes mute true, so the field is set to false at once and set back to
   * true if the request fails.
   */
  fun toggleNotifications() {
    val conversation = conversation.value
    if (conversation?.type == ConversationType.GROUP ||
        conversation?.type == ConversationType.GROUP_FROM_PRIVATE
    ) {
      val mute = conversation?.isMuted ?: true
      notificationsMuted.set(!mute)
      val conversationId = (this.conversation.value as? PnConversation)?.id

      pnChannelRepository.updateChannel(
        conversationId ?: "",
        UpdateChannelRequestBody(notificationEnabled = !mute)
      )
        .scheduleNetworkToUISingle(schedulers)
        .subscribe({
          refresh()
        }, {
          // Restore the previous state when the update fails
          notificationsMuted.set(mute)
          mutableEvents.value = NotificationStateChangeFailed(it.toServerErrorException())
        })
        .also { disposables += it }
    }
  }

  /**
   * user is null when no participant's id matches the current user, and users is already sorted by
   * name.
   */
  data class CurrentUserAndOtherParticipants(
    val user: ChatParticipant?,
    val users: List<ChatParticipant>
  )

  /**
   * One-shot messages to the screen, posted to the events LiveData.
   */
  sealed class ChatSettingsEvent {
    data class SetAvatarListener(
      val userId: String,
      val avatarUrl: String,
      val userName: String
    ) : ChatSettingsEvent()

    /**
     * Each failure wraps the error converted by toServerErrorException, and some also carry the
     * input that failed so the screen can show it.
     */
    sealed class ChatSettingsFailure : ChatSettingsEvent() {
      data class ConversationLoadFailure(val serverErrorException: ServerErrorException) : ChatSettingsFailure()
      data class RemoveParticipantFailed(val participant: Any?, val serverErrorException: ServerErrorException) : ChatSettingsFailure()
      data class RenameFailed(val requiredNewName: String, val serverErrorException: ServerErrorException) : ChatSettingsFailure()
      data class LeaveChatFailure(val serverErrorException: ServerErrorException) : ChatSettingsFailure()
      data class NotificationStateChangeFailed(val serverErrorException: ServerErrorException) : ChatSettingsFailure()
      data class DeleteChatFailure(val serverErrorException: ServerErrorException) : ChatSettingsFailure()
    }

    /**
     * LeftChat and DeletedChat are posted only when the matching request completes successfully.
     */
    object LeftChat : ChatSettingsEvent()
    object DeletedChat : ChatSettingsEvent()
  }

  // Participants whose value is missing are compared as if it were an empty string
  private object ParticipantNameComparator : Comparator<ChatParticipant> {
    override fun compare(object1: ChatParticipant, object2: ChatParticipant): Int {
      // A missing value on either side is compared as an empty string, so "b" compared with null
      // returns a positive value and the null-valued participant sorts first.
      return (object1.name ?: "").compareTo(object2.name ?: "")
    }
  }
}
