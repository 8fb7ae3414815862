/*
 * Shows a paged, pull-to-refresh list of shifts for one shift state, either as a normal tab or as
 * a filter result. onCreate reads the arguments packed by newInstance. onViewCreated builds the
 * view model, wires the RecyclerView's paging and the StateLayout's error and empty views, then
 * observes view-model events. Between onStart and onStop the fragment listens on the event bus for
 * page-selected events aimed at its own state, scrolls to the top and may refresh. A shift detail
 * screen that returns RESULT_OK makes it broadcast a state change to UNFILLED.
 */
package com.lornelin.feature.home.shift.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.NetworkErrorStateBinding
import com.lornelin.ShiftListBinding
import com.lornelin.ShiftsEmptyStateBinding
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.analytics.SupportTopic
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.discover.bankadmin.search.SearchPreferencesActivity
import com.lornelin.feature.home.shift.detail.ShiftDetailActivity
import com.lornelin.feature.home.shift.list.filter.ShiftListFilterViewModel
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.decoration.ColorDividerDecoration
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.openSupportChat
import com.lornelin.util.extensions.smoothScrollToTop
import com.lornelin.util.resources.DrawableProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ShiftListFragment : RyaltoFragment() {

    companion object {
        /**
         * Request code for the shift detail screen, matched again in onActivityResult.
         */
        private const val REQUEST_REFRESH = 540

        /**
         * onCreate throws when arguments are missing, so instances must come from here; the bundle
         * keys must match the ones read in onCreate.
         */
        fun newInstance(
            shiftState: Shift.ShiftState,
            isFilterResult: Boolean = false,
            subHeader: ShiftListFilterViewModel.ShiftFilterPart? = null
        ) = ShiftListFragment().apply {
            arguments = Bundle().apply {
                // The state is stored as its int value and turned back into a ShiftState with
                // Shift.fromValue in onCreate.
                putInt("shiftState", shiftState.value)
                putBoolean("fragmentFilterResult", isFilterResult)
                putParcelable("subHeaderIfFilterResult", subHeader)
            }
        }
    }

    @Inject
    lateinit var viewModelFactoryBuilder: ShiftItemFactoryProvider

    @Inject
    lateinit var bus: EventBus

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Assigned in onCreateView, so any code touching it must run after the view exists.
     */
    private lateinit var binding: ShiftListBinding
    /**
     * Assigned in onViewCreated; handleShiftUpdate, updateEmptyState and openSupportChat all read
     * it.
     */
    private lateinit var viewModel: ShiftListViewModel

    private lateinit var shiftState: Shift.ShiftState
    private var isFilterResult: Boolean = false
    private var subHeader: ShiftListFilterViewModel.ShiftFilterPart? = null

    /**
     * Emptied in onStop, disposed in onDestroy and replaced in onCreate.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Refreshes only for selections the user made, and never while a load-more page is still
     * loading.
     */
    private fun handleShiftUpdate(shiftUpdateEvent: ShiftPagesFragment.PageSelectedEvent) {
        if (shiftUpdateEvent.isUserSelected && !viewModel.loadingMore) {
            viewModel.refresh()
        }
    }

    /**
     * In filter-result mode the no-result texts and image are shown and both help and search are
     * hidden; otherwise search appears only for a verified user.
     */
    private fun updateEmptyState(emptyStateBinding: ShiftsEmptyStateBinding) {
        with(emptyStateBinding) {
            shiftText.setText(if (isFilterResult) R.string.shifts_no_search_result else R.string.shifts_your_shifts)
            shiftTitle.setText(if (isFilterResult) R.string.shifts_filter_result_empty_description else R.string.shifts_empty_description_unverified)
            placeholderImage.isVisible = !isFilterResult
            placeholderNoResultImage.isVisible = isFilterResult
            helpButton.isVisible = !isFilterResult

            if (isFilterResult) {
                searchButton.isVisible = false
            } else {
                // The user is read when the empty state appears; a null user hides the search
                // button.
                val user = viewModel.user.value

                if (user != null && user.isVerified) {
                    searchButton.isVisible = true
                    val ctx = context
                    if (ctx != null) {
                        searchButton.setOnClickListener {
                            startActivity(SearchPreferencesActivity.createIntent(ctx))
                        }
                    }
                } else {
                    searchButton.isVisible = false
                }
            }

            helpButton.setOnClickListener {
                openSupportChat()
            }
        }
    }

    private fun openSupportChat() {
        // Does nothing while the view model has no user yet.
        viewModel.user.value?.let { openSupportChat(it, SupportTopic.SHIFT_LIST_EMPTY) }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onStop() {
        super.onStop()
        // clear, unlike dispose, keeps the container usable, so onStart can subscribe again after
        // the fragment restarts.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        disposables.add(
            bus.events.subscribe { event ->
                when (event) {
                    is ShiftPagesFragment.PageSelectedEvent -> {
                        // Every list fragment gets the same event; only the one whose state
                        // matches reacts.
                        if (event.shiftState == shiftState) {
                            // An offset of 0 means the list is already at the top, so it can
                            // refresh at once.
                            if (binding.mRecyclerView.computeVerticalScrollOffset() == 0) {
                                handleShiftUpdate(event)
                            } else {
                                binding.mRecyclerView.smoothScrollToTop()
                                // Refresh only once the list has reached the top
                                binding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                        if (recyclerView.computeVerticalScrollOffset() == 0) {
                                            handleShiftUpdate(event)
                                            // The listener removes itself the first time the top
                                            // is reached, so each event refreshes at most once.
                                            binding.mRecyclerView.removeOnScrollListener(this)
                                        }
                                    }
                                })
                            }
                        }
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // subHeader is null unless the fragment was created as a filter result.
        val factory = viewModelFactoryBuilder.createFactory(
            shiftState,
            isFilterResult,
            ShiftListFilterViewModel.buildSummary(
                DrawableProvider(requireContext()),
                subHeader
            )
        )

        // The fragment's own viewModelStore keeps the same view model across view recreation, and
        // the factory is used only when none is stored yet.
        viewModel = ViewModelProvider(viewModelStore, factory).get(ShiftListViewModel::class.java)
        binding.viewModel = viewModel

        binding.mRecyclerView.let { recyclerView ->
            val adapter = viewModel.adapter

            // The paging listener reads the list's current adapter, which Idle sets once the
            // user has loaded.
            run {
                // Starting adapter, which the Idle event may later replace.
                binding.mRecyclerView.adapter = adapter

                // Load the next page when the user scrolls close to the end of the list
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // The adapter is read from the list on each scroll, not captured, so a
                        // replacement set by Idle is picked up.
                        val adapter = recyclerView.adapter ?: return
                        if (dy > 0) {
                            // This cast relies on the LinearLayoutManager set below.
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

                            // With 50 items this loads more once the last fully visible position
                            // reaches 40, or when position 49 is even partly visible; it fires on
                            // every downward scroll that meets the test.
                            if (lastVisibleItem >= adapter.itemCount - 10 || layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                                viewModel.loadMore()
                            }
                        } else {
                            // Any scroll with dy of zero or less, even a zero-distance callback,
                            // clears the view model's loadMoreFailed flag.
                            viewModel.loadMoreFailed = false
                        }
                    }
                })
            }

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.setHasFixedSize(true)
            recyclerView.addItemDecoration(ColorDividerDecoration(recyclerView.context, isFilterResult))
        }

        binding.mSwipeRefresh.setColorSchemeResources(
            R.color.accent, R.color.accent_secondary
        )

        // Starts the first load; the retry button and LoadException reuse this same call.
        viewModel.loadShifts()

        // Runs on each state change, so listeners are attached to whichever state view is
        // currently shown.
        binding.mStateLayout.setOnStateChangedListener { state ->
            when (state) {
                StateLayout.State.NETWORK_ERROR -> binding.mStateLayout.stateView?.let { stateView ->
                    val networkStateBinding = DataBindingUtil.getBinding<NetworkErrorStateBinding>(stateView) ?: NetworkErrorStateBinding.bind(stateView)
                    networkStateBinding.retryButton.setOnClickListener {
                        viewModel.loadShifts()
                    }
                }
                StateLayout.State.GENERAL_ERROR -> {
                    binding.mStateLayout.setOnGeneralErrorAskSupportListener(::openSupportChat)
                }
                StateLayout.State.EMPTY -> {
                    binding.mStateLayout.stateView?.let { stateView ->
                        val emptyState = DataBindingUtil.getBinding<ShiftsEmptyStateBinding>(stateView) ?: ShiftsEmptyStateBinding.bind(stateView)

                        // The empty view is set up each time the empty state appears, so it
                        // reflects the current user and mode.
                        updateEmptyState(emptyState)
                    }
                }
                else -> Unit
            }
        }

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed,
        // though the view model may live longer.
        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                // Each error event's retry repeats the call that failed: first load, next page or
                // swipe refresh.
                null -> Unit
                is ShiftListViewModel.ShiftListEvent.LoadException ->
                    showServerError(
                        View.OnClickListener { viewModel.loadShifts() },
                        event.serverErrorException
                    )
                is ShiftListViewModel.ShiftListEvent.LoadMoreException ->
                    showServerError(
                        View.OnClickListener { viewModel.loadMore() },
                        event.serverErrorException
                    )
                is ShiftListViewModel.ShiftListEvent.SwipeRefreshException ->
                    showServerError(
                        View.OnClickListener { viewModel.refresh() },
                        event.serverErrorException
                    )
                is ShiftListViewModel.ShiftListEvent.AdapterItemClicked -> {
                    // Opened for a result so that a successful change in the detail screen can be
                    // acted on in onActivityResult.
                    startActivityForResult(
                        ShiftDetailActivity.createIntent(requireContext(), event.item.id, true),
                        REQUEST_REFRESH
                    )
                }
                ShiftListViewModel.ShiftListEvent.Idle -> {
                    // Idle puts the view model's current adapter back on the list.
                    binding.mRecyclerView.adapter = viewModel.adapter
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_REFRESH -> {
                if (resultCode == Activity.RESULT_OK) {
                    // post queues the bus event on the view's message queue, so it is sent only
                    // after onActivityResult has returned.
                    binding.root.post {
                        // The same UNFILLED state is broadcast whatever this fragment's own shift
                        // state is.
                        bus.post(ShiftPagesFragment.ShiftStateChangedEvent(Shift.ShiftState.UNFILLED))
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A disposed CompositeDisposable disposes anything added later, so every onCreate gets a
        // new one.
        disposables = CompositeDisposable()

        // Fails fast when the fragment was not made through newInstance.
        val args = arguments ?: throw Exception("Use newInstance method!")
        subHeader = args.getParcelable("subHeaderIfFilterResult")
        shiftState = Shift.fromValue(args.getInt("shiftState"))
        isFilterResult = args.getBoolean("fragmentFilterResult")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shift_list, container, false)
        return binding.root
    }
}
