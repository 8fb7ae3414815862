/*
 * Shows a paged, filterable list of places and users and turns taps on those rows into dial, map,
 * voice call, chat and profile screens. onViewCreated builds the DirectoryViewModel, the delegate
 * adapter and the recycler, then observes the view model's LiveData for list items, loading state,
 * failure events, the current user and phone book contacts. Menu items and the search toolbar are
 * driven by isSearchEmpty, the user's verified flag and phoneBookHasContacts. Filter results come
 * back over the EventBus while the fragment is resumed and are matched by fragment id. viewModel
 * is only assigned in onViewCreated, so the menu, toolbar and resume callbacks rely on running
 * after it.
 */
package com.lornelin.feature.home.directory

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.util.Pair
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortaza.typedrecyclerviewadapter.PagedTypedAdapter
import com.lornelin.DirectoryBinding
import com.lornelin.component.EventBus
import com.lornelin.component.conversation.ChatManager
import com.lornelin.profile.Place
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.ErrorHandlingActivity
import com.lornelin.feature.home.HomeFragment
import com.lornelin.feature.home.chat.detail.ChatDetailActivity
import com.lornelin.feature.home.directory.resultcount.ResultCountAdapter
import com.lornelin.feature.home.directory.place.PlaceAdapter
import com.lornelin.feature.home.directory.place.PlaceAdapter.PlaceAction
import com.lornelin.feature.home.directory.item.user.UserAdapter
import com.lornelin.feature.home.directory.item.user.UserAdapter.UserAction
import com.lornelin.feature.home.discover.induction.directory.InductionDirectoryActivity
import com.lornelin.feature.home.place.PlaceProfileActivity
import com.lornelin.feature.home.profile.others.OtherProfileActivity
import com.lornelin.feature.home.voice.VoiceCallActivity
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.decoration.BottomSpacingDecoration
import com.lornelin.feature.shared.filter.user.FilterType
import com.lornelin.feature.shared.filter.user.UserFilterBottomSheet
import com.lornelin.feature.shared.list.filtersummary.FilterSummaryAdapter
import com.lornelin.feature.shared.list.placeholder.PlaceholderAdapter
import com.lornelin.feature.shared.search.SearchRevealAnimator
import com.lornelin.rightnurse.R
import com.lornelin.util.Result
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.pixelDimension
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.makeSceneTransitionAnimationFromPairs
import com.lornelin.util.extensions.openChatbotPage
import com.lornelin.util.extensions.tintDrawable
import com.lornelin.util.resources.SpanFactory
import com.lornelin.core.networking.common.error.ServerErrorException
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tag under which the filter bottom sheet is added to the child fragment manager; showUserFilter
 * looks it up to avoid stacking a second sheet.
 */
private const val USER_FILTER_TAG = "userFilterTag"

/**
 * Fragment displaying the directory of users and places.
 */
class DirectoryFragment : HomeFragment() {

    @Inject
    lateinit var viewModelFactoryBuilder: DirectoryViewModelFactory

    @Inject
    lateinit var chatManager: ChatManager

    @Inject
    lateinit var bus: EventBus

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through a
     * safe call; clearing it in onDestroyView drops the view hierarchy.
     */
    private var binding: DirectoryBinding? = null

    /**
     * Assigned in onViewCreated, and only when binding is non-null; shouldHideToolbar,
     * onCreateOptionsMenu and onResume read it, so calling them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DirectoryViewModel

    /**
     * Created once per view and shared by openSearch (menu and initial empty-search state) and
     * closeSearch (back button and shouldHideToolbar).
     */
    private lateinit var filterAndSearchToolbarToolbarDelegate: SearchRevealAnimator

    /**
     * Holds the EventBus subscription from onResume until onPause disposes and clears it.
     */
    private var disposable: Disposable? = null

    /**
     * Conversation loads run in GlobalScope, which is not tied to this fragment, so the job is
     * kept here for onDestroyView to cancel.
     */
    private var conversationJob: Job? = null

    override fun getToolbar(): Toolbar? = binding?.filterSearchToolbar?.toolbar

