/*
 * Shows a searchable list of the current user's conversations. onCreate inflates the layout, gets
 * the view model and observes its results with SearchResultsObserver. When the user and the
 * fetched conversations arrive, the observer builds the adapter, sends clicks to openConversation
 * and registers a callback that re-filters the list each time viewModel.searchQuery changes.
 * onDestroy disposes the stored Disposable, which removes that callback. buildIntent tags the
 * intent with the messages page of the home screen.
 */
package com.lornelin.feature.home.chat.list.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.ChatSearchBinding
import com.lornelin.chat.Conversation
import com.lornelin.chat.enummap.isAnnouncement
import com.lornelin.core.data.model.user.User
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.chat.announcement.detail.AnnouncementsActivity
import com.lornelin.feature.home.chat.detail.ChatDetailActivity
import com.lornelin.feature.shared.ConversationAdapter
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.rightnurse.R
import com.lornelin.util.Result
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject

class ConversationSearchActivity : InjectableRyaltoActivity() {

    private lateinit var binding: ChatSearchBinding

    private lateinit var viewModel: ConversationSearchViewModel
    private var disposable: Disposable? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedPrefManager: UserPreferences

    /**
     * Receives the single user-and-result pair posted by the view model; T is cast to that pair
     * type, so any other type would throw.
     */
    private class SearchResultsObserver<T>(
        private val activity: ConversationSearchActivity
    ) : Observer<T> {
        @Suppress("UNCHECKED_CAST")
        override fun onChanged(value: T) {
            value?.let { it ->
                val (user, result) = it as Pair<User, Result<List<Conversation>>>

                // A fresh adapter is built for each emission, using the user and the view model's
                // chatManager.
                val adapter = ConversationAdapter(user, activity.viewModel.chatManager)

                val recyclerView = activity.binding.recyclerView
                recyclerView.adapter = adapter
                recyclerView.addItemDecoration(
                    ListDividerDecoration(activity, R.dimen.second_keyline, true)
                )

                // NO_POSITION is skipped, and a null from getConversation opens nothing.
                adapter.setItemClickListener { position ->
                    if (position != RecyclerView.NO_POSITION) {
                        adapter.getConversation(position)?.let(activity::openConversation)
                    }
                }

                // Re-filter the list whenever the search query changes; the callback is removed on destroy
                val searchText = activity.viewModel.searchQuery
                val callback = object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        // After filtering, the list is scrolled to the top and noResults is
                        // updated: a query matching nothing leaves itemCount at 0, so noResults
                        // becomes true.
                        adapter.filter((sender as ObservableField<String>).get(), true)
                        activity.binding.recyclerView.scrollToPosition(0)
                        activity.viewModel.noResults.set(adapter.itemCount == 0)
                    }
                }
                searchText.addOnPropertyChangedCallback(callback)
                // The view model can outlive this activity, so the callback, which holds the
                // adapter and the activity, is unregistered through this Disposable in onDestroy.
                activity.disposable = Disposables.fromAction {
                    searchText.removeOnPropertyChangedCallback(callback)
                }

                // Only a Success result fills the adapter; any other result leaves the list empty.
                if (result is Result.Success) {
                    adapter.setConversations(result.data)
                }
            }
        }


    }

    override fun getSnackbarAnchor(): View = binding.root

    /**
     * Announcements open the announcements screen; any other conversation opens its chat detail by
     * id.
     */
    private fun openConversation(conversation: Conversation) {
        startActivity(
            if (conversation.isAnnouncement()) {
                AnnouncementsActivity.Launcher.createIntent(this)
            } else {
                ChatDetailActivity.DEFAULT_NAVIGATOR.createIntent(this, conversation.id)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_conversation_search)
        // With both animations null, the state switcher changes views without a transition.
        binding.stateSwitcher.inAnimation = null
        binding.stateSwitcher.outAnimation = null

        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(ConversationSearchViewModel::class.java)
        binding.viewModel = viewModel

        viewModel.resultsLiveData.observe(
            this,
            SearchResultsObserver(this)
        )

        binding.searchBack.setOnClickListener {
            // The back button's background is cleared before the finishing animation runs.
            binding.searchBack.background = null
            finishWithAnimation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * The home page id is added so that navigating up lands on the messages page; the !! throws if
     * putCurrentPage returns null.
     */
    override fun buildIntent(): Intent {
        return super.buildIntent()
            .let { intent ->
                HomeActivity.putCurrentPage(intent, HomePage.getMessagesPageId(sharedPrefManager))!!
            }
    }
}
