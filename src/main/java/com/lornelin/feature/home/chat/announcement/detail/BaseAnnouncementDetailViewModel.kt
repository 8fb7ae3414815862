/*
 * Shares state between announcement detail view models: the chat manager, the paging cursor, the
 * current user and a flag for elevated users. It listens to chat events, and on each new message
 * it clears the cursor and asks the subclass to reload. The owner must call startListening and
 * stopListening in pairs, since nothing here registers the listener automatically.
 */
package com.lornelin.feature.home.chat.announcement.detail

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.chat.ChatEvent
import com.lornelin.chat.ChatEventListener
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.User
import com.lornelin.locale.UserPreferences
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.feature.ScopedViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable

/**
 * Base ViewModel encapsulating the logic shared by announcement detail screens.
 */
abstract class BaseAnnouncementDetailViewModel<T : ChatManager>(
        val chatManager: T,
        sharedPreferencesManager: UserPreferences,
        userRepository: CurrentUserRouter,
        schedulers: RxSchedulers
) : ScopedViewModel() {
    val bankAdminFlag = ObservableBoolean()

    private val _currentUser = MutableLiveData<User>()
    val currentUser: LiveData<User>
        get() = _currentUser

    abstract val items: LiveData<List<AnnouncementItem>>

    /**
     * Null means fetch from the start; subclasses set it from each response's time token.
     */
    protected var cursor: Long? = null

    abstract val itemCount: LiveData<Int>

    init {
        bankAdminFlag.set(sharedPreferencesManager.userType == BaseUser.UserType.BANK_ADMIN)
        disposables += userRepository.getUserObservable()
                .scheduleNetworkToUIObservable(schedulers)
                .subscribe({
                    _currentUser.value = it
                    if (it is DetailedUser) {
                        // The OR keeps the flag true once set, so a later user update cannot clear
                        // a flag that came from the stored bank-admin type.
                        bankAdminFlag.set(bankAdminFlag.get() || it.isHeadUser)
                    }

                }, { /* ignored */ })
    }

    /**
     * Only a verified user may send announcements. False until the first user has been received.
     */
    fun isCurrentUserPrivileged(): Boolean = currentUser.value?.isVerified ?: false

    abstract fun loadAnnouncements()

    // reloads the announcements from the start whenever a new message event arrives
    private val changeSubscription: ChatEventListener = chatManager.createListener { event ->
        if (event is ChatEvent.PubNubEvent.Message) {
            // Cleared first so the reload fetches from the start instead of continuing from the
            // paging position; other event types are ignored.
            cursor = null
            loadAnnouncements()
        }
    }

    fun stopListening() {
        // Passes the same listener instance that startListening registered.
        chatManager.unregisterListener(changeSubscription)
    }

    fun startListening() {
        chatManager.registerListener(changeSubscription)
    }
}
