/*
 * Shows one page of offers of the type passed in its arguments, and wires that page's view model,
 * adapter and RecyclerView into the router. The adapter is built only once the first non-null user
 * arrives, so any offers that were already loaded are pushed into it at that point. While started,
 * the page listens on the router's bus to reload, refresh or scroll. It also posts to that bus
 * when the filter is removed or when an offer detail comes back with a result. Each failure event
 * from the view model shows a server error whose retry repeats the operation that failed.
 */
package com.lornelin.feature.home.offer.list.offer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.EmptyOffersStateBinding
import com.lornelin.OfferListBinding2
import com.lornelin.analytics.SupportTopic
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.offer.OfferPagesFragment
import com.lornelin.feature.home.offer.adapter.BaseOfferViewModel
import com.lornelin.feature.home.offer.adapter.OfferListFragmentRouter
import com.lornelin.feature.home.offer.detail.OfferDetailActivity
import com.lornelin.feature.home.offer.filter.OfferFilterBottomSheet
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.openSupportChat
import com.lornelin.util.extensions.smoothScrollToTop
import io.reactivex.disposables.Disposable

/**
 * One page of the Offers tab: the offers of one type, paged, with the filter summary on top.
 */
class OfferListFragment : RyaltoFragment() {

    /**
     * Must be set before onCreate, which writes the offer type into the router.
     */
    lateinit var viewModelFactory: OfferListViewModelFactory

    lateinit var router: OfferListFragmentRouter

    private lateinit var binding: OfferListBinding2
    private var adapter: OfferListAdapter? = null
    private var busDisposable: Disposable? = null

