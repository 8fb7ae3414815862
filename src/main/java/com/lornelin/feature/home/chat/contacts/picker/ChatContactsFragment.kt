/*
 * Hosts a contact picker screen whose mode, conversation id, partner id and optional filter come
 * from arguments written by the companion factories, and whose view model is kept in the
 * activity's view model store. onViewCreated builds that view model, embeds a contact list child
 * fragment (plus a selected-contacts child outside CONTACT mode), preselects a partner or
 * conversation, and starts observing view model events with the view lifecycle. Those events
 * become navigation to chat detail or NewGroupActivity, messages, or calls on the activity through
 * Host and SelectionListener. Filter changes come back either over the event bus while the
 * fragment is started or through onActivityResult from the new group screen. Search open/closed
 * state lives in the view model, so the toolbar and options menu are rebuilt from it after
 * recreation.
 */
package com.lornelin.feature.home.chat.contacts.picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lornelin.ContactPickerBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.feature.ErrorHandlingActivity
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.chat.contacts.NewGroupActivity
import com.lornelin.feature.home.chat.contacts.picker.list.ContactListFragment
import com.lornelin.feature.home.chat.contacts.picker.list.ContactPickerMode
import com.lornelin.feature.home.chat.contacts.picker.selected.GroupSelectedContactsFragment
import com.lornelin.feature.home.chat.detail.ChatDetailActivity
import com.lornelin.feature.shared.filter.user.UserFilterBottomSheet
import com.lornelin.feature.shared.search.SearchRevealAnimator
import com.lornelin.rightnurse.R
import com.lornelin.util.BundleDelegate
import com.lornelin.util.extensions.KeyboardUtils
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.extensions.tintDrawable

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class ChatContactsFragment : RyaltoFragment() {

    /**
     * Implemented by the hosting activity; it is looked up with a safe cast at each use, so an
     * activity without it makes close and onNoContacts calls do nothing.
     */
    interface Host {
        fun close()

        fun onNoContacts()
    }

    /**
     * Taken from the activity in onActivityCreated; onContactsSelected receives the chosen ids
     * together with the matching displayable users when group creation moves to its next step.
     */
    interface SelectionListener {
        fun onContactsSelected(contacts: ArrayList<String>, displayableUsers: ArrayList<User>)

        fun onChatOpened(conversationId: String)
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var chatContactsViewModelFactoryBuilder: ChatContactsViewModelFactory
    @Inject lateinit var bus: EventBus

    /**
     * Set in onCreateView and cleared in onDestroyView so no views are held after destruction;
     * code that can run without a view (menu clicks, closeSearchIfOpen) checks it for null.
     */
    private var binding: ContactPickerBinding? = null
    /**
     * Assigned only in onViewCreated; every later reader (menu, bus handler, closeSearchIfOpen,
     * getCurrentFilter) must not run before that or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ChatContactsViewModel
    private lateinit var filterAndSearchToolbarToolbarDelegate: SearchRevealAnimator
    private var listener: SelectionListener? = null

    /**
     * Event bus subscription that exists only between onStart and onStop.
     */
    private var disposable: Disposable? = null

    companion object {
        /**
         * Request code for NewGroupActivity; onActivityResult handles only results carrying it.
         */
        private const val NEW_GROUP_REQ = 44

        /**
         * Bundle keys used by these delegates must stay in step with the literal key checked in
         * onViewCreated for the initial filter.
         */
        private var Bundle.screenMode by BundleDelegate.SerializableDelegate<ContactPickerType>("contactScreenMode")

        private var Bundle.partnerId by BundleDelegate.StringDelegate("chatPartnerId")

        private var Bundle.conversationId by BundleDelegate.StringDelegate("conversationId")

        private var Bundle.initialFilter by BundleDelegate.ParcelableDelegate<UserFilterModel>("initialFilterExtra")

        /**
         * The filter is written only when non-null, so for a null filter the key is absent and
         * onViewCreated reads null.
         */
        fun newInstance(
                screenMode: ContactPickerType,
                initialFilter: UserFilterModel?
        ) = ChatContactsFragment().apply {
            arguments = Bundle().apply {
                this.screenMode = screenMode

                initialFilter?.let { this.initialFilter = it }
            }
        }

        /**
         * Sets conversationId but not partnerId, so onViewCreated takes the setGroupConversation
         * branch.
         */
        fun newAddParticipantInstance(conversationId: String) = ChatContactsFragment().apply {
            arguments = Bundle().apply {
                this.screenMode = ContactPickerType.ADD_PARTICIPANT
                this.conversationId = conversationId
            }
        }

        /**
         * Creates an instance of [ChatContactsFragment] that is used to open new group creation for
         * selected user.
         */
        fun newGroupFromPrivateInstance(partnerId: String) = ChatContactsFragment().apply {
            arguments = Bundle().apply {
                // Sets partnerId but not conversationId, so onViewCreated preselects this partner.
                this.screenMode = ContactPickerType.GROUP_FROM_PRIVATE
                this.partnerId = partnerId
            }
        }
    }

    @StringRes
    private fun getTitleRes(contactScreenMode: ContactPickerType): Int = when (contactScreenMode) {
        ContactPickerType.CONTACT -> R.string.contacts
        ContactPickerType.GROUP, ContactPickerType.GROUP_FROM_PRIVATE -> R.string.new_group
        ContactPickerType.ADD_PARTICIPANT -> R.string.chat_add_participants
    }

    private fun createViewModel(screenMode: ContactPickerType,
                                conversationId: String?,
                                initialFilter: UserFilterModel?
    ): ChatContactsViewModel {
        // Fails when the fragment is not attached to an activity.
        val owner = this.activity ?: throw IllegalStateException("Invalid activity given")

        val factory = this.chatContactsViewModelFactoryBuilder.createFactory(screenMode, initialFilter, conversationId)

        // Scoped to the activity, so the view model outlives this fragment's view and is shared
        // with anything else in the activity using the same class; an existing instance is
        // returned and the factory's arguments are then not used again.
        return ViewModelProvider(owner.viewModelStore, factory).get(ChatContactsViewModel::class.java)
    }

    private fun setupChildFragments(listComponentMode: ContactPickerMode) {
        // An already-added list fragment is found by tag and reused, so a recreated view keeps the
        // same list instead of building a fresh one.
        val findContactsListFromFM = childFragmentManager.findFragmentByTag("chatContactListTag")
        val listFragment = findContactsListFromFM ?: ContactListFragment.newInstance(listComponentMode)

        childFragmentManager.beginTransaction().apply {
            replace(R.id.list_container, listFragment, "chatContactListTag")
            commit()
        }

        // CONTACT mode shows only the list; GROUP, GROUP_FROM_PRIVATE and ADD_PARTICIPANT also get
        // the selected-contacts strip.
        if (viewModel.screenModeValue != ContactPickerType.CONTACT) {
            val findContactsSelectedFromFM = childFragmentManager.findFragmentByTag("chatSelectedListTag")
            val selectedListFragment = findContactsSelectedFromFM ?: GroupSelectedContactsFragment.newInstance()

            childFragmentManager.beginTransaction().apply {
                replace(R.id.selected_group_contacts_container, selectedListFragment, "chatSelectedListTag")
                commit()
            }
        }
    }

    /**
     * Closes search and restores the mode's title; used by the toolbar back button and
     * closeSearchIfOpen.
     */
    private fun setupToolbar(binding: ContactPickerBinding) = with(binding) {
        val activity = activity as? ErrorHandlingActivity

        val toolbar = filterAndSearchToolbar.toolbar
        val ivLeftAction = filterAndSearchToolbar.reveal
        val etSearch = filterAndSearchToolbar.searchQuery

        filterAndSearchToolbarToolbarDelegate.closeSearch(
                activity,
                toolbar,
                ivLeftAction,
                etSearch,
                getTitleRes(viewModel.screenModeValue)
        )
    }

    private fun observeNewGroupEvents() {
        viewModel.navigationEvents.observe(viewLifecycleOwner, Observer { event ->
            if (event != null) {
                // NavigateBack here opens NewGroupActivity for a result, passing the current
                // filter so it can be carried across and returned; a null from take() is ignored.
                when (event.take()) {
                    ChatContactsViewModel.ChatContactsNavEvent.NavigateBack -> {
                        startActivityForResult(
                                NewGroupActivity.createIntent(requireContext(), viewModel.uiState.value?.filter),
                                NEW_GROUP_REQ
                        )
                    }
                    null -> Unit
                }.exhaustive
            }
        })
    }

    private fun observeEvents(binding: ContactPickerBinding) {
        // Observed with viewLifecycleOwner, so the observer is dropped with the view and
        // registered again on the next onViewCreated; on NavigateToNextStepForGroupCreation the
        // listener gets the selection and then the selection is reset so returning to this screen
        // starts empty.
        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            if (event === null) {
                return@Observer
            }

            when (event) {
                is ChatContactsViewModel.ChatContactsEvent.OpenPubNubConversation -> {
                    // The keyboard is hidden before leaving so it does not stay open over the next
                    // screen.
                    KeyboardUtils.hideKeyboard(binding.root)

                    // Navigate to chat detail screen
                    val detailIntent = ChatDetailActivity.DEFAULT_NAVIGATOR.createIntent(requireContext(), event.channelName)
                    // Chat detail is opened from the channel name, then the host is asked to close
                    // this screen.
                    startActivity(detailIntent)
                    (activity as? Host)?.close()
                }
                is ChatContactsViewModel.ChatContactsEvent.NewPrivateConversation -> {
                    KeyboardUtils.hideKeyboard(binding.root)

                    // Navigate to chat detail screen
                    ChatDetailActivity.DEFAULT_NAVIGATOR.start(requireContext(), event.partnerUserId, event.partnerUserName)

                    (activity as? Host)?.close()
                }
                ChatContactsViewModel.ChatContactsEvent.ConversationFailed -> {
                    showMessage(R.string.something_went_wrong, -1)
                }
                // A successful add calls onNoContacts on the host rather than close.
                ChatContactsViewModel.ChatContactsEvent.ParticipantsAdded -> {
                    (activity as? Host)?.onNoContacts()
                }
                is ChatContactsViewModel.ChatContactsEvent.AddParticipantsToConversationFailure -> {
                    // The retry action repeats the add for the same conversation id carried by the
                    // failure event.
                    showServerError({ viewModel.addParticipantsToConversation(event.conversationId) }, event.serverErrorException)
                }
                ChatContactsViewModel.ChatContactsEvent.DismissScreen -> {
                    (activity as? Host)?.close()
                }
                is ChatContactsViewModel.ChatContactsEvent.NavigateToNextStepForGroupCreation -> {
                    // Notify host of the contact selection done
                    listener?.onContactsSelected(event.selectedUserIds, event.displayableUsers)

                    // Reset selected contacts
                    viewModel.resetSelection()
                }
            }.exhaustive
        })
    }

    /**
     * The tag check stops a second bottom sheet being shown while one is already present;
     * targetRequestCode is passed as parentId so onStart can match the result back to this
     * fragment.
     */
    private fun showUserFilter() {
        val findChatUserFilter = childFragmentManager.findFragmentByTag("userFilterTag")

        if (findChatUserFilter == null) {
            UserFilterBottomSheet.newInstance(
                    viewModel.uiState.value?.filter,
                    parentId = targetRequestCode
            ).show(childFragmentManager, "userFilterTag")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filter -> {
                showUserFilter()
                true
            }
            R.id.search -> {
                // Search only opens when a view exists; the item is reported as handled either
                // way.
                binding?.let { binding ->
                    val activity = activity as? ErrorHandlingActivity

                    val toolbar = binding.filterAndSearchToolbar.toolbar
                    val etSearch = binding.filterAndSearchToolbar.searchQuery

                    filterAndSearchToolbarToolbarDelegate.openSearch(activity, toolbar, etSearch)
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStop() {
        super.onStop()

        // Disposing stops bus events while the fragment is not started; clearing the field lets
        // onStart subscribe afresh.
        disposable?.dispose()
        disposable = null
    }

    override fun onStart() {
        super.onStart()

        disposable = bus.events.subscribe { event ->

            when {
                // Only filter results tagged with this fragment's targetRequestCode apply; a sheet
                // opened with parentId 5 updates only a picker whose targetRequestCode is 5.
                event is UserFilterBottomSheet.FilterResultEvent && event.parentId == targetRequestCode -> {
                    viewModel.setFilter(event.filter)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing view (null binding) ends setup silently, while missing arguments are treated
        // as misuse.
        val bundle = arguments ?: throw IllegalStateException("Use newInstance method")
        val currentBinding = binding ?: return

        val screenMode = bundle.screenMode
        val conversationId = bundle.conversationId
        // The filter is read only when its key was written, so fragments created without a filter
        // get null.
        val initialFilter = if (bundle.containsKey("initialFilterExtra")) {
            bundle.initialFilter
        } else {
            null
        }

        viewModel = createViewModel(screenMode, conversationId, initialFilter)
        // A new animator is made for each view, bound to the same view model that holds search
        // state.
        filterAndSearchToolbarToolbarDelegate = SearchRevealAnimator(requireContext(), viewModel)

        currentBinding.run {
            contactPickerViewModel = viewModel
            lifecycleOwner = viewLifecycleOwner

            // Screen title
            (activity as? ErrorHandlingActivity)?.let { a ->
                val toolbar = filterAndSearchToolbar.toolbar
                // The title comes from the argument mode, matching the one setupToolbar restores.
                a.setToolbarAsActionBar(toolbar, titleRes = getTitleRes(bundle.screenMode))
            }
        }

        val listComponentMode = if (viewModel.screenModeValue == ContactPickerType.CONTACT) {
            ContactPickerMode.CONTACT_PICKER_MODE
        } else {
            ContactPickerMode.GROUP_CONTACT_PICKER_MODE
        }

        // The enter transition waits and is started 200 ms later by the posted runnable, whether
        // or not the child fragments have drawn by then.
        postponeEnterTransition()

        val parent = currentBinding.root

        // Start the postponed transition after a short delay
        parent.postDelayed({ startPostponedEnterTransition() }, 200)

        // Setup children fragments (ContactListFragment and GroupSelectedContactsFragment)
        setupChildFragments(listComponentMode)
        val prePartnerId = bundle.partnerId
        val preConversationId = bundle.conversationId

        // Only newGroupFromPrivateInstance sets partnerId and only newAddParticipantInstance sets
        // conversationId; a missing one reads as "". partnerId is checked first; when neither is
        // set, nothing is preselected.
        if (prePartnerId.isNotEmpty()) {
            // Autoselect preset user
            viewModel.selectParticipant(prePartnerId)
        } else if (preConversationId.isNotEmpty()) {
            // Reached only when no partner id was given and a conversation id was.
            viewModel.setGroupConversation(preConversationId)
        }

        observeEvents(currentBinding)

        observeNewGroupEvents()

        // The back button in the toolbar closes search rather than leaving the screen.
        currentBinding.filterAndSearchToolbar.backButton.setOnClickListener { setupToolbar(currentBinding) }

        // Restores an open search after the view is recreated, since the state is kept in the view
        // model.
        if (viewModel.isSearchOpen().value == true) {
            // Open search
            val activity = activity as? ErrorHandlingActivity

            val toolbar = currentBinding.filterAndSearchToolbar.toolbar
            val etSearch = currentBinding.filterAndSearchToolbar.searchQuery

            filterAndSearchToolbarToolbarDelegate.openSearch(activity, toolbar, etSearch, false)
        }
    }

    /**
     * Closes search if it's open.
     *
     * @return True if the search is open, so it was closed. Otherwise false.
     */
    fun closeSearchIfOpen(): Boolean = if (viewModel.isSearchOpen().value == true) {
        // Returns true whenever search was open, even when there is no view to update.
        val currentBinding = this.binding

        if (currentBinding != null) {
            setupToolbar(currentBinding)
        }

        true
    } else {
        false
    }

    /**
     * Returns the current [ContactsActiveFilter].
     *
     * @return Current filter.
     */
    fun getCurrentFilter(): ContactsActiveFilter? {
        // Null until the view model has published a UI state.
        return viewModel.uiState.value
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Null when the activity does not implement SelectionListener, in which case group
        // selections are not forwarded.
        listener = activity as? SelectionListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful new-group result is handled here; a cancelled one and any other
        // request code go to super.
        if (requestCode == NEW_GROUP_REQ && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A created conversation opens its chat and closes this screen; otherwise the
                // filter returned by the new group screen replaces the current one.
                val createdConversationId = NewGroupActivity.findCreatedConversationId(data)

                if (createdConversationId != null) {
                    // Open new chat
                    startActivity(ChatDetailActivity.DEFAULT_NAVIGATOR.createIntent(requireContext(), createdConversationId))
                    // Close current screen
                    (activity as? Host)?.close()
                } else {
                    // Restore returned filter
                    viewModel.setFilter(NewGroupActivity.findFinalFilter(data) as UserFilterModel?)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.user_and_place_search_filter, menu)

        // With search open the search item is hidden and the filter icon tinted dark; with it
        // closed both icons are tinted white.
        val searchOpen = viewModel.isSearchOpen().value == true

        val search = menu.findItem(R.id.search)
        if (searchOpen) {
            search.isVisible = false
        } else {
            search.icon?.tintDrawable(requireContext().getColorCompat(R.color.white))
        }

        val filter = menu.findItem(R.id.filter)
        filter.icon?.tintDrawable(requireContext().getColorCompat(if (searchOpen) R.color.icon_dark_tint else R.color.white))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<ContactPickerBinding>(inflater, R.layout.fragment_chat_contacts_page, container, false)
            .also { binding = it }
            .root

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }
}
