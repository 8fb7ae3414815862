/*
 * Shows contractors as a horizontally scrolling list of cards, turns card actions (chat, favorite,
 * offer, call, open profile) into navigation or view-model calls, and swaps in empty-state and
 * network-error views. The binding is inflated in onCreateView, and the DiscoverViewModel is
 * created in onViewCreated, so anything that reads viewModel must run after that. The state layout
 * listener binds a ProfileViewModel into the empty state and copies its layout state back into the
 * discover view model. Each state change also rebuilds the options menu, whose search item depends
 * on whether the current user is verified.
 */
package com.lornelin.feature.home.discover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.DiscoverBinding
import com.lornelin.DiscoverValidateEmptyStateBinding
import com.lornelin.NetworkErrorStateBinding
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.feature.home.HomeFragment
import com.lornelin.feature.home.chat.detail.ChatDetailActivity
import com.lornelin.feature.home.discover.bankadmin.favorites.FavoritesActivity
import com.lornelin.feature.home.discover.bankadmin.search.SearchPreferencesActivity
import com.lornelin.feature.home.discover.card.DiscoverCardView.DiscoverCardCallbacks
import com.lornelin.feature.home.offer.create.CreateShiftOfferActivity
import com.lornelin.feature.home.profile.others.OtherProfileActivity
import com.lornelin.feature.home.settings.performShare
import com.lornelin.feature.home.voice.VoiceCallActivity
import com.lornelin.feature.shared.Result
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.Result as Outcome
import com.lornelin.util.extensions.makeSceneTransitionAnimationFromPairs
import com.lornelin.util.extensions.smoothScrollToTop
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscoverFragment : HomeFragment() {

    companion object {
        /**
         * Both onOffer and onActivityResult read this constant, so the request code and its match
         * always stay the same.
         */
        private const val REQUEST_SHIFT_OFFER = 53
    }

    /**
     * Used here only for screen tracking; card-level analytics go through
     * viewModel.analyticsManager instead.
     */
    @Inject lateinit var analyticsManager: AnalyticsTracker
    /**
     * Read by ContractorActionListener.onMessage to decide whether a conversation must be loaded
     * before the chat opens.
     */
    @Inject lateinit var chatManager: ChatManager
    /**
     * Handed to performShare when the empty-state view model emits Refresh.
     */
    @Inject lateinit var coroutineDispatchers: DispatcherProvider

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Builds the factory for the empty-state ProfileViewModel from the current user and a
     * description string.
     */
    @Inject lateinit var discoverEmptyStateViewModelFactoryBuilder: ContractorViewModelFactory

    /**
     * Set in onCreateView and viewModel in onViewCreated; onCreateOptionsMenu checks isInitialized
     * because the menu can be built before onViewCreated runs.
     */
    lateinit var binding: DiscoverBinding
    lateinit var viewModel: DiscoverViewModel

    /**
     * Holds the scroll state seen on the previous onScrolled call, so swipe analytics fire once
     * when dragging starts rather than on every scroll callback.
     */
    private var lastScrollState: Int = 0
    /**
     * Cached by findCenteredChild; 0 means the value has not been read yet.
     */
    private var quarterWidth: Int = 0
    private var threeQuarterWidth: Int = 0

    /**
     * Receives card callbacks and reaches into the fragment's injected managers and viewModel, so
     * it must be created after viewModel is assigned, as onViewCreated does.
     */
    class ContractorActionListener(private val context: Context, private val fragment: DiscoverFragment, adapter: DiscoverAdapter)
        : DiscoverCardCallbacks {
        override fun onMessage(contractor: DetailedUser) {
            fragment.viewModel.analyticsManager.trackDiscoveryProfileChat()

            // No conversation held here: it is loaded on the network dispatcher first, and the
            // chat opens by conversation id. Failure shows a generic message.
            if (fragment.chatManager.mustFetchConversationWith(contractor.id)) {
                // The conversation loads on the network dispatcher, and the result is handled back
                // on the main thread, where starting an activity or showing a message is allowed.
                GlobalScope.launch(Dispatchers.Main) {
                    val conversationResult = withContext(fragment.viewModel.dispatchers.networkIO) {
                        fragment.chatManager.loadConversation(contractor.id)
                    }
                    // The load can finish after the fragment has left its activity, so the result
                    // is dropped rather than used on a detached fragment.
                    if (!fragment.isAdded) return@launch

                    when (conversationResult) {
                        is Outcome.Error -> {
                            fragment.showMessage(R.string.something_went_wrong, 0)
                        }
                        is Outcome.Success -> {
                            fragment.startActivity(ChatDetailActivity.DEFAULT_NAVIGATOR.createIntent(context, conversationResult.data.id))
                        }
                    }.exhaustive
                }
            } else {
                // When no fetch is needed the chat opens by contractor id and name, but a current
                // user who is known and unverified gets a dialog instead; a null user is let
                // through.
                val user = fragment.viewModel.user
                if (user != null && !user.verified) {
                    fragment.showNotVerifiedDialog()
                } else {
                    ChatDetailActivity.DEFAULT_NAVIGATOR.start(context, contractor.id, contractor.name)
                }
            }
        }

        override fun onFavorite(contractor: DetailedUser) {
            fragment.viewModel.toggleFavorite(contractor)
        }

        override fun onOffer(contractor: DetailedUser) {
            // Started through the fragment so the result returns to this fragment's
            // onActivityResult under REQUEST_SHIFT_OFFER.
            fragment.startActivityForResult(CreateShiftOfferActivity.createIntent(context, contractor, null),
                REQUEST_SHIFT_OFFER)
        }

        override fun onCall(contractor: DetailedUser) {
            fragment.viewModel.analyticsManager.trackDiscoveryProfileCall()
            // Launched from the context without a request code, so no result comes back for calls.
            context.startActivity(VoiceCallActivity.createIntent(context, contractor))
        }

        override fun onOpenContractor(
            contractor: DetailedUser,
            avatar: View,
            favorite: View,
            title: View,
            subtitle: View,
            buttons: View,
            background: View
        ) {
            // Five shared elements are paired with transition names from string resources; the
            // background view is received but not added to the list.
            val transitions: MutableList<androidx.core.util.Pair<View, String>> = ArrayList()
            transitions.add(Pair.create(avatar, fragment.getString(R.string.transition_name_avatar)))
            transitions.add(Pair.create(favorite, fragment.getString(R.string.transition_name_favorite)))
            transitions.add(Pair.create(title, fragment.getString(R.string.transition_name_title)))
            transitions.add(Pair.create(subtitle, fragment.getString(R.string.transition_name_subtitle)))
            transitions.add(Pair.create(buttons, fragment.getString(R.string.transition_name_buttons)))
            fragment.startActivity(OtherProfileActivity.createIntentForUser(context, contractor),
                fragment.makeSceneTransitionAnimationFromPairs(transitions)
            )
        }
    }

    /**
     * Returns the first laid-out child whose left edge plus half a child width falls inside the
     * middle half of the list. For example, with quarterWidth 270 the range is 271 to 809, so a
     * child at left 200 with half width 300 gives 500 and is returned. Returns null when no child
     * qualifies.
     */
    private fun findCenteredChild(): View? {
        // The widths are read once and cached; a recycler reporting 0 is re-read on every call.
        if (quarterWidth == 0) {
            quarterWidth = binding.discoverRecycler.quarterWidth
            threeQuarterWidth = quarterWidth * 3
        }

        for (i in 0 until binding.discoverRecycler.childCount) {
            val child = binding.discoverRecycler.getChildAt(i)
            val childWidthPos = child.left + binding.discoverRecycler.childHalfWidth

            // Is the recyclerView child in the center of the RecyclerView?
            if ((quarterWidth + 1 <= childWidthPos) and (threeQuarterWidth - 1 >= childWidthPos))
                return child
        }
        return null
    }

    private fun showNotVerifiedDialog() {
        // Does nothing when the fragment has no context, for example when it is detached.
        context?.let {
            val builder = AlertDialog.Builder(it, R.style.AlertDialog)
            builder.setTitle(R.string.new_conversation_not_verified_title)
            builder.setMessage(R.string.new_conversation_not_verified)
            builder.setPositiveButton(R.string.ok, null)
            builder.create().show()
        }
    }

    /**
     * Both menu items return true, consuming the click, even when there is no context to start the
     * activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.discover_search -> {
                context?.let {
                    startActivity(SearchPreferencesActivity.createIntent(it))
                }
                true
            }
            R.id.discover_favorites -> {
                context?.let {
                    startActivity(FavoritesActivity.createIntent(it))
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, which includes right after onViewCreated has already asked for a
        // refresh.
        viewModel.loadInitial()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        host?.setTitle(getString(R.string.home_directory))

        // Scoped to the fragment's own store, so the same view model instance survives view
        // recreation while the fragment lives.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(DiscoverViewModel::class.java)
        binding.viewModel = viewModel

        // Runs on every state change; only EMPTY and NETWORK_ERROR bind their state views, and
        // every change ends by rebuilding the options menu.
        binding.stateLayout.setOnStateChangedListener { state ->
            when (state) {
                StateLayout.State.EMPTY -> {
                    binding.stateLayout.stateView?.let { stateView ->
                        val stateBinding = DiscoverValidateEmptyStateBinding.bind(stateView)
                        viewModel.user?.let { user ->
                            val profileViewModel = stateBinding.viewModel ?: run {
                                val factory = discoverEmptyStateViewModelFactoryBuilder.createBuilder(user, getString(R.string.discover_validate_email_description))
                                ViewModelProvider(viewModelStore, factory).get(ProfileViewModel::class.java).also {
                                    stateBinding.viewModel = it
                                }
                            }

                            // Old observers are removed first, so repeated EMPTY transitions do
                            // not stack observers that would each handle every event.
                            profileViewModel?.events?.removeObservers(viewLifecycleOwner)
                            profileViewModel?.layoutState?.removeObservers(viewLifecycleOwner)
                            profileViewModel?.events?.observe(viewLifecycleOwner) { event ->
                                when (event) {
                                    // Verified and NotVerified each put a different layout into
                                    // the stub and bind profileViewModel to it. Once the stub is
                                    // inflated, the proxy's viewStub becomes null, so the safe
                                    // calls leave the first inflated layout in place for any later
                                    // event.
                                    ProfileViewModel.ProfileEvent.Verified -> {
                                        stateBinding.discoverValidateStub.viewStub?.layoutResource =
                                            R.layout.view_discover_validate_no_result_state
                                        stateBinding.discoverValidateStub.viewStub?.inflate()
                                        // data binding variable id
                                        stateBinding.discoverValidateStub.binding?.setVariable(15, profileViewModel)
                                    }
                                    ProfileViewModel.ProfileEvent.NotVerified -> {
                                        stateBinding.discoverValidateStub.viewStub?.layoutResource =
                                            R.layout.view_discover_validate_email_state
                                        stateBinding.discoverValidateStub.viewStub?.inflate()
                                        stateBinding.discoverValidateStub.binding?.setVariable(15, profileViewModel)
                                    }
                                    // This layout is inflated with no view model bound.
                                    ProfileViewModel.ProfileEvent.PendingVerification -> {
                                        stateBinding.discoverValidateStub.viewStub?.layoutResource =
                                            R.layout.view_discover_validate_profile_state
                                        stateBinding.discoverValidateStub.viewStub?.inflate()
                                    }
                                    is ProfileViewModel.ProfileEvent.UserUpdated -> {
                                        // The updated bank admin is saved before the silent
                                        // refresh, so the reload sees the new profile.
                                        viewModel.saveBankAdmin(event.bankAdmin)
                                        viewModel.refresh(showLoading = false)
                                    }
                                    ProfileViewModel.ProfileEvent.Refresh -> {
                                        performShare(context, user.email, BaseUser.UserType.BANK_ADMIN, coroutineDispatchers)
                                    }
                                    is ProfileViewModel.ProfileEvent.SnackbarMessage -> {
                                        showMessage(event.message, 0)
                                    }
                                    is ProfileViewModel.ProfileEvent.Error -> {
                                        onServerError(serverErrorException = event.serverErrorException)
                                    }
                                }
                            }
                            // The empty-state view model drives the shared layout by writing its
                            // state into the discover view model; null states are ignored.
                            profileViewModel?.layoutState?.observe(viewLifecycleOwner) { emptyStateSate ->
                                emptyStateSate?.let {
                                    viewModel.stateLiveData.set(it)
                                }
                            }
                        }
                    }
                }
                StateLayout.State.NETWORK_ERROR -> {
                    binding.stateLayout.stateView?.let { stateView: View ->
                        NetworkErrorStateBinding.bind(stateView).retryButton.setOnClickListener {
                            viewModel.refresh(showLoading = false)
                        }
                    }
                }
                else -> Unit
            }

            // Rebuilding the menu re-runs onCreateOptionsMenu, so the search item's visibility
            // follows the latest user state; the guard skips this when detached.
            if (isAdded) {
                activity?.invalidateOptionsMenu()
            }
        }

        // When contractors are already loaded, the animation is turned off and the refresh is
        // silent, so the existing cards are not replaced by a loading view.
        if (viewModel.discoverRepository.isHasDiscoveredContractors) {
            binding.stateLayout.isAnimationEnabled = false
            viewModel.refresh(showLoading = false)
        } else {
            viewModel.refresh(showLoading = true)
        }
        // Only errors are handled; the retry action reloads with the loading indicator shown.
        viewModel.errorEvents.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result.Error -> onServerError(View.OnClickListener { viewModel.refresh(showLoading = true) }, result.exception.toServerErrorException())
                else -> Unit
            }
        })
        viewModel.messageEvents.observe(viewLifecycleOwner, Observer { resource ->
            resource?.run { showMessage(this, -1) }
        })

        val adapter = viewModel.contractorsAdapter

        lastScrollState = 0

        binding.discoverRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A swipe counts only on the callback where the state has just changed to dragging
                // and a centered card exists with a valid adapter position.
                if (lastScrollState != recyclerView.scrollState) {
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val centeredChild = findCenteredChild()
                        if (centeredChild != null && recyclerView.getChildAdapterPosition(centeredChild) != RecyclerView.NO_POSITION) {
                            viewModel.analyticsManager.trackDiscoveryProfileSwipe()
                        }
                    }
                }

                lastScrollState = recyclerView.scrollState
            }
        })

        analyticsManager.trackScreenDiscovery()

        // Card callbacks are attached only when a context is available.
        context?.run {
            adapter.setCallbacks(ContractorActionListener(this, this@DiscoverFragment, adapter))
        }
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    /**
     * The list scrolls horizontally, so offset 0 means the first card is showing. Otherwise the
     * list scrolls back, and a one-time listener refreshes once the offset reaches 0 and then
     * removes itself, so the refresh happens once.
     */
    override fun refreshContent() {
        if (binding.discoverRecycler.computeHorizontalScrollOffset() == 0) {
            // at the top already so reload
            viewModel.refresh(showLoading = true)
        } else {
            // needs to scroll
            binding.discoverRecycler.smoothScrollToTop()

            binding.discoverRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (recyclerView.computeHorizontalScrollOffset() == 0) {
                        viewModel.refresh(showLoading = true)
                        binding.discoverRecycler.removeOnScrollListener(this)
                    }
                }
            })
        }
    }

    /**
     * Only RESULT_OK from the offer screen shows a message; a cancelled offer is silent, and other
     * request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_SHIFT_OFFER -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        showMessage(R.string.shift_offer_sent, 0)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.discover, menu)

        // Search is shown only when viewModel is initialized and its user is present and verified;
        // an uninitialized view model or a null user hides it.
        menu.findItem(R.id.discover_search).isVisible = (if (::viewModel.isInitialized) viewModel.user?.verified else null) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Declared before the view is returned so the host calls onCreateOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true)
        // The view is not attached to the container here because the fragment manager adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
