/*
 * Backs a screen that lists contractors in a RecyclerView adapter, with paging, pull-to-refresh,
 * favorite toggling and screen-state reporting. Contractor lists reach the adapter only through
 * the repository's contractorsSubject, subscribed in init. The load calls in refresh, loadInitial
 * and onContractorsScrolled use their returned list only to pick the EMPTY or NORMAL state.
 * isLoading keeps scroll paging from overlapping other loads. Failures show a full NETWORK_ERROR
 * state while the adapter is empty and a one-shot errorEvents value otherwise.
 */
package com.lornelin.feature.home.discover

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.DiscoverRepository
import com.lornelin.contractor.discovery.FavoriteRepository
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.locale.UserPreferences
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.Result
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DiscoverViewModel(
    private val userRepository: CurrentUserRouter,
    private val favoritesRepository: FavoriteRepository,
    val discoverRepository: DiscoverRepository,
    val analyticsManager: AnalyticsTracker,
    dateHandler: TimeFormatter,
    val dispatchers: DispatcherProvider,
    private val schedulers: RxSchedulers,
    sharedPreferencesManager: UserPreferences
) : ScopedViewModel() {

    /**
     * Set while a load is in flight so onContractorsScrolled starts no second page request;
     * cleared when contractors arrive or a load fails.
     */
    private var isLoading = false
    /**
     * Read inside the user callback in refresh, so it picks between a full refresh and appending a
     * page at the moment the user emits.
     */
    private var shouldRefresh = false
    /**
     * Keeps the current user subscription so each refresh disposes the previous one, and a single
     * user emission does not start several loads.
     */
    private var userDisposable: Disposable? = null
    var user: User? = null

    val stateLiveData = ObservableField(StateLayout.State.LOADING)
    val refreshing = ObservableBoolean()

    /**
     * The user type and preference flag are read once, when the view model is built.
     */
    val contractorsAdapter = DiscoverAdapter(userRepository.getUserType(),  sharedPreferencesManager.isEnabled)

    val errorEvents = SingleEventLiveData<Result>()
    /**
     * Carries string resource ids for short user messages.
     */
    val messageEvents = SingleEventLiveData<Int>()

    init {
        // Loading flags and the pull-to-refresh spinner are cleared when new contractors arrive
        // here, or by handleError when a load fails.
        disposables += discoverRepository.contractorsSubject
            .scheduleNetworkToUIFlowable(schedulers)
            .subscribe(Consumer { contractors ->
                with(contractorsAdapter) {
                    setContractors(contractors)
                }
                refreshing.set(false)
                isLoading = false
                shouldRefresh = false
            })
    }

    /**
     * For example, a failed first load with 0 items shows the error layout, while a failure with
     * 40 items already listed keeps the list and emits an error event.
     */
    private fun handleError(exception: Exception) {
        if (contractorsAdapter.itemCount == 0) {
            stateLiveData.set(StateLayout.State.NETWORK_ERROR)
        } else {
            errorEvents.value = Result.Error(exception)
        }
        refreshing.set(false)
        isLoading = false
    }

    /**
     * Updates the item before the request finishes. The action is chosen from the flag before it
     * flips, so a favorite contractor gets removeFavorite.
     */
    fun toggleFavorite(contractor: DetailedUser) {
        if (favoritesRepository.isFavoriting) {
            return
        }

        val favoriteAction = if (contractor.isFavorite) {
            favoritesRepository.removeFavorite(contractor.id)
        } else {
            favoritesRepository.addFavorite(contractor.id)
        }

        disposables += favoriteAction.scheduleNetworkToUISingle(schedulers)
            .doOnSubscribe {
                updateFavorite(contractor, !contractor.isFavorite)
            }.subscribe(Consumer {
                // doOnSubscribe has already flipped the flag, so true here means the contractor
                // was just added.
                messageEvents.value = if (contractor.isFavorite) R.string.favorite_added else R.string.favorite_removed
            }, Consumer {
                // Flips the flag back so the item matches the server state after a failure.
                updateFavorite(contractor, !contractor.isFavorite)
                messageEvents.value = R.string.something_went_wrong
            })

    }

    /**
     * With showLoading true, the list is reloaded from the start. Otherwise a page is loaded from
     * the current item count, so 20 shown items gives loadPage(20).
     */
    fun refresh(showLoading: Boolean) {
        isLoading = true
        this.shouldRefresh = showLoading

        userDisposable?.dispose()
        val userSubscription = userRepository.getUserSubject()
            .scheduleNetworkToUIFlowable(schedulers)
            .subscribe(Consumer { user ->
                this.user = user
                // An unverified user gets the empty state and no contractor request.
                if (user.isVerified) {
                    // An empty list shows the full loading layout and sets canFetch on the
                    // repository. A list that already has items shows only the refresh spinner.
                    if (contractorsAdapter.itemCount == 0) {
                        stateLiveData.set(StateLayout.State.LOADING)
                        discoverRepository.canFetch = true
                    } else {
                        refreshing.set(true)
                    }

                    val action = if (this.shouldRefresh) {
                        discoverRepository.refreshContractors()
                    } else {
                        discoverRepository.loadPage(contractorsAdapter.itemCount)
                    }

                    disposables += action.scheduleNetworkToUISingle(schedulers)
                        .subscribe(Consumer {
                            handleStateChange(it)
                        }, Consumer {
                            handleError(it as Exception)
                        })
                } else {
                    stateLiveData.set(StateLayout.State.EMPTY)
                    isLoading = false
                }
            })
        userDisposable = userSubscription
        disposables += userSubscription

        // Only errors from this stream are handled; its items are ignored. The errors are turned
        // into server error exceptions before being reported.
        disposables += userRepository.getUserObservable()
            .scheduleNetworkToUIObservable(schedulers)
            .subscribe(Consumer { }, Consumer { error ->
                if (contractorsAdapter.itemCount == 0) {
                    stateLiveData.set(StateLayout.State.NETWORK_ERROR)
                } else {
                    val exception = error.toServerErrorException()
                    errorEvents.value = Result.Error(exception)
                }

                isLoading = false
            })
    }

    /**
     * Only reacts to dx > 0, so only scrolling toward the end of the list can start a load.
     */
    fun onContractorsScrolled(recyclerView: RecyclerView, dx: Int) {
        if (!isLoading && dx > 0) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
            // Load the next page once the list is scrolled close to its end
            if (lastVisibleItem >= contractorsAdapter.itemCount - 5) {
                isLoading = true

                disposables += discoverRepository.loadPage(contractorsAdapter.itemCount)
                    .scheduleNetworkToUISingle(schedulers)
                    .subscribe(Consumer {
                        handleStateChange(it)
                    }, Consumer {
                        // Paging failures always go to errorEvents, never to the full error
                        // layout, because items are already shown.
                        val exception = it as Exception
                        errorEvents.value = Result.Error(exception)
                        isLoading = false
                    })
            }
        }
    }

    fun loadInitial() {
        // Always starts at offset 0, whatever the adapter holds, and does not set isLoading.
        disposables += discoverRepository.loadPage(0)
            .scheduleNetworkToUISingle(schedulers)
            .subscribe(Consumer {
                handleStateChange(it)
            }, Consumer {
                handleError(it as Exception)
            })
    }

    fun saveBankAdmin(bankAdmin: SearchUser){
        userRepository.saveUser(bankAdmin)
    }

    /**
     * Sets only the layout state; the adapter itself is filled by the contractorsSubject
     * subscription in init.
     */
    private fun handleStateChange(contractors: List<DetailedUser>) {
        if (contractors.isEmpty()) {
            stateLiveData.set(StateLayout.State.EMPTY)
        } else {
            stateLiveData.set(StateLayout.State.NORMAL)
        }
    }

    /**
     * Changes the given object in place and then asks the adapter to redraw that contractor.
     */
    private fun updateFavorite(contractor: DetailedUser, isFavorite: Boolean) {
        contractor.isFavorite = isFavorite
        contractorsAdapter.updateContractor(contractor)
    }
}
