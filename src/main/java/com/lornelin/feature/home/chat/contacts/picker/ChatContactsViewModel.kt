/*
 * Drives a contact picker screen whose behaviour depends on ContactPickerType. CONTACT opens a
 * private conversation for each tapped user, ADD_PARTICIPANT adds the selected users to an
 * existing conversation, and other modes collect a selection that is handed to group creation.
 * Taps flow through onUserClicked into either startPrivateConversation or toggleUserSelection. The
 * selection list in _selectedUsers feeds canProceed, canAddParticipants and selectionEmpty, while
 * search text and the user filter are combined into uiState. One-shot outcomes leave through
 * events, navigationEvents and userSelectionEvents, and network work runs on Rx disposables or
 * coroutines on dispatchers.networkIO before the results are written back to the LiveData.
 */
package com.lornelin.feature.home.chat.contacts.picker

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.chat.Conversation
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.feature.chat.repository.ChannelRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.hasText
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.core.data.model.user.createDefaultFilter
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.feature.home.chat.UpdateChannelRequestBody
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.search.SearchViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.ConsumableValue
import com.lornelin.util.Result
import com.lornelin.util.extensions.debounce
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatContactsViewModel(
    private val screenMode: ContactPickerType,
    initialFilter: UserFilterModel?,
    private val conversationId: String?,
    context: Context,
    userRepository: CurrentUserRouter,
    private val sharedPreferencesManager: UserPreferences,
    private val chatManager: ChatManager,
    private val pnChannelRepository: ChannelRepository,
    private val schedulers: RxSchedulers,
    private val dispatchers: DispatcherProvider
) : ScopedViewModel(), SearchViewModel {

    /**
     * Set only by setFabVisibility: it starts false and is recomputed on every selection change.
     */
    private val _canProceed = MutableLiveData(false)
    val canProceed: LiveData<Boolean> get() = _canProceed
    private var currentUser: User? = null
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    private val _events = SingleEventLiveData<ChatContactsEvent>()
    val events: LiveData<ChatContactsEvent> get() = _events
    private val _selectedUsers = MutableLiveData<List<User>>()
    val selectedUsers: LiveData<List<User>> get() = _selectedUsers
    /**
     * True while nothing is selected; it starts true because selectedUsers has no value until the
     * first toggle or reset.
     */
    val selectionEmpty: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(selectedUsers) { value = selectedUsers.value.isNullOrEmpty() }
        value = true
    }
    private val _selectedParticipantIds = MutableLiveData<List<String>>()
    val selectedParticipantIds: LiveData<List<String>> get() = _selectedParticipantIds
    private val _userSelectionEvents = MutableLiveData<ConsumableValue<UserSelectionChangeEvent>>()
    val userSelectionEvents: LiveData<ConsumableValue<UserSelectionChangeEvent>> get() = _userSelectionEvents
    /**
     * Recomputed on each read from screenMode, which is fixed for this instance.
     */
    val toolbarIconRes: Int get() = resolveToolbarIcon(screenMode)
    val screenModeValue: ContactPickerType get() = screenMode
    private val _navigationEvents = MutableLiveData<ConsumableValue<ChatContactsNavEvent>>()
    val navigationEvents: LiveData<ConsumableValue<ChatContactsNavEvent>> get() = _navigationEvents

    /**
     * Raw query from the search UI; uiState reads the debounced copy, not this one.
     */
    private val searchText = MutableLiveData<String>()
    override fun onSearchOpening() {
        searchLoading.value = true
    }

    override fun onSearchDismissed() {
        if (searchText.value.hasText()) searchText.value = ""
    }

    override fun onSearchClosing() {
        searchLoading.value = false
        onSearchDismissed()
    }

    /**
     * Returns searchEmpty, which is true while the query is null or empty.
     */
    override fun isSearchOpen(): MediatorLiveData<Boolean> {
        return searchEmpty
    }

    override fun getQuery(): MutableLiveData<String> {
        return searchText;
    }

    override fun isSearchEnabled(): LiveData<Boolean> {
        return searchLoading
    }

    private val searchLoading = MutableLiveData<Boolean>()
    private val searchEmpty = MediatorLiveData<Boolean>().apply {
        addSource(searchText) { value = searchText.value.isNullOrEmpty() }
        value = true
    }
    /**
     * True only in ADD_PARTICIPANT mode with at least one selected user; it starts false because
     * selectedUsers is still null at construction.
     */
    val canAddParticipants: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(selectedUsers) { value = hasValidSelection(selectedUsers.value) }
        value = hasValidSelection(selectedUsers.value)
    }
    private val filterModel = MutableLiveData<UserFilterModel?>()
    /**
     * Guards startPrivateConversation so that a second tap during an in-flight conversation load
     * is ignored.
     */
    private var processing = false

    /**
     * Emits the query only after it has stopped changing for the debounce extension's 400 window,
     * so typing does not refilter on every keystroke.
     */
    private val debouncedSearch = searchText.debounce(400)
    /**
     * Pairs the latest debounced query with the latest filter and has no value until one source
     * emits. Example: setting a filter before any search gives ContactsActiveFilter(null, filter).
     */
    val uiState: LiveData<ContactsActiveFilter> = MediatorLiveData<ContactsActiveFilter>().apply {
        addSource(filterModel) { filter -> value = ContactsActiveFilter(debouncedSearch.value, filter) }
        addSource(debouncedSearch) { search -> value = ContactsActiveFilter(search, filterModel.value) }
    }


    /**
     * Example: a non-empty selection in GROUP mode gives false, and one user in ADD_PARTICIPANT
     * mode gives true.
     */
    private fun hasValidSelection(selectedUsers: List<User>?): Boolean {
        return !selectedUsers.isNullOrEmpty() && screenMode == ContactPickerType.ADD_PARTICIPANT
    }

    /**
     * If initialFilter has been assigned by the time the user arrives, the null check in the
     * callback keeps it. Otherwise the filter defaults to the user's country, trust and role type.
     * A failed fetch leaves currentUser null.
     */
    init {
        disposables += userRepository.getSingleUser()
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({
                currentUser = it

                if (filterModel.value == null) {
                    filterModel.value = UserFilterModel(
                        country = it.country,
                        trusts = it.trust?.let(::listOf),
                        userType = it.roleType
                    )
                }
            }, {
                // ignored
            })

        if (initialFilter != null) {
            filterModel.value = initialFilter
        }

        // canProceed follows every assignment to _selectedUsers, including the one made by
        // resetSelection.
        _selectedUsers.observeForever(::setFabVisibility)
    }

    /**
     * Success emits OpenPubNubConversation only when the data is a PnConversation; any other
     * Conversation type emits nothing. postValue hands the event to the main thread.
     */
    private fun handleNewConversation(newConversation: Result<Conversation>) {
        when (newConversation) {
            is Result.Success ->
                (newConversation.data as? PnConversation)?.also {
                    _events.postValue(ChatContactsEvent.OpenPubNubConversation(it.id, it.channelName))
                }

            is Result.Error ->
                _events.postValue(ChatContactsEvent.ConversationFailed)
        }
    }


    @DrawableRes
    private fun resolveToolbarIcon(mode: ContactPickerType): Int {
        // ADD_PARTICIPANT gets 0 instead of a drawable, and modes not listed fall through to the
        // done icon.
        return when (mode) {
            ContactPickerType.CONTACT, ContactPickerType.GROUP -> R.drawable.ic_forward_arrow_24dp
            ContactPickerType.ADD_PARTICIPANT -> 0
            else -> R.drawable.ic_done_24dp
        }
    }

    /**
     * A null filter is replaced by createDefaultFilter built from currentUser, which is still null
     * if the user fetch has not yet succeeded.
     */
    fun setFilter(filterModel: UserFilterModel?) {
        this.filterModel.value = filterModel ?: createDefaultFilter(currentUser, sharedPreferencesManager)
    }

    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }

    /**
     * Reloads the conversation first and sends the update only when the reload succeeds with a
     * PnConversation; a failed reload emits no event.
     */
    fun addParticipantsToConversation(conversationId: String?) {
        launch {
            val conversationResult = withContext(dispatchers.networkIO) {
                chatManager.reloadConversation(conversationId.orEmpty())
            }
            if (conversationResult is Result.Success) {
                (conversationResult.data as? PnConversation)?.let { chat ->
                    updateConversationParticipants(chat, selectedUsers.value.orEmpty())
                }
            }
        }
    }

    /**
     * Sends only the ids to add. Success emits ParticipantsAdded, and any error is converted with
     * toServerErrorException and reported together with the conversation id.
     */
    private fun updateConversationParticipants(conversation: PnConversation, selectedParticipants: List<BaseUser>) {
        disposables += pnChannelRepository.updateChannel(
            conversation.id,
            UpdateChannelRequestBody(userIdsToAdd = selectedParticipants.map { it.id })
        )
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({
                _events.value = ChatContactsEvent.ParticipantsAdded
            }, {
                _events.value = ChatContactsEvent.AddParticipantsToConversationFailure(
                    conversation.id,
                    it.toServerErrorException()
                )
            })
    }

    /**
     * GROUP and any mode other than CONTACT and ADD_PARTICIPANT go to group creation; in CONTACT
     * mode, taps open chats directly.
     */
    fun onPrimaryAction() {
        if (screenMode == ContactPickerType.CONTACT) return
        if (screenMode == ContactPickerType.ADD_PARTICIPANT) {
            addParticipantsToConversation(conversationId)
        } else {
            navigateToGroupCreation()
        }
    }

    fun onUserClicked(user: User) {
        when (screenMode) {
            ContactPickerType.CONTACT -> startPrivateConversation(user)
            else -> toggleUserSelection(user)
        }
    }

    /**
     * Users are matched by id, not by equality. Example: with selection [A, B], tapping B finds
     * index 1, removes it and emits isSelected false; tapping C appends it and emits isSelected
     * true.
     */
    private fun toggleUserSelection(user: User) {
        val currentList = selectedUsers.value.orEmpty()
        val indexToRemove = currentList.indexOfFirst { it.id == user.id }

        val updatedList = currentList.toMutableList().apply {
            if (indexToRemove != -1) removeAt(indexToRemove) else add(user)
        }

        _selectedUsers.value = updatedList

        _userSelectionEvents.postValue(
            ConsumableValue(
                UserSelectionChangeEvent(
                    userId = user.id,
                    isSelected = indexToRemove == -1
                )
            )
        )
    }

    /**
     * Example: in GROUP mode one selected user gives false and two give true, while in the
     * remaining non-CONTACT modes one user is enough.
     */
    private fun setFabVisibility(users: List<User>) {
        _canProceed.value = when (screenMode) {
            ContactPickerType.CONTACT -> false
            ContactPickerType.GROUP -> users.size > 1
            else -> users.isNotEmpty()
        }
    }

    private fun navigateToGroupCreation() {
        val selected = selectedUsers.value.orEmpty()
        // Concatenates the selected user ids with the participant ids from setGroupConversation or
        // selectParticipant, without removing duplicates. Example: selected [u1, u2] and
        // participants [p1] give [u1, u2, p1].
        val ids = (selected.map { it.id } + selectedParticipantIds.value.orEmpty()).toCollection(ArrayList())

        _events.value = ChatContactsEvent.NavigateToNextStepForGroupCreation(
            ArrayList(selected),
            ids
        )
    }

    private fun startPrivateConversation(user: BaseUser) {
        // When chatManager reports that no fetch is needed, the screen is told at once to open a
        // new private conversation using the user's id and name.
        if (chatManager.mustFetchConversationWith(user.id)) {
            launch {
                // Only one private conversation is opened at a time.
                if (processing) {
                    return@launch
                }
                // Cleared only after handleNewConversation returns, so the flag covers both the
                // load and the resulting event.
                processing = true
                handleNewConversation(
                    withContext(dispatchers.networkIO) {
                        chatManager.loadConversation(user.id)
                    }
                )
                processing = false
            }
        } else {
            _events.value = ChatContactsEvent.NewPrivateConversation(user.id, user.name)
        }
    }


    fun navigate(navEvent: ChatContactsNavEvent) {
        _navigationEvents.value = ConsumableValue(navEvent)
    }

    fun setGroupConversation(conversationId: String) {
        launch {
            val conversationResult = withContext(dispatchers.networkIO) {
                chatManager.reloadConversation(conversationId)
            }
            if (conversationResult is Result.Success) {
                // Replaces any earlier participant ids with the loaded conversation's
                // participants' ids. A failed load keeps the previous list.
                _selectedParticipantIds.value = conversationResult.data.participants.map { it.id }
            }
        }
    }

    /**
     * Clears the selection once it has been handed on to the group creation step.
     */
    fun resetSelection() {
        // Emptying the list drives canProceed and canAddParticipants to false and selectionEmpty
        // to true through their observers.
        _selectedUsers.value = emptyList()
    }

    fun selectParticipant(participantId: String) {
        // Replaces any existing ids, including those loaded by setGroupConversation, with this
        // single id.
        _selectedParticipantIds.value = listOf(participantId)
    }

    sealed class ChatContactsNavEvent {
        object NavigateBack : ChatContactsNavEvent()
    }

    sealed class ChatContactsEvent {
        object DismissScreen : ChatContactsEvent()
        object ParticipantsAdded : ChatContactsEvent()
        object ConversationFailed : ChatContactsEvent()

        data class AddParticipantsToConversationFailure(
            val conversationId: String,
            val serverErrorException: ServerErrorException
        ) : ChatContactsEvent()

        data class NewPrivateConversation(
            val partnerUserId: String,
            val partnerUserName: String
        ) : ChatContactsEvent()

        data class NavigateToNextStepForGroupCreation(
            val displayableUsers: ArrayList<User>,
            val selectedUserIds: ArrayList<String>
        ) : ChatContactsEvent()


        data class OpenPubNubConversation(
            private val conversationId: String,
            val channelName: String
        ) : ChatContactsEvent()
    }

    /**
     * isSelected is true when the toggle added the user and false when it removed them.
     */
    data class UserSelectionChangeEvent(val userId: String, val isSelected: Boolean)
}