    companion object {
        private const val OFFER_TYPE = "offersType"
        /**
         * Lets onActivityResult tell detail-screen results from any other request, which go to
         * super.
         */
        private const val REQUEST_OFFER_DETAIL = 678

        /**
         * The type is stored as its int value and turned back with Offer.fromValue in onCreate, so
         * it survives the fragment being recreated from its arguments.
         */
        fun newInstance(offerType: Offer.OfferType): OfferListFragment =
            OfferListFragment().apply {
                arguments = Bundle().apply { putInt(OFFER_TYPE, offerType.value) }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without the arguments bundle that
        // newInstance sets.
        router.offerType = Offer.fromValue(requireArguments().getInt(OFFER_TYPE))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each page keeps its own view model, built for its offer type.
        val viewModel = ViewModelProvider(viewModelStore, viewModelFactory.createFactory(router.offerType))
            .get(OfferListViewModel::class.java)
        router.viewModel = viewModel
        binding.setOfferListViewModel(viewModel)

        binding.swipeRefresh.setColorSchemeResources(R.color.accent, R.color.accent_secondary)
        // Each listener is attached when the layout switches to its state. The retries reload from
        // the start, the general error opens support, and the empty state binds the buttons of its
        // inflated view.
        binding.stateLayout.setOnStateChangedListener { state ->
            when (state) {
                StateLayout.State.NETWORK_ERROR -> binding.stateLayout.setOnNetworkErrorTryAgainListener { viewModel.loadOffers() }
                StateLayout.State.SERVER_INTERNAL_ERROR -> binding.stateLayout.setServerInternalErrorTryAgainListener { viewModel.loadOffers() }
                StateLayout.State.GENERAL_ERROR -> binding.stateLayout.setOnGeneralErrorAskSupportListener { openSupport() }
                // getBinding returns null for a view that is not data-bound, in which case nothing
                // is bound.
                StateLayout.State.EMPTY -> binding.stateLayout.stateView?.let { DataBindingUtil.getBinding<EmptyOffersStateBinding>(it)?.let(::bindEmptyState) }
                else -> Unit
            }
        }

        viewModel.currentUser.observe(viewLifecycleOwner, Observer<User?> { user ->
            // The adapter takes the user's trust, so it is built once the user is known.
            if (user != null && this.adapter == null) {
                // The null check builds the adapter once per view. onDestroyView resets it, so a
                // recreated view builds a new one.
                val adapter = OfferListAdapter(requireContext(), user.trust, viewModel.sharedPreferencesManager, viewModel.coroutineDispatchers)
                adapter.setItemClickListener { position ->
                    adapter.getOffer(position)?.let {
                        // The result comes back to onActivityResult under REQUEST_OFFER_DETAIL.
                        startActivityForResult(OfferDetailActivity.createIntent(requireContext(), it.id), REQUEST_OFFER_DETAIL)
                    }
                }
                // The filter sheet is a child of this page and opens with the stored shift filter
                // preference.
                adapter.addListener {
                    OfferFilterBottomSheet.newInstance(viewModel.sharedPreferencesManager.shiftFilterPreference)
                        .show(childFragmentManager, OfferFilterBottomSheet::class.java.simpleName)
                }
                // Removing the filter posts ResetEvent, which every subscribed page, this one
                // included, handles in onStart's subscriber by reloading.
                adapter.removeListener { router.bus.post(OfferPagesFragment.ResetEvent()) }
                this.adapter = adapter
                router.offerListAdapter = adapter
                // Runs only after router.offerListAdapter is set, so the router can attach this
                // adapter.
                router.setupRecyclerView(binding.recyclerView)
                // Offers that arrived before the user were skipped by the offers observer because
                // the adapter was still null.
                viewModel.offers.value?.let { adapter.refresh(it) }
            }
        })

        // While the adapter is null, refresh is skipped; the user observer replays the latest list
        // later.
        viewModel.offers.observe(viewLifecycleOwner, Observer<MutableList<Offer>?> { offers ->
            if (offers != null) {
                adapter?.refresh(offers)
            }
        })

        // Each exception kind retries the operation that failed: a first load, a swipe refresh or
        // a page load.
        viewModel.viewModelEvents.observe(viewLifecycleOwner, Observer<BaseOfferViewModel.OfferListEvent?> { event ->
            when (event) {
                is BaseOfferViewModel.OfferListEvent.LoadException ->
                    showServerError(View.OnClickListener { viewModel.loadOffers() }, event.exception)
                is BaseOfferViewModel.OfferListEvent.SwipeRefreshException ->
                    showServerError(View.OnClickListener { viewModel.refreshOffers() }, event.exception)
                is BaseOfferViewModel.OfferListEvent.LoadMoreException ->
                    showServerError(View.OnClickListener { viewModel.loadMore() }, event.exception)
                else -> Unit
            }
        })

        // Called after router.viewModel has been assigned above.
        router.observeLoadingState(viewLifecycleOwner)
    }

    private fun bindEmptyState(emptyStateBinding: EmptyOffersStateBinding) {
        emptyStateBinding.mPrimaryButton.setOnClickListener { openSupport() }
        emptyStateBinding.mSecondaryButton.setOnClickListener { router.bus.post(OfferPagesFragment.ProfileClickEvent()) }
    }

    private fun openSupport() {
        // Nothing opens while the current user has not loaded.
        router.viewModel.currentUser.value?.let { openSupportChat(it, SupportTopic.OFFER_LIST_EMPTY) }
    }

    override fun onStart() {
        super.onStart()
        // Events are handled only between onStart and onStop, while this subscription is live.
        busDisposable = router.bus.events.subscribe { event ->
            when (event) {
                // A changed filter reloads every page from its first offer.
                is OfferPagesFragment.ResetEvent -> router.viewModel.loadOffers()
                // An offer moved to this page's type, e.g. an accepted open offer is upcoming now.
                is OfferPagesFragment.OfferTypeChangedEvent ->
                    if (event.changedOfferType == router.offerType) router.viewModel.refreshOffers()
                is OfferPagesFragment.ScrollEvent ->
                    if (event.isExpanded) binding.recyclerView.smoothScrollToTop()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposing here keeps onStart from adding a second subscriber when the page starts again.
        busDisposable?.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a result other than OK, falls through to super.
        if (requestCode == REQUEST_OFFER_DETAIL && resultCode == Activity.RESULT_OK) {
            // The detail screen reports which list the replied offer belongs to now.
            router.viewModel.refreshOffers()
            data?.let {
                // If the extra is missing, the event falls back to this page's own type.
                router.bus.post(OfferPagesFragment.OfferTypeChangedEvent(Offer.fromValue(it.getIntExtra("updateOffersType", router.offerType.value))))
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the scroll listeners and the adapter leaves nothing from the old view. The next
        // view builds its adapter again when the user observer fires.
        binding.recyclerView.clearOnScrollListeners()
        adapter = null
    }
}
