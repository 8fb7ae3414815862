/*
 * Shows one day's offers of a single offer type in a paged list and links a per-fragment
 * DailyOfferViewModel with an activity-scoped OfferDailyViewModel through the router. newInstance
 * packs the type, day kind and timestamp into the arguments, and onCreate reads them back before
 * the view exists. onCreateView inflates the binding, and then onViewCreated builds the view
 * model, hands it to the router and observes the user, error events and offers. The bus
 * subscription lives only between onResume and onPause. Results from the detail screen are
 * forwarded to the activity view model as an offer-changed event.
 */
package com.lornelin.feature.home.offer.daily.list.offer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.OfferListBinding
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.offer.daily.OfferDailyViewModel
import com.lornelin.feature.home.offer.daily.OfferDayType
import com.lornelin.feature.home.offer.detail.OfferDetailActivity
import com.lornelin.feature.home.offer.adapter.BaseOfferViewModel
import com.lornelin.feature.home.offer.adapter.OfferListFragmentRouter
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.analytics.SupportTopic
import com.lornelin.util.extensions.openSupportChat
import com.lornelin.util.extensions.smoothScrollToTop
import io.reactivex.functions.Consumer

class DailyOfferListFragment : RyaltoFragment() {
    /**
     * Holds the offer type, view model, adapter, bus and subscription used across the lifecycle
     * callbacks; it must be assigned before onCreate, which writes offerType into it.
     */
    lateinit var offerListFragmentRouter: OfferListFragmentRouter

    /**
     * Builds the view model factory from the offer type and day timestamp in onViewCreated.
     */
    lateinit var dailyOfferListViewModelFactoryBuilder: DailyOfferListFactoryProvider

    private lateinit var binding: OfferListBinding
    private lateinit var activityViewModel: OfferDailyViewModel

    /**
     * Placeholder values; onCreate overwrites both from the arguments.
     */
    private var dayViewType: OfferDayType = OfferDayType.TODAY
    private var dayTimestamp = 0L

    companion object {
        fun newInstance(
            offersType: Offer.OfferType,
            dayViewType: OfferDayType,
            dayTimestamp: Long
        ): DailyOfferListFragment {
            // Keys here must match those read in onCreate; the offer type travels as its int value
            // and is rebuilt with Offer.fromValue.
            return DailyOfferListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("offersType", offersType.value)
                bundle.putSerializable("dayViewType", dayViewType)
                bundle.putLong("dayTimestamp", dayTimestamp)
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment's viewModelStore, so each day page gets its own instance; the
        // factory reads the offer type that onCreate stored in the router.
        val offerListViewModel = ViewModelProvider(
            this.viewModelStore,
            dailyOfferListViewModelFactoryBuilder.createFactory(
                offerListFragmentRouter.offerType,
                dayTimestamp
            )
        ).get(DailyOfferViewModel::class.java)

        this.binding.viewModel = offerListViewModel
        // Every later callback reaches the view model through the router, so this assignment must
        // come before the observers are registered.
        this.offerListFragmentRouter.viewModel = offerListViewModel

        // Activity scope shares this instance with sibling fragments; it carries offer-changed
        // events and the selected page position.
        this.activityViewModel = ViewModelProvider(requireActivity()).get(OfferDailyViewModel::class.java)

        // The adapter and RecyclerView are set up only once a non-null user arrives.
        this.offerListFragmentRouter.viewModel.currentUser.observe(viewLifecycleOwner, UserObserver())

        // Retry handlers are attached when a state is entered: network and server errors reload
        // the first page, and a general error opens support chat.
        this.binding.stateLayout.setOnStateChangedListener { state ->
            when (state) {
                StateLayout.State.NETWORK_ERROR -> binding.stateLayout.setOnNetworkErrorTryAgainListener {
                    offerListFragmentRouter.viewModel.loadOffers()
                }

                StateLayout.State.SERVER_INTERNAL_ERROR -> binding.stateLayout.setServerInternalErrorTryAgainListener {
                    offerListFragmentRouter.viewModel.loadOffers()
                }

                StateLayout.State.GENERAL_ERROR -> binding.stateLayout.setOnGeneralErrorAskSupportListener {
                    openSupportForUser()
                }

                else -> Unit
            }
        }

        this.binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.accent,
            R.color.accent_secondary
        )

        observeViewModel()
    }

    /**
     * Does nothing while the current user value is still null.
     */
    private fun openSupportForUser() {
        offerListFragmentRouter.viewModel.currentUser.value?.let { openSupportChat(it, SupportTopic.SHIFT_LIST_EMPTY)  }
    }

