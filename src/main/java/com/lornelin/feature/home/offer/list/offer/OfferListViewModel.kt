/*
 * Supplies pages of one offer type to the shared list logic in BaseOfferViewModel, passing the
 * stored shift filter on every request. Initial load and refresh issue the same fetchOffers call,
 * while load-more asks for the next page starting at the count already held. The page handlers set
 * loadMorePending from isFullPage of each page's size. The constructor subscribes to the
 * repository's offers stream, whose maps are keyed by offer type value, and turns each emission
 * into the offers list and the screen state.
 */
package com.lornelin.feature.home.offer.list.offer

import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.locale.UserPreferences
import com.lornelin.di.factory.profile.OfferListRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.feature.home.offer.adapter.BaseOfferViewModel
import com.lornelin.feature.shared.StateLayout
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.managers.RatingPromptManager
import io.reactivex.Single

class OfferListViewModel(
        offerListType: Offer.OfferType,
        userRepository: CurrentUserRouter,
        offerRepository: OfferListRepository,
        schedulers: RxSchedulers, coroutineDispatchers: DispatcherProvider,
        sharedPreferencesManager: UserPreferences,
        private val appRatingManager: RatingPromptManager) :
        BaseOfferViewModel(offerListType, userRepository, offerRepository, schedulers, coroutineDispatchers, sharedPreferencesManager) {

    /**
     * The offset is the number of offers already held, or 0 when none are loaded.
     */
    override fun createLoadMoreRequest() =
            offerRepository.fetchOffersPage(offerListType, offers.value?.size ?: 0, sharedPreferencesManager.shiftFilterPreference)

    override fun createInitialRequest(): Single<List<Offer>> {
        return offerRepository
                .fetchOffers(offerListType, sharedPreferencesManager.shiftFilterPreference)
    }

    override fun createRefreshRequest(): Single<List<Offer>> {
        return offerRepository
                .fetchOffers(offerListType, sharedPreferencesManager.shiftFilterPreference)
    }

    override fun onOffersLoaded(newOffers: List<Offer>) {
        if (newOffers.isNotEmpty()) {
            // The rating manager is marked only after a non-empty load; an empty load leaves it as
            // it was.
            appRatingManager.rated = newOffers.isNotEmpty()
        }
        loadMorePending = isFullPage(newOffers.size)
    }

    override fun onMoreOffersLoaded(newOffers: List<Offer>) {
        loadMorePending = isFullPage(newOffers.size)
        // The list is appended in place and then set again as the value so that observers of
        // offers see the new items.
        offers.value?.addAll(newOffers)
        offers.value = offers.value
        loadMoreFailed = false
    }

    override fun onOffersRefreshed(newOffers: List<Offer>) {
        loadMorePending = isFullPage(newOffers.size)
    }

    init {
        disposables.add(offerRepository.getOffersSubject().scheduleNetworkToUIFlowable(schedulers)
                .subscribe { map ->
                    if (offerListType == Offer.OfferType.OPEN) {
                        val user = currentUser.value
                        if (user == null || !user.isVerifiedOrNhspUser()) {
                            stateLiveData.set(StateLayout.State.EMPTY)
                            refreshing.set(false)
                            return@subscribe
                        }
                    }
                    val newOffers = map[offerListType.value]
                    if (newOffers != null) {
                        offers.value = newOffers.toMutableList()
                        // An empty list shows EMPTY only when no filter is set; with a filter
                        // active the NORMAL state is kept.
                        if ((offers.value?.size ?: 0) <= 0 && !sharedPreferencesManager.isOfferFilterSet) {
                            stateLiveData.set(StateLayout.State.EMPTY)
                        } else {
                            stateLiveData.set(StateLayout.State.NORMAL)
                        }
                    }
                    if (map[offerListType.value] != null && map[offerListType.value]!!.isEmpty() &&
                            !sharedPreferencesManager.isOfferFilterSet) {
                        stateLiveData.set(StateLayout.State.EMPTY)
                    }
                    // refreshing is cleared after every emission that reaches this point, even
                    // when the map holds no list for this type.
                    refreshing.set(false)
                })
    }
}
