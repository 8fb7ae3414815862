/*
 * Drives the screen for sharing an article into a chat. It builds a list of an article preview,
 * optional filter details, up to five recent conversations and pages of filterable contacts, then
 * sends the article and optional text to the chosen conversation. On creation it fetches the
 * current user, seeds the filter from that user and starts loading. After that, each emission of
 * the combined filter-and-search value cancels running loads and reloads from the first page.
 * getLoadSource and getLoadMoreSource share userCount and usersToExclude, and results and errors
 * reach the view through contactList, events2 and loadingState.
 */
package com.lornelin.feature.home.chat.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.lornelin.profile.Page
import com.lornelin.di.factory.search.UserFilterRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.hasText
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.replace
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.locale.UserPreferences
import com.lornelin.chat.Conversation
import com.lornelin.chat.ConversationType
import com.lornelin.chat.enummap.isAnnouncement
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.business.SharedArticleModel
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.core.data.model.user.createDefaultFilter
import com.lornelin.core.data.model.user.hasChangedFilters
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.home.chat.contacts.picker.ContactsActiveFilter
import com.lornelin.feature.home.chat.contacts.picker.list.items.group.NewGroupItem
import com.lornelin.feature.home.chat.share.preview.ArticleItem
import com.lornelin.feature.home.chat.share.forward.ForwardRecipientListItem
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.filter.user.UserFilter
import com.lornelin.feature.shared.list.PagedListViewModel
import com.lornelin.feature.shared.list.recycler.items.filter.FilterItem
import com.lornelin.feature.shared.list.recycler.items.title.SectionTitleItem
import com.lornelin.feature.shared.search.SearchViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.Result
import com.lornelin.util.extensions.debounce
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArticleShareViewModel(
    private val sharedItem: SharedArticleModel,
    val sharedPreferencesManager: UserPreferences,
    userRepository: CurrentUserRouter,
    private val contactsRepository: UserFilterRepository,
    private val chatManager: ChatManager,
    private val schedulers: RxSchedulers,
    private val dispatchers: DispatcherProvider
) : PagedListViewModel<RecyclerItem>(schedulers), SearchViewModel {

    /**
     * Set only by the user fetch in init; while it is null, both send paths still load the
     * conversation but send nothing.
     */
    private var currentUser: User? = null
    /**
     * One-shot events handed to the view through events2.
     */
    sealed class ShareEvent {
        data class OpenConversation(val conversationId: String) : ShareEvent()
        data class ConversationCreationFailure(val contactId: String) : ShareEvent()
        /**
         * Not a data class, so equality is written by hand; it also compares retryAction, so two
         * events with the same exception are unequal whenever their lambdas are not equal.
         */
        class LoadErrorWithRetry(val serverErrorException: ServerErrorException, val retryAction: () -> Unit) :
            ShareEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LoadErrorWithRetry) return false
                if (serverErrorException != other.serverErrorException) return false
                if (retryAction != other.retryAction) return false
                return true
            }

            override fun hashCode(): Int {
                return 31 * serverErrorException.hashCode() +
                    retryAction.hashCode()
            }

            override fun toString(): String {
                return "LoadExceptionWithRetry(" +
                    "serverErrorException=$serverErrorException, " +
                    "retryAction=$retryAction" +
                    ")"
            }
        }
    }

    /**
     * Counts raw users fetched from the repository before exclusions. Paging follows this count
     * rather than the item count, because titles, the new-group entry and excluded users make the
     * list size differ from what the server returned.
     */
    private var userCount: Int = 0

    override val pageSize: Int = 50

    override val loadedCount: Int get() = userCount

    /**
     * A page counts as full when the running user count is a multiple of 50: after 50 or 100
     * fetched users it is full, after 73 it is not.
     */
    override fun isFullPage(content: List<RecyclerItem>): Boolean = content.isNotEmpty() && loadedCount % pageSize == 0

    private val contactList = MutableLiveData<List<RecyclerItem>>()

    private val events2 = SingleEventLiveData<ShareEvent>()

    private val loadingState = SingleEventLiveData<Boolean>()

    override fun getLoadSource(): Single<List<RecyclerItem>> = loadShareItems()

    /**
     * The count grows by the raw page size before map drops excluded users, so the next request
     * starts after every fetched user, not just the ones shown.
     */
    override fun getLoadMoreSource(): Single<List<RecyclerItem>> {
        return getContacts2()
            .doOnSuccess {
                userCount += it.size
            }.map { it ->
                it.toContactItems(usersToExclude)
            }
    }

    /**
     * Filled by loadShareItems and read again by getLoadMoreSource, so later pages drop the same
     * recent chat partners as the first page.
     */
    private val usersToExclude: ArrayList<String> = ArrayList()

    fun getFilteredContacts(): LiveData<ContactsActiveFilter> {
        return filteredContacts
    }

    /**
     * Loads the conversation for the contact on the network dispatcher, then sends into it; on
     * failure it posts ConversationCreationFailure with the contact id.
     */
    fun sendArticleToContact(contactId: String) {
        launch {
            when (val result = withContext(dispatchers.networkIO) {
                chatManager.loadConversation(contactId)
            }) {
                is Result.Success -> currentUser?.let { user ->
                    sendArticle(result.data, user)
                }
                is Result.Error -> events2.postValue(ShareEvent.ConversationCreationFailure(contactId))
            }.exhaustive
        }
    }

    /**
     * Builds the first page by waiting for both the conversation list and the first contacts page,
     * then laying out recents, section titles, the new-group entry and contacts.
     */
    private fun loadShareItems(): Single<List<RecyclerItem>> {
        val contactsSource = getContacts2()
            .doOnSuccess {
                // Assigned rather than added, because a fresh load starts the count over.
                userCount = it.size
            }
            .doOnSubscribe {
                // The loading flag is raised only when content is already shown; doFinally lowers
                // it again on success, error or disposal.
                if (contactList.value.isNotEmpty()) {
                    loadingState.postValue(true)
                }
            }
            .doFinally {
                loadingState.postValue(false)
            }

        // zip emits only when both sources succeed; if either fails, the whole load fails into
        // onLoadError.
        return Single.zip(chatManager.observeConversations(), contactsSource, BiFunction { conversations, contacts ->
            val recentConversations = conversations.asSequence()
                .filter {
                    !it.isAnnouncement() &&
                        it.type != ConversationType.UNDEFINED
                }.sortedByDescending {
                    chatManager.getLastMessage(it.id)?.timestamp
                }.take(5)
                .toList()

            // No filter yet counts as unchanged.
            val filterChanged = when (val f = filteredContacts.value?.filter) {
                null -> false
                else -> f.hasChangedFilters(sharedPreferencesManager)
            }

            val isFilteringSearching = filterChanged || filteredContacts.value?.searchString.hasText()
            // Partners of recent private conversations are left out of the contacts unless a filter or search is active
            if (isFilteringSearching) {
                usersToExclude.clear()
            } else {
                // Example: recent private chats with A and B plus one group chat exclude A and B,
                // leaving out the current user's own id. If the first page of 50 holds A, 49
                // contact items are shown while userCount is still 50.
                usersToExclude.replace(recentConversations.filter {
                    it.type == ConversationType.PRIVATE
                }.map { privateConversation ->
                    privateConversation.participants.filter {
                        it.id != sharedPreferencesManager.userId
                    }.map { it.id }
                }.flatten().distinct())
            }
            val recentContacts = mutableListOf<RecyclerItem>()
            // Recents appear only without a filter or search, wrapped between the Recents and
            // Others titles.
            if (recentConversations.isNotEmpty() && !isFilteringSearching) {
                recentContacts.add(
                    SectionTitleItem(
                        R.string.recents
                    )
                )
                recentContacts.addAll(recentConversations.map {
                    ForwardRecipientListItem(
                        null, it,
                        filteredContacts.value?.searchString
                    )
                })
                recentContacts.add(
                    SectionTitleItem(
                        R.string.others
                    )
                )
            }
            // The new-group entry is added on every first load, even when no contacts come back.
            recentContacts.add(NewGroupItem)
            recentContacts.addAll(contacts.toContactItems(usersToExclude))
            recentContacts
        })
    }

    fun sendArticleToConversation(conversationId: String) {
        launch {
            when (val result = withContext(dispatchers.networkIO) {
                chatManager.reloadConversation(conversationId)
            }) {
                is Result.Success -> currentUser?.let { user ->
                    sendArticle(result.data, user)
                }
                is Result.Error -> {
                }
            }.exhaustive
        }
    }

    /**
     * Starts the article send and, when text is present, the text send, then emits
     * OpenConversation at once without waiting for either to finish; isNotBlank keeps
     * whitespace-only text from being sent.
     */
    private fun sendArticle(conversation: Conversation, user: User) {
        chatManager.sendArticleMessage(conversation, user, sharedItem)
            .observeOn(schedulers.mainThread)
            .subscribe({
            }, {
            })
        if (messageText.hasText() && messageText.isNotBlank()) {
            chatManager.sendTextMessage(conversation, user, messageText)
                .observeOn(schedulers.mainThread)
                .subscribe({
                }, {
                })
        }
        events2.value = ShareEvent.OpenConversation(conversation.id)
    }

    /**
     * Kept so the ArticleItem preview is rebuilt with the typed text whenever the list is rebuilt.
     */
    private var messageText = ""

    fun setMessageText(text: String) {
        messageText = text
    }

    /**
     * Force refresh yields no items, and its result and error callbacks below do nothing.
     */
    override fun getForceRefreshSource(): Single<List<RecyclerItem>> {
        return Single.just(emptyList())
    }

    private val searchQuery = MutableLiveData<String>()

    override fun getQuery(): MutableLiveData<String> = searchQuery

    /**
     * True while the query is null or empty; it starts true and SearchEmptyObserver recomputes it
     * on each query change.
     */
    private val searchEmpty = MediatorLiveData<Boolean>().apply {
        addSource(
            searchQuery,
            SearchEmptyObserver(this, this@ArticleShareViewModel)
        )
        value = true
    }

    /**
     * Starts false, so the observer in init adds the article preview straight away.
     */
    private val searchMode = MutableLiveData<Boolean>().apply {
        value = false
    }

    override fun isSearchOpen(): MediatorLiveData<Boolean> = searchEmpty

    override fun onSearchOpening() {
        searchMode.value = true
    }

    override fun onSearchDismissed() {
        // Setting a LiveData value notifies observers even when it is unchanged, so clearing an
        // already empty query would push another value into the debounced filter chain.
        if (getQuery().value.hasText()) {
            getQuery().value = ""
        }
    }

    /**
     * Turning search mode off puts the article preview back through the observer in init, then
     * clears the query.
     */
    override fun onSearchClosing() {
        searchMode.value = false
        onSearchDismissed()
    }

    override fun isSearchEnabled(): LiveData<Boolean> = searchMode

    override fun onCleared() {
        // The observer was added with observeForever, so it must be removed by hand or it would
        // outlive the ViewModel.
        filteredContacts.removeObserver(filteredContactsObserver)
        super.onCleared()
    }

    private val filterModel = MutableLiveData<UserFilterModel>()

    /**
     * The query is debounced by 300 ms, and each merger copies the other source's latest value, so
     * a change to either one emits a complete ContactsActiveFilter.
     */
    private val filteredContacts =
        MediatorLiveData<ContactsActiveFilter>().apply {
            val debouncedQuery = getQuery().debounce(FILTERED_CONTACTS_DEBOUNCE_MS)
            addSource(filterModel, SearchFilterMerger(this, debouncedQuery))
            addSource(debouncedQuery, FilterSearchMerger(this, filterModel))
        }

    private val filteredContactsObserver = Observer<ContactsActiveFilter> {
        // Clears the disposables first so a page loaded under the old filter cannot land
        // afterwards; the count reset makes the next request start from the first page.
        disposables.clear()
        userCount = 0
        load()
    }

    fun getEvents2(): LiveData<ShareEvent> = events2

    override fun onForceRefreshError(throwable: Throwable) {
    }

    override fun onForceRefreshResult(content: List<RecyclerItem>) {
    }

    override fun onLoadError(throwable: Throwable) {
        // With content on screen, the error becomes a retry event that reruns load and the list
        // stays visible; otherwise the whole screen shows a network or general error state.
        if (contactList.value.isNotEmpty()) {
            events2.value = ShareEvent.LoadErrorWithRetry(throwable.toServerErrorException(), ::load)
            state.set(StateLayout.State.NORMAL)
        } else {
            if (throwable.toServerErrorException().internalCode == ServerErrorCode.NETWORK_FAILURE) {
                state.set(StateLayout.State.NETWORK_ERROR)
            } else {
                state.set(StateLayout.State.GENERAL_ERROR)
            }
        }
    }

    override fun onLoadMoreError(throwable: Throwable) {
        events2.value = ShareEvent.LoadErrorWithRetry(throwable.toServerErrorException(), ::loadMore)
    }

    override fun onLoadMoreResult(content: List<RecyclerItem>) {
        // If contactList has no value, the safe calls give null and the appended page is dropped.
        contactList.value = contactList.value?.toMutableList()?.apply {
            addAll(content)
        }
    }

    override fun onLoadResult(content: List<RecyclerItem>) {
        // Final order: article preview unless search mode is on, then the filter title and summary
        // when hasChangedFilters is true, then the items from loadShareItems.
        val shareList = mutableListOf<RecyclerItem>()
        if (isSearchEnabled().value == false) {
            shareList.add(ArticleItem(sharedItem, messageText))
        }
        val filter = filteredContacts.value?.filter
        if (filter?.hasChangedFilters(sharedPreferencesManager) == true) {
            val userFilter = UserFilter(filter, sharedPreferencesManager.userCountryCode)
            shareList.add(SectionTitleItem(R.string.contacts_filter_parameters))
            shareList.add(FilterItem(userFilter))
        }
        shareList.addAll(content)
        contactList.value = shareList
        state.set(StateLayout.State.NORMAL)
    }

    fun getContentList(): LiveData<List<RecyclerItem>> = contactList

    /**
     * Reads the current search string and filter; with no filter yet it asks for nurses only. Page
     * receives loadedCount and pageSize, so the request follows userCount.
     */
    private fun getContacts2(): Single<List<User>> {
        val filter = filteredContacts.value
        return contactsRepository.getFilteredUsers(
            filter?.searchString, filterModel.value ?: UserFilterModel(userType = BaseUser.UserType.NURSE),
            Page(loadedCount, pageSize)
        )
    }

    fun getUser(): SharedArticleModel = sharedItem

    /**
     * A null argument restores createDefaultFilter for the current user. Assigning filterModel
     * flows through filteredContacts into filteredContactsObserver, which reloads.
     */
    fun updateFilter(filterModel: UserFilterModel?) {
        userCount = 0
        this.filterModel.value =
            filterModel ?: createDefaultFilter(currentUser, sharedPreferencesManager)
    }

    fun getLoadingLiveData(): LiveData<Boolean> = loadingState

    /**
     * Drops users whose id is excluded and tags each item with the current search string.
     */
    private fun List<User>.toContactItems(usersToExclude: List<String>): List<ForwardRecipientListItem> =
        this.filter {
            it.id !in usersToExclude
        }.map {
            ForwardRecipientListItem(
                it, null,
                filteredContacts.value?.searchString
            )
        }

    companion object {
        const val FILTERED_CONTACTS_DEBOUNCE_MS = 300L
    }

    init {
        // Seeds filterModel from the user's country, trust and role, then loads; a failed fetch
        // goes through onLoadError.
        disposables += userRepository.getSingleUser()
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({
                currentUser = it
                filterModel.value = UserFilterModel(
                    country = it.country, trusts = it.trust?.let { listOf(it) },
                    userType = it.roleType
                )
                load()
            }, {
                onLoadError(it)
            })
        filteredContacts.observeForever(filteredContactsObserver)
        // Ties the article preview to search mode: it is removed while search is on and put back
        // at the top when search ends. The observer fires at once with false on an empty list, so
        // contactList starts as just the preview.
        isSearchEnabled().observeForever {
            val list = getContentList().value?.toMutableList() ?: mutableListOf<RecyclerItem>()
            if (it) {
                list.removeAll {
                    it is ArticleItem
                }
            } else {
                if (list.none { it ->
                        it is ArticleItem
                    }) {
                    list.add(0, ArticleItem(getUser(), messageText))
                }
            }
            contactList.value = list
        }
    }
}
