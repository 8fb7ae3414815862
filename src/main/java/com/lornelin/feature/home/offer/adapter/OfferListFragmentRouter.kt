/*
 * Connects the offer list screen to its view model and adapter. It installs the adapter, a linear
 * layout manager and OfferDividerDecoration on the RecyclerView. It also triggers paging from
 * scroll events or from loadMoreIfNeeded, and mirrors the view model's loading states into the
 * adapter footer. viewModel and offerListAdapter are lateinit and must be assigned before
 * setupRecyclerView, observeLoadingState or loadMoreIfNeeded run. Otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.lornelin.feature.home.offer.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.locale.UserPreferences
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.feature.shared.LoadingState
import io.reactivex.disposables.Disposable

class OfferListFragmentRouter(
        val bus: EventBus,
        analyticsManager: AnalyticsTracker,
        private val sharedPreferencesManager: UserPreferences
) {

    var offerType: Offer.OfferType = Offer.OfferType.OPEN

    lateinit var viewModel: BaseOfferViewModel

    lateinit var offerListAdapter: BaseOfferListAdapter

    var disposable: Disposable? = null

    /**
     * Loads only when all three hold: the last item is visible, more offers exist and no request
     * is in flight.
     */
    fun loadMoreIfNeeded(isLastVisibleItemVisible: Boolean, hasMoreOffers: Boolean) {
        if (isLastVisibleItemVisible) {
            if (hasMoreOffers && !viewModel.requestInFlight) {
                viewModel.loadMore()
            }
        }
    }

    fun observeLoadingState(lifecycleOwner: LifecycleOwner) {
        // Null and any other state are ignored, so the footer follows only SHOW_LOADING and
        // HIDE_LOADING.
        viewModel.actions.observe(lifecycleOwner, Observer { loadingState ->
            when(loadingState) {
                null -> {}
                LoadingState.SHOW_LOADING ->  offerListAdapter.showFooter()
                LoadingState.HIDE_LOADING -> offerListAdapter.hideFooter()
                else -> {}
            }

        })
    }


    fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = offerListAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The decoration takes the RecyclerView's context, so the divider drawable and tint
        // colours come from that theme.
        recyclerView.addItemDecoration(OfferDividerDecoration(recyclerView.context))

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Downward scrolls load within 10 items of the end. For example, with 50 items
                    // a last visible position of 40 meets 40 >= 40. With fewer than 10 items the
                    // threshold is negative, so any downward scroll loads.
                    if (linearLayoutManager.findLastVisibleItemPosition() >= offerListAdapter.itemCount - 10
                            || linearLayoutManager.findLastCompletelyVisibleItemPosition() == offerListAdapter.itemCount - 1) {
                        viewModel.loadMore()
                    }
                } else {
                    // Any scroll that is not downward (dy <= 0) clears loadMoreFailed on the view
                    // model.
                    viewModel.loadMoreFailed = false
                }
            }
        })
    }
}
