/*
 * Holds the state of a new group chat screen: a title, an avatar image and the chosen members,
 * then creates the group and reports the outcome as a one-shot event. Construction starts an Rx
 * lookup of the current user, and createGroup can only proceed once that lookup has succeeded.
 * Creation runs as a coroutine that encodes the avatar on the computation dispatcher, then calls
 * ChatManager.createGroup on the network dispatcher. The result reaches observers through
 * conversationEvents.
 */
package com.lornelin.feature.home.chat.contacts.group

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.util.extensions.exhaustive
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.input.ProfileImageEncoder
import com.lornelin.rightnurse.R
import com.lornelin.util.Result
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.resources.StringProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupDetailPickerViewModel(val userIds: List<String>, val users: List<User>,
                                 private val context: Context,
                                 private val userRepository: CurrentUserRouter,
                                 private val chatManager: ChatManager,
                                 private val stringProvider: StringProvider,
                                 private val schedulers: RxSchedulers,
                                 private val coroutineDispatcher: DispatcherProvider) : ScopedViewModel() {

    val titleLiveData = MutableLiveData<String>()
    val avatarLiveData = MutableLiveData<Uri>()

    /**
     * The member count is both the plural quantity and the format argument, so three users pick
     * the plural form and fill in 3.
     */
    val defaultTitle = stringProvider.getQuantityString(R.plurals.chat_new_group_size, users.size, users.size)
    private val _conversationEvents = SingleEventLiveData<GroupCreateState>()
    val conversationEvents: LiveData<GroupCreateState>
        get() = _conversationEvents

    /**
     * Set only by the lookup started in init; it stays null until that lookup delivers a user.
     */
    private var currentUser: User? = null
    private var createJob: Job? = null
    private var userLookupFailed = false

    init {
        // The subscription is added to disposables, which ScopedViewModel provides.
        disposables += userRepository.getSingleUser()
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({
                currentUser = it
            }, {
                userLookupFailed = true
            })
    }

    fun createGroup() {
        // Until getSingleUser has delivered a user, this returns silently and no creation event is
        // emitted, unless the lookup failed, in which case Failed is emitted.
        val user = currentUser ?: run {
            if (userLookupFailed) {
                _conversationEvents.value = GroupCreateState.Failed
            }
            return
        }
        // A call made while a creation is still running is ignored, so repeated taps start one
        // request; once the job finishes, a new call can start another.
        if (createJob?.isActive != true) {
            createJob = launch {
                val encodedAvatar = withContext(coroutineDispatcher.computation) {
                    avatarLiveData.value?.let {
                        // No avatar gives a null encodedAvatar; blockingGet runs off the main
                        // thread because it is inside the computation context.
                        ProfileImageEncoder.create(context.contentResolver, it, quality = 30).blockingGet()
                    }
                }
                val newConversation = withContext(coroutineDispatcher.networkIO) {
                    // An unset title is sent as an empty string, not as defaultTitle.
                    chatManager.createGroup(user, userIds, titleLiveData.value ?: "", encodedAvatar)
                }
                when (newConversation) {
                    is Result.Success -> {
                        // A success whose data is not a PnConversation ends the coroutine without
                        // emitting any event.
                        val conversation = (newConversation.data as? PnConversation) ?: return@launch
                        _conversationEvents.value = GroupCreateState.ConversationCreated(conversation.id)
                    }
                    is Result.Error -> {
                        _conversationEvents.value = GroupCreateState.Failed
                    }
                }.exhaustive

            }
        }
    }

    sealed class GroupCreateState {
        data class ConversationCreated(val conversationId: String) : GroupCreateState()
        object Failed : GroupCreateState()
    }
}