    /**
     * When isSearchEmpty is true the search toolbar is closed as a side effect and true is
     * returned; a false or not yet emitted value returns false and leaves the toolbar alone.
     */
    override fun shouldHideToolbar() = if (viewModel.isSearchEmpty.value == true) {
        binding?.run { showSearchToolbar(this) }
        true
    } else {
        false
    }

    override fun refreshContent() = viewModel.refresh()

    /**
     * Visibility and tint depend on search state and the user. Example: with isSearchEmpty true,
     * search and induction_directory are hidden and filter gets the dark tint; with it false and a
     * verified user, search and filter show in white.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.discover_search_preferences, menu)
        val isSearchEmpty = viewModel.isSearchEmpty.value == true
        menu.findItem(R.id.search).run {
            if (isSearchEmpty) {
                isVisible = false
            } else {
                // A user not yet loaded counts as unverified, so search stays hidden until
                // userLiveData emits.
                isVisible = viewModel.userLiveData.value?.verified ?: false
                icon.tintDrawable(requireContext().getColorCompat(R.color.white))
            }
        }
        // Filter visibility ignores search state and depends only on the user being verified.
        menu.findItem(R.id.filter).isVisible = viewModel.userLiveData.value?.verified ?: false
        menu.findItem(R.id.induction_directory).apply {
            if (isSearchEmpty) {
                isVisible = false
            } else if (viewModel.phoneBookHasContacts.value != false) {
                isVisible = true
                icon.tintDrawable(requireContext().getColorCompat(R.color.white))
            } else {
                isVisible = false
            }
        }
        menu.findItem(R.id.filter).icon.tintDrawable(
            requireContext().getColorCompat(
                if (isSearchEmpty) R.color.icon_dark_tint
                else R.color.white
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this the host never calls onCreateOptionsMenu or onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true)
        binding = DirectoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider uses this fragment's viewModelStore, so the view model is scoped to the
        // fragment rather than to its view and is reused when the view is recreated.
        binding?.let {
            viewModel =
                viewModelFactoryBuilder
                    .newBuilder()
                    .let { viewModelFactory -> ViewModelProvider(viewModelStore, viewModelFactory) }
                    .get(DirectoryViewModel::class.java)
            // Gives the layout's data binding the view model; the lifecycle owner lets bound
            // LiveData expressions update the views.
            it.directory = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            filterAndSearchToolbarToolbarDelegate = SearchRevealAnimator(requireContext(), viewModel)
            it.refreshLayout.setColorSchemeResources(
                R.color.accent,
                R.color.accent_secondary
            )
            host?.setTitle(getString(R.string.home_directory))
            host?.attachToolbar(it.filterSearchToolbar.toolbar)
            val adapter = createAdapter()

            configureRecycler(it.recycler, adapter)

            // This stream carries failure events, which become retry snackbars; loading states
            // arrive separately on viewModel.events.
            viewModel.getEvents().observe(viewLifecycleOwner, Observer {
                it?.handleUserEvent()
            })

            viewModel.events.observe(viewLifecycleOwner, LoadingStateObserver(adapter))

            viewModel.itemsLiveData.observe(viewLifecycleOwner, ListObserver(it, adapter))

            // The menu's search and filter items depend on the verified flag, so each non-null
            // user emission rebuilds the menu.
            viewModel.userLiveData.observe(viewLifecycleOwner, Observer{it?.run {
                activity?.invalidateOptionsMenu()
            }})

            // Inside the click listener `it` is the clicked View, so the binding is kept under
            // another name first.
            val directoryBinding = it
            it.filterSearchToolbar.backButton.setOnClickListener {
                showSearchToolbar(directoryBinding)
            }

            // A view created while the search is empty opens straight into the search toolbar
            // instead of waiting for a tap on the search item.
            if (viewModel.isSearchEmpty.value == true) {
                filterAndSearchToolbarToolbarDelegate.openSearch(
                    activity as? ErrorHandlingActivity,
                    it.filterSearchToolbar.toolbar,
                    it.filterSearchToolbar.searchQuery,
                    false
                )
            }
            // The induction directory item follows phoneBookHasContacts, so each non-null value
            // rebuilds the menu.
            viewModel.phoneBookHasContacts.observe(viewLifecycleOwner, Observer {
                it?.run {
                    activity?.invalidateOptionsMenu()
                }
            })
        }
    }

    /**
     * Cancelling the job stops a pending conversation load from calling startActivity or
     * showMessage after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        conversationJob?.cancel()
        conversationJob = null
        binding = null
    }

    /**
     * Handled items return true to consume the click; anything else falls through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.search -> {
            binding?.let {
                filterAndSearchToolbarToolbarDelegate.openSearch(
                    activity as? ErrorHandlingActivity,
                    it.filterSearchToolbar.toolbar,
                    it.filterSearchToolbar.searchQuery
                )
            }
            true
        }
        R.id.filter -> {
            showUserFilter()
            true
        }
        R.id.induction_directory -> {
            openInductionDirectory()
            true
        }
        R.id.chatbot -> {
            requireActivity().openChatbotPage()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Ends the bus subscription, so filter results posted while paused are not applied.
        disposable?.dispose()
        disposable = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume creates a new subscription; onPause disposes it, so at most one is active.
        disposable = bus.events.subscribe(object : Consumer<Any> {
            override fun accept(event: Any) {
                // parentId is compared with the fragment's id, the same value passed to the bottom
                // sheet in showUserFilter, so results meant for other screens are ignored.
                if (event is UserFilterBottomSheet.FilterResultEvent && event.parentId == id) {
                    viewModel.applyFilter(event.filter)
                }
            }
        })
    }

    private fun showUserFilter() {
        // Guards against repeated taps adding a second filter sheet while one is still attached.
        if (childFragmentManager.findFragmentByTag(USER_FILTER_TAG) == null) {
            // The sheet is seeded with the current filter and the DISCOVER filter type; it replies
            // through the bus rather than a direct callback.
            UserFilterBottomSheet
                .newInstance(viewModel.filter, FilterType.DISCOVER, parentId = id)
                .show(childFragmentManager, USER_FILTER_TAG)
        }
    }

    private fun showNotVerifiedDialog() {
        val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialog)
        dialog.setTitle(R.string.new_conversation_not_verified_title)
        dialog.setMessage(R.string.new_conversation_not_verified)
        dialog.setPositiveButton(R.string.ok, null)
        dialog.create().show()
    }

    /**
     * Despite the name, this closes the search field via closeSearch, restoring the directory
     * title, and then reattaches the toolbar to the host.
     */
    private fun showSearchToolbar(binding: DirectoryBinding) {
        binding.filterSearchToolbar.run {
            filterAndSearchToolbarToolbarDelegate.closeSearch(
                activity as? ErrorHandlingActivity,
                toolbar,
                reveal,
                searchQuery,
                R.string.home_directory
            )
        }
        host?.attachToolbar(binding.filterSearchToolbar.toolbar)
    }