    private fun observeViewModel() {
        this.offerListFragmentRouter.observeLoadingState(viewLifecycleOwner)

        // Events arrive untyped; Class.cast throws if a non-null event is not an OfferListEvent.
        // Each failure type gets a retry that repeats the same kind of request: refresh, first
        // load or load more.
        offerListFragmentRouter.viewModel.viewModelEvents.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(event: Any?) {
                event?.let {
                    BaseOfferViewModel.OfferListEvent::class.java.cast(it)?.let { e ->
                        when (e) {
                            is BaseOfferViewModel.OfferListEvent.SwipeRefreshException -> {
                                showServerError(View.OnClickListener { offerListFragmentRouter.viewModel.refreshOffers() }, e.exception)
                            }

                            is BaseOfferViewModel.OfferListEvent.LoadException -> {
                                showServerError(View.OnClickListener { offerListFragmentRouter.viewModel.loadOffers() }, e.exception)
                            }

                            is BaseOfferViewModel.OfferListEvent.LoadMoreException -> {
                                showServerError(View.OnClickListener { offerListFragmentRouter.viewModel.loadMore() }, e.exception)
                            }

                            else -> Unit
                        }
                    }
                }
            }
        })

        offerListFragmentRouter.viewModel.offers.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(offers: Any?) {
                offers?.let {
                    // Only the outer List type is checked; the element cast to Offer is unchecked.
                    val list = List::class.java.cast(it)
                    val adapter = offerListFragmentRouter.offerListAdapter
                    @Suppress("UNCHECKED_CAST")
                    adapter.refresh(list as List<Offer>)
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()

        // Stops delivery of bus events while the fragment is not in the foreground.
        offerListFragmentRouter.disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()

        // A new subscription replaces the stored disposable on every resume and pairs with the
        // dispose in onPause.
        offerListFragmentRouter.disposable = offerListFragmentRouter.bus.events.subscribe(ScrollConsumer())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 678 is the request code used when opening the detail screen. Only an OK result with data
        // is forwarded, and the offer type defaults to this page's own type when the extra is
        // absent.
        if (requestCode == 678 && resultCode == Activity.RESULT_OK) {
            data?.let {
                activityViewModel.events.setValue(
                    OfferDailyViewModel.Event.OfferChangedEvent(
                        Offer.fromValue(
                            data.getIntExtra("updateOffersType", offerListFragmentRouter.offerType.value)
                        )
                    )
                )
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Handles only OfferUpdate events. At offset 0 it refreshes at once. Otherwise it scrolls up
     * and defers the refresh until a scroll callback sees offset 0, then removes that one-shot
     * listener.
     */
    inner class ScrollConsumer : Consumer<Any> {
        override fun accept(event: Any) {
            if (event is OfferDailyViewModel.OfferUpdate) {
                val recycler = binding.recyclerView
                if (recycler.computeVerticalScrollOffset() == 0) {
                    recycler.smoothScrollToTop()
                    if (event.shouldRefresh) offerListFragmentRouter.viewModel.refreshOffers()
                } else {
                    recycler.smoothScrollToTop()
                    // Refresh only once the list has scrolled back to the top
                    recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            if (recyclerView.computeVerticalScrollOffset() == 0) {
                                if (event.shouldRefresh) offerListFragmentRouter.viewModel.refreshOffers()
                                recycler.removeOnScrollListener(this)
                            }
                        }
                    })
                }
            }
        }
    }


    /**
     * Each non-null user emission builds a fresh adapter with that user's trust value, replaces
     * the router's adapter and sets up the RecyclerView again.
     */
    inner class UserObserver : Observer<User?> {
        override fun onChanged(user: User?) {
            user?.let {
                val adapter = DailyOfferListAdapter(
                    requireContext(),
                    it.trust,
                    offerListFragmentRouter.viewModel.sharedPreferencesManager,
                    offerListFragmentRouter.viewModel.coroutineDispatchers,
                    offerListFragmentRouter.offerType,
                    dayViewType
                )
                // The click resolves the offer at that position and does nothing if getOffer
                // returns null.
                adapter.setItemClickListener { position: Int ->
                    adapter.getOffer(position)?.let { o ->
                        startActivityForResult(
                            OfferDetailActivity.createIntent(requireContext(), o.id)
                            , 678
                        )
                    }

                }
                // Switches the shared page position to 0 for OPEN and to 1 for any other type.
                adapter.setListener { offerType: Offer.OfferType ->
                    activityViewModel.pagePosition.value = if (offerType == Offer.OfferType.OPEN) 0 else 1
                }
                offerListFragmentRouter.offerListAdapter = adapter
                offerListFragmentRouter.setupRecyclerView(binding.recyclerView)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments exist only when the fragment was built through newInstance, so other creation
        // paths fail here.
        val args = this.arguments ?: throw Exception("Use newInstance method!")

        this.offerListFragmentRouter.offerType = Offer.fromValue(args.getInt("offersType"))
        // The cast throws if the argument is missing or is not an OfferDayType.
        this.dayViewType = args.getSerializable("dayViewType") as OfferDayType
        this.dayTimestamp = args.getLong("dayTimestamp")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated here so that the lateinit binding is ready before onViewCreated runs.
        val binding: OfferListBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_daily_offer_list, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears any deferred-refresh listener that ScrollConsumer left behind if the list never
        // reached the top.
        this.binding.recyclerView.clearOnScrollListeners()
    }
}
