/*
 * Loads offers of one type for the single day given by dayTimestamp by supplying
 * BaseOfferViewModel with three request builders and three result handlers. The initial and
 * refresh requests fetch by date, and load-more pages onward from the number of offers already
 * held. Every handler sets loadMorePending from whether the page came back full, so a short page
 * ends paging. Each request reads shiftFilterPreference when it is built, so a changed filter
 * applies to the next call.
 */
package com.lornelin.feature.home.offer.daily.list.offer

import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.locale.UserPreferences
import com.lornelin.di.factory.profile.OfferListRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.feature.home.offer.adapter.BaseOfferViewModel
import com.lornelin.feature.shared.StateLayout
import io.reactivex.Single

class DailyOfferViewModel(
    offerListType: Offer.OfferType,
    private val dayTimestamp: Long,
    userRepository: CurrentUserRouter,
    offerRepository: OfferListRepository,
    schedulers: RxSchedulers,
    coroutineDispatchers: DispatcherProvider,
    sharedPreferencesManager: UserPreferences
) : BaseOfferViewModel(
    offerListType,
    userRepository,
    offerRepository,
    schedulers,
    coroutineDispatchers,
    sharedPreferencesManager
) {
    /**
     * The offset is the current offer count, or 0 when offers has no value yet. For example,
     * holding 20 offers, the next page starts at 20.
     */
    override fun createLoadMoreRequest(): Single<List<Offer>> =
        offerRepository.getOffersPageByDate(
            offerListType,
            offers.value?.size ?: 0,
            dayTimestamp,
            sharedPreferencesManager.shiftFilterPreference
        )

    /**
     * Identical to the refresh request. Only the handler that receives the result differs.
     */
    override fun createInitialRequest(): Single<List<Offer>> =
        offerRepository.getOffersByDate(
            offerListType,
            dayTimestamp,
            sharedPreferencesManager.shiftFilterPreference
        )

    override fun createRefreshRequest(): Single<List<Offer>> =
        offerRepository.getOffersByDate(
            offerListType,
            dayTimestamp,
            sharedPreferencesManager.shiftFilterPreference
        )

    override fun onOffersLoaded(offers: List<Offer>) {
        // A page smaller than isFullPage expects leaves loadMorePending false, so no further pages
        // are requested.
        loadMorePending = isFullPage(offers.size)
        this.offers.value = offers.toMutableList()
        stateLiveData.set(StateLayout.State.NORMAL)
    }

    override fun onMoreOffersLoaded(offers: List<Offer>) {
        loadMorePending = isFullPage(offers.size)
        // Appends to the existing list in place, then assigns it back so observers of offers are
        // notified. If offers held null, the new page is dropped and the value stays null.
        val l = this.offers.value
        l?.addAll(offers)
        this.offers.value = l
        // A successful page clears any earlier load-more failure.
        loadMoreFailed = false
    }

    override fun onOffersRefreshed(offers: List<Offer>) {
        loadMorePending = isFullPage(offers.size)
        this.offers.value = offers.toMutableList()
        stateLiveData.set(StateLayout.State.NORMAL)
        // Refresh, unlike the initial load, also ends the refreshing indicator.
        refreshing.set(false)
    }
}