    private fun loadMoreIfNeeded(adapter: PagedTypedAdapter) {
        val layoutManager = binding?.recycler?.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            // Request the next page when the list is scrolled close to its end
            if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 20 || layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
                viewModel.loadMore()
            }
        }
    }

    /**
     * Each failure type shows a snackbar whose action retries the operation that failed: the first
     * load, the next page or the phone book contact check.
     */
    private fun DirectoryViewModel.DirectoryViewModelEvent.handleUserEvent() {
        when (this) {
            is DirectoryViewModel.DirectoryViewModelEvent.LoadFailed -> showSnackbarWithAction(
                action = { viewModel.load() },
                error = serverErrorException
            )
            is DirectoryViewModel.DirectoryViewModelEvent.LoadMoreFailed -> showSnackbarWithAction(
                action = { viewModel.loadMore() },
                error = serverErrorException
            )
            is DirectoryViewModel.DirectoryViewModelEvent.PhoneBookLoadFailure -> showSnackbarWithAction(
                action = { viewModel.observePhoneBookContacts() },
                error = serverErrorException
            )
        }
    }

    /**
     * Wraps the retry lambda in a click listener and passes it with the error to onServerError.
     */
    private fun showSnackbarWithAction(action: () -> Unit, error: ServerErrorException) =
        onServerError(View.OnClickListener { action() }, error)

    private fun openInductionDirectory() {
        // context?.run skips the launch when the fragment is detached, so requireContext inside
        // cannot throw.
        context?.run {
            startActivity(
                intentFor(
                    requireContext(),
                    InductionDirectoryActivity::class
                )
            )
        }
    }

    private fun handlePlaceCallback(place: Place, callbackType: PlaceAction) {
        when (callbackType) {
            // Selecting a place dials its number; a null number does nothing, as callNumber
            // returns early.
            PlaceAction.PlaceSelect -> callNumber(place.phoneNumber.phoneNumber)
            PlaceAction.PlaceContact -> {
                // Example: latitude 51.5, longitude -0.1 and address "Main St" give
                // geo:0,0?q=51.5,-0.1(Main St), a map search at those coordinates labelled with
                // the address, which is concatenated as it is.
                val gmmIntentUri = Uri.parse(
                    "geo:0,0?q=" + place.latitude + "," + place.longitude + "(" + place.address + ")"
                )
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        gmmIntentUri
                    )
                )
            }
        }
    }

    private fun handleUserCallback(user: BaseUser, callbackType: UserAction) {
        when (callbackType) {
            UserAction.UserSelect -> {
                // The call is tracked in analytics before the voice call screen opens for the
                // user.
                viewModel.analyticsManager.trackDiscoveryProfileCall()
                startActivity(VoiceCallActivity.createIntent(requireContext(), user))
            }
            UserAction.UserContact -> {
                viewModel.analyticsManager.trackDiscoveryProfileChat()
                // For a user with no conversation held here, the conversation is loaded on the io
                // dispatcher and opened by its id, rather than starting a chat by user id.
                if (chatManager.mustFetchConversationWith(user.id)) conversationJob = GlobalScope.launch(Dispatchers.Main) {
                    val newConversation = withContext(viewModel.dispatchers.networkIO) {
                        chatManager.loadConversation(user.id)
                    }
                    // On success the chat opens by the loaded conversation's id; any error shows
                    // only a generic message.
                    when (newConversation) {
                        is Result.Success -> startActivity(ChatDetailActivity.DEFAULT_NAVIGATOR.createIntent(requireContext(), newConversation.data.id))
                        is Result.Error -> showMessage(R.string.something_went_wrong, 0)
                    }
                } else {
                    // Only an explicit false blocks the chat; a user not yet loaded is let through
                    // to the chat screen.
                    if (viewModel.userLiveData.value?.verified == false) {
                        showNotVerifiedDialog()
                    } else {
                        ChatDetailActivity.DEFAULT_NAVIGATOR.start(requireContext(), user.id, user.name)
                    }
                }
            }
        }
    }

    /**
     * Returns null without acting for a null number. The resolveActivity check keeps startActivity
     * from throwing when no app can handle ACTION_DIAL and shows a message instead.
     */
    private fun callNumber(phoneNumber: String?) = phoneNumber?.run {
        val callIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }
        if (callIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(callIntent)
        } else {
            showMessage(R.string.discovery_induction_directory_no_application_for_call, -1)
        }
    }

    /**
     * The adapter picks a delegate per item type: empty-state placeholder, result count, place
     * rows, user rows and filter summary, whose action clears the filter by applying null.
     */
    private fun createAdapter(): PagedTypedAdapter {
        val spanFactory = SpanFactory(requireContext())
        return PagedTypedAdapter().apply {
            addDelegates(
                PlaceholderAdapter(R.layout.item_search_results_empty_state),
                ResultCountAdapter(viewModel.stringProvider),
                PlaceAdapter(
                    spanFactory,
                    placeCallback = ::handlePlaceCallback,
                    openCallback = ::openPlaceProfile
                ),
                UserAdapter(
                    viewModel.stringProvider,
                    spanFactory,
                    userCallback = ::handleUserCallback,
                    openCallback = ::openUserProfile
                ),
                FilterSummaryAdapter {
                    viewModel.applyFilter(null)
                }
            )
        }
    }

    private fun configureRecycler(recyclerView: RecyclerView, adapter: PagedTypedAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // Adds bottom spacing of content_padding to rows, using the adapter to skip the
        // result-count row.
        recyclerView.addItemDecoration(
            ContentSpacingDecoration(
                requireContext().pixelDimension(R.dimen.content_padding),
                this,
                adapter
            )
        )
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can request the next page; any other scroll, including dy
                // == 0, clears the load-more failure flag so paging can be tried again.
                if (dy > 0) loadMoreIfNeeded(adapter) else viewModel.setLoadMoreFailed(false)
            }
        })
    }

    /**
     * The view and name pairs from the row become shared-element transitions into the place
     * profile, opened by place id.
     */
    private fun openPlaceProfile(place: Place, views: List<Pair<View, String>>) =
        startActivity(
            PlaceProfileActivity.createIntent(requireContext(), place.id),
            makeSceneTransitionAnimationFromPairs(views.toMutableList())
        )

    /**
     * As with places, but the whole User is passed to the profile intent rather than an id.
     */
    private fun openUserProfile(user: User, views: List<Pair<View, String>>) =
        startActivity(
            OtherProfileActivity.createIntentForUser(requireContext(), user),
            makeSceneTransitionAnimationFromPairs(views.toMutableList())
        )

    /**
     * Replaces the adapter's items on each non-null emission while keeping the list's scroll
     * position. The layout manager state is saved before setItems and restored 100 ms later, after
     * the new items have been laid out; emissions are cast to List<*>.
     */
    class ListObserver<T>(val binding: DirectoryBinding, private val adapter: PagedTypedAdapter) :
        Observer<T> {
        override fun onChanged(items: T) {
            items?.run {
                // Save the scroll state before the items are replaced
                val scrollState = binding.recycler.layoutManager?.onSaveInstanceState()
                adapter.setItems(items as List<*>)
                // Restore the scroll state after a short delay
                binding.recycler.postDelayed(RestoreScrollRunnable(scrollState, this@ListObserver), 100)
            }
        }
    }

    /**
     * Holds the observer rather than the recycler so it reads the binding when it runs, restoring
     * the saved layout manager state if a layout manager is set.
     */
    class RestoreScrollRunnable<T>(private val parcelable: Parcelable?, private val listObserver: ListObserver<T>) : Runnable {
        override fun run() {
            listObserver.binding.recycler.layoutManager?.onRestoreInstanceState(parcelable)
        }
    }

    /**
     * Maps each non-null LoadingState to the adapter's loading row: SHOW_LOADING adds it and
     * HIDE_LOADING removes it; values of another type fail the cast.
     */
    class LoadingStateObserver<T>(private val adapter: PagedTypedAdapter) : Observer<T> {
        override fun onChanged(loadingState: T) {
            loadingState?.run {
                when (loadingState as LoadingState) {
                    LoadingState.SHOW_LOADING -> adapter.showLoading()
                    LoadingState.HIDE_LOADING -> adapter.hideLoading()
                }
            }
        }
    }

    /**
     * Bottom spacing whose last-item test also consults the result-count layout, letting view
     * types be compared with layout ids.
     */
    class ContentSpacingDecoration(spacing: Int,
                                   fragment: DirectoryFragment,
                                   adapter: PagedTypedAdapter) : BottomSpacingDecoration(spacing) {
        /**
         * The base check must pass and the adapter's view type at position itemCount must not be
         * item_result_count for the row to count as not last.
         */
        override fun isNotLastItem(
                itemCount: Int,
                parent: RecyclerView
            ) =
            super.isNotLastItem(itemCount, parent)
                    && parent.adapter?.getItemViewType(itemCount) != R.layout.item_result_count
    }
}
