/*
 * Drives the announcement detail screen: fetches pages of announcements through the
 * AnnouncementChatManager, maps each to an AnnouncementItem and publishes the list as LiveData.
 * The first page loads from init, and again after each new chat message the base class sees.
 * loadMore pages on from the shared cursor and puts the results in front of the current list.
 * Full-screen progress goes to loadingState, the paging spinner to actionEvents and paging
 * failures to errorEvent.
 */
package com.lornelin.feature.home.chat.announcement.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.chat.entity.PnEntityType
import com.lornelin.chat.pubnub.PnAnnouncement
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.component.conversation.title.AnnouncementChatManager
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.locale.UserPreferences
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout.State
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.initialize
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

/**
 * The ChatManager passed in must be an AnnouncementChatManager, or the cast in the superclass call
 * throws during construction.
 */
class AnnouncementDetailViewModel(
        userRepository: CurrentUserRouter,
        sharedPreferencesManager: UserPreferences,
        chatManager: ChatManager,
        private val schedulers: RxSchedulers
) : BaseAnnouncementDetailViewModel<AnnouncementChatManager>(chatManager as AnnouncementChatManager, sharedPreferencesManager, userRepository, schedulers) {

    private val _items = MutableLiveData<List<AnnouncementItem>>()
    override val items: LiveData<List<AnnouncementItem>>
        get() = _items

    private val _itemCount = SingleEventLiveData<Int>()
    override val itemCount: LiveData<Int>
        get() = _itemCount

    private val _actionEvents = SingleEventLiveData<LoadingState>()
    val actionEvents: LiveData<LoadingState>
        get() = _actionEvents

    private val _loadingState = MutableLiveData<State>().apply { initialize(State.LOADING) }
    val loadingState: LiveData<State>
        get() = _loadingState

    private val _errorEvent = MutableLiveData<ServerErrorException>()
    val errorEvent: LiveData<ServerErrorException>
        get() = _errorEvent

    private var loadingMore = false

    /**
     * The field initializers above have already run, so this first load can write to them; cursor
     * is still null here, so it fetches the first page.
     */
    init {
        loadAnnouncements()
    }

    override fun loadAnnouncements() {
        _loadingState.postValue(State.LOADING)
        disposables += chatManager.fetchAnnouncements(cursor)
                .scheduleNetworkToUISingle(schedulers)
                .subscribe({ response ->
                    val (timeToken, items) = response
                    // The response's time token becomes the cursor for the next loadMore, and this
                    // page replaces the whole list rather than being merged into it.
                    cursor = timeToken
                    _items.value = items.map(::mapAnnouncement)
                    _loadingState.value = State.NORMAL
                }, { _loadingState.value = State.NETWORK_ERROR })
    }

    /**
     * Loads the next page of announcements and puts it before the current items. Invoker decides
     * when there should be loading more announcements.
     */
    fun loadMore() {
        // Returns while a page is in flight, and also once a fetch has returned a cursor of 0; a
        // null cursor still fetches.
        if (loadingMore || cursor != null && cursor == 0L) return

        loadingMore = true
        disposables += chatManager.fetchAnnouncements(cursor)
                .scheduleNetworkToUISingle(schedulers)
                .doOnSubscribe { _actionEvents.value = LoadingState.SHOW_LOADING }
                .doFinally {
                    // Runs after success or error alike, so a failed page can be requested again.
                    loadingMore = false
                    _actionEvents.value = LoadingState.HIDE_LOADING
                }
                .subscribe({ response ->
                    val (timeToken, items) = response
                    cursor = timeToken
                    // Older pages go in front: with current items [C, D] and a fetched page [A,
                    // B], the list becomes [A, B, C, D]; orEmpty covers a list that was never
                    // loaded.
                    _items.value.orEmpty().toMutableList().apply {
                        addAll(0, items.map(::mapAnnouncement))
                    }.let { _items.value = it }
                }, {
                    _errorEvent.value = ServerErrorException(ServerErrorCode.NETWORK_FAILURE, "")
                })
    }

    private fun mapAnnouncement(announcement: PnAnnouncement): AnnouncementItem {
        val payload = announcement.announcementPayload.entity
        // Only MESSAGE entities get a real item; any other type shows the unsupported-message
        // placeholder string.
        return when (payload.type) {
            PnEntityType.MESSAGE -> AnnouncementItem.Announcement(announcement)
            else -> AnnouncementItem.NotSupportedAnnouncement(R.string.chat_unsupported_message_type, announcement)
        }
    }
}
