/*
 * Shows the user's chat conversations as a list and routes taps, menu actions and home navigation
 * events to the matching screens. onCreateView inflates the binding, then onViewCreated obtains
 * MessagesViewModel and wires the state layout, the list and the LiveData observers. onResume
 * registers a chat-manager command that refreshes the list and subscribes to the event bus, and
 * onPause undoes both. onStart and onStop toggle pnPushGuard.paused. Menu item visibility depends
 * on the user and conversation LiveData, so the observers call invalidateOptionsMenu to recompute
 * it.
 */
package com.lornelin.feature.home.chat.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.lornelin.ChatListBinding
import com.lornelin.UnverifiedPlaceholderBinding
import com.lornelin.analytics.SupportTopic
import com.lornelin.locale.UserPreferences
import com.lornelin.chat.ChatCommand
import com.lornelin.chat.enummap.isAnnouncement
import com.lornelin.chat.enummap.isGroupChat
import com.lornelin.chat.pubnub.PnConversationState
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.feature.home.HomeFragment
import com.lornelin.feature.home.HomeViewModel
import com.lornelin.feature.home.chat.announcement.NewAnnouncementActivity
import com.lornelin.feature.home.chat.announcement.detail.AnnouncementsActivity
import com.lornelin.feature.home.chat.contacts.ChatContactsPickerActivity
import com.lornelin.feature.home.chat.contacts.picker.ContactPickerType
import com.lornelin.feature.home.chat.detail.ChatDetailActivity
import com.lornelin.feature.home.chat.list.search.ConversationSearchActivity
import com.lornelin.feature.shared.StateLayout.State
import com.lornelin.feature.shared.filter.user.FilterType
import com.lornelin.feature.shared.filter.user.UserFilterBottomSheet
import com.lornelin.feature.shared.list.GlideScrollListener
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.openChatbotPage
import com.lornelin.util.extensions.openSupportChat
import com.lornelin.util.extensions.smoothScrollToTop
import com.lornelin.util.extensions.startActivityFor
import com.lornelin.util.extensions.tintDrawable
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MessagesFragment : HomeFragment() {

    @Inject
    lateinit var sharedPreferencesManager: UserPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var pnPushGuard: PnConversationState

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var dateHandler: TimeFormatter

    @Inject
    lateinit var bus: EventBus

    /**
     * Set in onCreateView and cleared in onDestroyView; code that reads it through a null check
     * does nothing while no view exists.
     */
    private var binding: ChatListBinding? = null
    /**
     * Assigned in onViewCreated; onResume, onActivityCreated and onCreateOptionsMenu read it, so
     * they depend on the view having been created first.
     */
    private lateinit var viewModel: MessagesViewModel
    private var adapter: ConversationListAdapter? = null
    /**
     * Non-null exactly while a refresh command is registered with the chat manager, which keeps
     * onResume from registering a second one.
     */
    private var conversationSubscription: ChatCommand? = null
    private var recyclerViewHelper: ItemTouchHelper? = null
    /**
     * Conversation updates reach the adapter only while this is 0.
     */
    private var pageIndex = 0
    private var itemDecoration: ConversationDividerDecoration? = null
    /**
     * Event bus subscription created in onResume and disposed in onPause, so filter results are
     * handled only while resumed.
     */
    private var busDisposable: Disposable? = null

    private fun showUserFilter() {
        viewModel.trackScreenClosed()
        // The tag lookup stops a second bottom sheet from opening when one is already attached,
        // for example on a double tap.
        if (childFragmentManager.findFragmentByTag("userFilterFragmentTag") == null) {
            UserFilterBottomSheet.newInstance(
                userFilterType = FilterType.ANNOUNCEMENT
            ).show(childFragmentManager, "userFilterFragmentTag")
        }
    }

    /**
     * Runs on every state change of the state layout: a network error gets a retry listener that
     * refreshes the chat, and the empty placeholder's button opens support chat only once the user
     * LiveData holds a value.
     */
    private fun handleState(it: State, binding: ChatListBinding) = when(it) {
        State.NETWORK_ERROR -> {
            binding.stateLayout.setOnNetworkErrorTryAgainListener { viewModel.refreshChat() }
        }
        State.EMPTY -> {
            binding.stateLayout.stateView?.also { stateView ->
                UnverifiedPlaceholderBinding.bind(stateView).apply {
                    actionButton.setOnClickListener {
                        viewModel.getUserLiveData().value?.also { openSupportChat(it, SupportTopic.MESSAGES) }
                    }
                }
            }
        }
        else -> {}
    }

    private fun setupRecyclerView(binding: ChatListBinding) {
        // Kept in a field so the click handler and the conversation observer can reach the same
        // adapter instance.
        val adapter = ConversationListAdapter(
            sharedPreferencesManager,
            viewModel.chatManager,
            dateHandler,
            stringProvider,
            SpanFactory(requireContext())
        ).also { this.adapter = it }
        adapter.setItemClickListener { onMessagesAdapterItemClicked(it) }

        // Stored so onDestroyView can remove exactly this decoration from the list.
        itemDecoration = ConversationDividerDecoration(requireContext())
        binding.messagesConversations.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            this.adapter = adapter
            addItemDecoration(itemDecoration!!)
            addOnScrollListener(GlideScrollListener(requireContext()))
        }
    }

    private fun initPlaceholder() {}

    private fun subscribeToBus() {
        // Completes the announcement flow: the menu opens the user filter sheet, the sheet posts a
        // FilterResultEvent, and its filter opens the announcement composer; all other events are
        // ignored.
        busDisposable = bus.events.subscribe {
            when(it) {
                is UserFilterBottomSheet.FilterResultEvent -> startActivity(
                    NewAnnouncementActivity.createIntent(
                        requireContext(),
                        it.filter
                    )
                )
            }
        }
    }

    private fun onMessagesAdapterItemClicked(position: Int) {
        // Returns without navigating when the position no longer maps to a conversation.
        val conversation = adapter?.getConversation(position) ?: return
        if (conversation.isAnnouncement()) {
            startActivity(AnnouncementsActivity.createIntent(requireContext()))
        } else {
            // Records in shared LiveData whether the opened chat is a group chat before the detail
            // screen starts.
            viewModel.groupChatLiveData.value = conversation.isGroupChat()
            startActivity(
                ChatDetailActivity.createIntent(
                    requireContext(),
                    conversation.id
                )
            )
        }
    }

    private fun observeViewModel(binding: ChatListBinding) {
        viewModel.chatManager.observeRefreshNeeded().observe(viewLifecycleOwner, { refreshNeeded ->

            if (refreshNeeded == true) {
                viewModel.refreshChat()
            }
        })

        viewModel.getConversations().observe(viewLifecycleOwner, {
            // Null emissions are skipped, so the list keeps its previous contents.
            it ?: return@observe
            host?.onPageDisplayed()
            if (pageIndex == 0) {
                adapter?.apply {
                    updateConversations(it)
                    // Compares itemCount read after the update with the new list size; for a list
                    // of 5 where the adapter reports 4, the list scrolls to the top.
                    if (itemCount < it.size) {
                        binding.messagesConversations.smoothScrollToTop()
                    }
                }

                // Rebuilds the menu so the search item's visibility follows the new conversation
                // count; the isAdded check avoids touching the activity when detached.
                if (isAdded) activity?.invalidateOptionsMenu()
            }
        })

        viewModel.getUserLiveData().observe(viewLifecycleOwner, {
            it ?: return@observe
            // A new user value can change whether the announcement item is shown.
            activity?.invalidateOptionsMenu()
        })
    }

    /**
     * A verified user goes to the contact picker, and an unverified user gets the dialog only
     * while surveyPending is set; a missing user without a pending flag leads to nothing.
     */
    private fun onNewConversationRequested(homeViewModel: HomeViewModel) {
        val user = viewModel.getUserLiveData().value
        if (user != null && user.verified) {
            startActivity(ChatContactsPickerActivity.createIntent(requireContext(), ContactPickerType.CONTACT))
        } else if (homeViewModel.surveyPending) {
            // Cleared while the dialog is shown so it cannot be stacked, restored on dismiss.
            homeViewModel.surveyPending = false
            val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialog).apply {
                setTitle(R.string.new_conversation_not_verified_title)
                setMessage(R.string.new_conversation_not_verified)
                setPositiveButton(R.string.ok, null)
                // Restoring the flag on dismiss lets the next request show the dialog again.
                setOnDismissListener { homeViewModel.surveyPending = true }
            }
            builder.create().show()
        }
    }

    override fun getToolbar(): Toolbar? = binding?.toolbar

    /**
     * Each handled item returns true to consume the event; unknown items fall through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {

        R.id.messages_search -> {
            startActivityFor(context, ConversationSearchActivity::class)
            true
        }

        R.id.messages_create_announcement -> {
            showUserFilter()
            true
        }

        R.id.chatbot -> {
            requireActivity().openChatbotPage()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun refreshContent() {
        // Does nothing when there is no view, because both the refresh and the scroll belong to
        // it.
        binding?.also {
            viewModel.refreshChat()
            it.messagesConversations.smoothScrollToTop()
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here stops chat-manager pushes from refreshing the list while the fragment
        // is not resumed.
        conversationSubscription?.also {
            viewModel.chatManager.unregisterCommand(it)
            conversationSubscription = null
        }

        busDisposable?.dispose()
        busDisposable = null
    }

    override fun onResume() {
        super.onResume()
        // The null check keeps repeated resumes from stacking commands when onPause did not clear
        // one.
        if (conversationSubscription == null) {
            val messagePusher = viewModel.chatManager.createCommand {
                viewModel.refreshChat()
            }
            viewModel.chatManager.registerCommand(messagePusher)

            conversationSubscription = messagePusher
        }
        // Refreshes on every resume, whether or not the command was just registered.
        viewModel.refreshChat()
        subscribeToBus()
    }

    override fun onStart() {
        super.onStart()
        // The flag stays true from onStart to onStop, that is, while the fragment is started.
        pnPushGuard.paused = true
    }

    override fun onStop() {
        super.onStop()
        pnPushGuard.paused = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding nothing is set up, including viewModel.
        val b = binding ?: return
        host?.setTitle(getString(R.string.chat))
        // Uses the fragment's own store, so this view model lives only as long as the fragment.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(MessagesViewModel::class.java)
        b.viewModel = viewModel
        b.lifecycleOwner = this
        b.stateLayout.setOnStateChangeListener { handleState(it, b) }
        setupRecyclerView(b)
        initPlaceholder()
        // Turns off the state layout's animation when the chat manager is already connected.
        if (viewModel.chatManager.isConnected()) {
            b.stateLayout.setAnimationEnabled(false)
        }
        observeViewModel(b)
        viewModel.trackScreenOpened()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The HomeViewModel comes from the activity's store, so it is the instance shared with the
        // host screen.
        ViewModelProvider(requireActivity().viewModelStore, viewModelFactory).get(HomeViewModel::class.java).also { homeViewModel ->
            homeViewModel.navigateEvent.observe(viewLifecycleOwner,{
                if (it is HomeViewModel.NavigateEvent.Navigate)  {
                    // The view model is notified first, then the new conversation request is
                    // handled.
                    viewModel.notifyNewConversationRequested()
                    onNewConversationRequested(homeViewModel)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.messages, menu)
        val announcementMenuItem = menu.findItem(R.id.messages_create_announcement)
        val searchMenuItem = menu.findItem(R.id.messages_search)
        announcementMenuItem.also { item ->
            item.icon?.tintDrawable(requireContext().getColorCompat(R.color.white))
            val user = viewModel.getUserLiveData().value
            // Any SearchUser sees the item; a DetailedUser needs both isHeadUser and verified; a
            // null user hides it.
            item.isVisible = user is SearchUser || (user is DetailedUser && user.isHeadUser && user.verified)
        }
        searchMenuItem.also { item ->
            val conversations = viewModel.getConversations().value
            // A null or empty conversation list hides search, for example a size of 0 gives false.
            item.isVisible = (conversations?.size ?: 0) != 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // itself.
        val b = DataBindingUtil.inflate<ChatListBinding>(
            inflater,
            R.layout.fragment_messages,
            container,
            false
        ).also { binding = it }
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching and clearing the adapter, decoration and binding stops the fragment from
        // holding views after the view is destroyed.
        recyclerViewHelper?.attachToRecyclerView(null)
        recyclerViewHelper = null

        itemDecoration?.also { binding?.messagesConversations?.removeItemDecoration(it) }
        adapter = null
        binding?.messagesConversations?.adapter = null

        binding?.stateLayout?.reset()
        binding = null
    }
}
