/*
 * Drives the creation of a live group. On construction it pushes the initial user filter into the
 * contact preview. createLiveGroup later reads the chosen avatar and name, encodes the avatar on
 * the computation dispatcher, and asks ChatManager for a conversation with the participants from
 * the preview filter. It then reports the outcome as a ViewEvent. loading is set true when a
 * creation starts and false after a success or error event is posted, and a stored Job keeps a
 * second creation from starting while one is still running.
 */
package com.lornelin.feature.home.chat.livegroup

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.chat.Conversation
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.util.extensions.exhaustive
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.home.chat.livegroup.detail.GroupAvatarSource
import com.lornelin.feature.home.chat.shared.preview.ContactPreviewFilterable
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.input.ProfileImageEncoder
import com.lornelin.util.Result
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewLiveGroupViewModel @Inject constructor(
    initialUserFilter: UserFilterModel,
    private val avatarAndNameResolver: GroupAvatarSource,
    private val contactsPreviewFilterUpdater: ContactPreviewFilterable,
    private val appContext: Context,
    private val chatManager: ChatManager,
    private val coroutineDispatcher: DispatcherProvider
) : ScopedViewModel() {

    /**
     * Non-null once a creation has started; it is only checked to see whether that creation is
     * still active.
     */
    private var createLiveGroupJob: Job? = null

    init {
        // Runs before any creation, so createConversation sees this filter unless another one is
        // set through the same ContactPreviewFilterable in between.
        contactsPreviewFilterUpdater.setFilter(initialUserFilter)
    }

    private val _loading = MutableLiveData<Boolean>()
    private val _events = SingleEventLiveData<ViewEvent>()
    val events: LiveData<ViewEvent>
        get() = _events

    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Posted through _events. OpenLiveGroup carries the new conversation's id and channel name;
     * ShowError carries nothing.
     */
    sealed class ViewEvent {
        data class OpenLiveGroup(
            val conversationId: String,
            val channelName: String
        ) : ViewEvent()

        object ShowError : ViewEvent()

    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun encodeAvatar(avatarUri: Uri?): String? {
        return avatarUri?.let {
            ProfileImageEncoder.create(appContext.contentResolver, it, 30)
                .blockingGet()
        }
    }

    fun createLiveGroup() {
        val avatarUri = avatarAndNameResolver.getAvatarUri()
        val name = avatarAndNameResolver.getName().orEmpty()
        // A finished or cancelled job counts as inactive, so a new attempt is allowed after a
        // failure, while a tap during a running creation is ignored.
        if (createLiveGroupJob != null && createLiveGroupJob?.isActive == true) return
        _loading.value = true
        createLiveGroupJob = launch {
            val encodedAvatar = withContext(coroutineDispatcher.computation) {
                encodeAvatar(avatarUri)
            }
            val newConversation = withContext(coroutineDispatcher.networkIO) {
                createConversation(encodedAvatar, name)
            }
            when (newConversation) {
                is Result.Success -> {
                    // Only a PnConversation supplies the id and channel name the event needs; any
                    // other Conversation type ends the coroutine without an event.
                    val pnConversation: PnConversation = newConversation.data as? PnConversation
                        ?: return@launch
                    _events.value =
                        ViewEvent.OpenLiveGroup(pnConversation.id, pnConversation.channelName)
                }
                is Result.Error -> {
                    _events.value = ViewEvent.ShowError
                }
            }.exhaustive

            _loading.value = false
        }
    }

    /**
     * Participants are read at call time, so they reflect the filter last set on the preview, not
     * necessarily the initial one.
     */
    suspend fun createConversation(
        encodedAvatar: String?,
        name: String
    ): Result<Conversation> {
        val participants = contactsPreviewFilterUpdater.getFilter()
        return chatManager.createConversation(participants, name, encodedAvatar)
    }
}
