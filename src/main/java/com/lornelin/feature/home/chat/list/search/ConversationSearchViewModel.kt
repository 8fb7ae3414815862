/*
 * Loads the current user and the conversation list once on the network dispatcher and posts them
 * together as a pair for the activity to observe. It also holds the bindable search state: the
 * query text, whether there is a query, and whether filtering found nothing.
 */
package com.lornelin.feature.home.chat.list.search

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.conversation.ChatManager
import com.lornelin.chat.Conversation
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.ScopedViewModel
import com.lornelin.util.Result
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst

class ConversationSearchViewModel(
    userRepository: CurrentUserRouter,
    val chatManager: ChatManager,
    coroutineDispatchers: DispatcherProvider
) : ScopedViewModel() {
    val noResults = ObservableBoolean(false)
    val searchQuery = ObservableField<String>()
    /**
     * Declared with searchQuery as a dependency so bindings recompute it when the query changes;
     * get ignores the stored value, so set(false) has no effect on reads.
     */
    val hasNoQuery = object : ObservableBoolean(searchQuery) {
        override fun get(): Boolean {
            return searchQuery.get().isNullOrEmpty()
        }
    }.apply { set(false) }

    private val results = MutableLiveData<Pair<User, Result<List<Conversation>>>>()
    val resultsLiveData: LiveData<Pair<User, Result<List<Conversation>>>>
        get() = results

    init {
        launch(coroutineDispatchers.networkIO) {
            // awaitFirst suspends until the user stream emits its first value; postValue is used
            // because this runs off the main thread.
            val user = userRepository.getUserObservable().awaitFirst()
            val result = chatManager.fetchConversations()
            results.postValue(user to result)
        }
    }

    fun clearQuery() {
        // Setting an empty string makes hasNoQuery true and fires the activity's filter callback.
        searchQuery.set("")
    }
}
