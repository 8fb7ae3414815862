/*
 * Drives a favorites screen: it shows the contractors pushed by the favorites repository's subject
 * in a ChatPartnersAdapter and reports display state through stateLayout, refreshing and one-shot
 * events. Removal is optimistic. selectPosition takes an item out of the adapter and keeps it
 * pending. restoreSelected then puts it back, or removeSelected commits it to the server and
 * reinserts it if that fails. The refresh success handler does not read the loaded value, so the
 * adapter is filled only through the subject subscription set up in init.
 */
package com.lornelin.feature.home.discover.bankadmin.favorites

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.DiscoverRepository
import com.lornelin.contractor.discovery.FavoriteRepository
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout.State
import com.lornelin.locale.UserPreferences
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class FavoritesViewModel(userRepository: CurrentUserRouter,
                         val sharedPreferencesManager: UserPreferences,
                         private val favoritesRepository: FavoriteRepository,
                         private val discoverRepository: DiscoverRepository,
                         private val schedulers: RxSchedulers) : ScopedViewModel() {

    val events = SingleEventLiveData<Event>()

    val adapter = ChatPartnersAdapter()

    val stateLayout = ObservableField<State>(State.LOADING)

    val refreshing = ObservableBoolean()

    private val userData = MutableLiveData<User>()

    val userLiveData: LiveData<User>
        get() = userData

    /**
     * Holds the item taken out by selectPosition until removeSelected or restoreSelected handles
     * it; null means nothing is pending, and both of those calls then do nothing.
     */
    private var selectedContractor: DetailedUser? = null
    private var selectedPosition = 0

    init {
        // A click is reported only when the adapter returns a participant for that position, cast
        // to DetailedUser.
        adapter.setItemClickListener { position ->
            val contractor = adapter.getParticipant(position) as DetailedUser?
            if (contractor != null) {
                events.value = Event.AdapterItemClicked(contractor)
            }
        }

        // Subscribe to favorite contractors list updates.
        disposables += favoritesRepository.favoritesSubject
                .scheduleNetworkToUIFlowable(schedulers)
                .subscribe { list ->
                    showContractors(list)
                }

        // Subscribe to current user updates.
        disposables += userRepository.getUserObservable()
                .scheduleNetworkToUIObservable(schedulers)
                .subscribe({ user ->
                    userData.value = user
                }, {
                    // A failure of the current-user stream switches the whole layout to the
                    // network error state.
                    stateLayout.set(State.NETWORK_ERROR)
                })
    }

    private fun showContractors(contractors: List<DetailedUser>?) {
        if (contractors != null) {
            adapter.setParticipants(contractors)
        }
        // The state is worked out from the adapter after the update, so a null list keeps the
        // current items. For example, an empty list gives EMPTY and three items give NORMAL.
        stateLayout.set(if (adapter.itemCount == 0) State.EMPTY else State.NORMAL)
    }

    /**
     * Undo for selectPosition: puts the pending item back at the index it was removed from, and
     * the list shows again even if it had become empty.
     */
    fun restoreSelected() {
        selectedContractor?.let {
            adapter.insertParticipant(selectedPosition, it)
            stateLayout.set(State.NORMAL)
            selectedContractor = null
        }
    }

    fun removeSelected() {
        adapter.clearSelection()
        selectedContractor?.let { contractor ->
            val position = selectedPosition
            favoritesRepository.removeFavorite(contractor.id)
                    .scheduleNetworkToUISingle(schedulers)
                    .subscribe({
                        // Once the server accepts the removal, the discover repository also drops
                        // its favorite mark for the same id.
                        discoverRepository.clearFavorite(contractor.id)
                    }, {
                        // On failure the item goes back to its old index, so the list matches the
                        // server again.
                        events.value = Event.SnackbarMessage(R.string.something_went_wrong)
                        adapter.insertParticipant(position, contractor)
                        stateLayout.set(State.NORMAL)
                    })
            // Cleared right away, not in the callback, so a restoreSelected made while the request
            // runs cannot insert the item a second time.
            selectedContractor = null
        }
    }

    fun selectPosition(position: Int) {
        selectedPosition = position
        selectedContractor = adapter.removeParticipant(position) as DetailedUser?
        if (adapter.itemCount == 0) {
            stateLayout.set(State.EMPTY)
        }
    }

    fun refresh(isForceRefresh: Boolean) {
        // A full-screen loader is used only when there is nothing to show; otherwise the
        // pull-to-refresh indicator is used and the current list stays visible.
        if (adapter.itemCount == 0) {
            stateLayout.set(State.LOADING)
        } else {
            refreshing.set(true)
        }
        disposables += favoritesRepository.loadFavorites(isForceRefresh)
                .scheduleNetworkToUISingle(schedulers)
                .subscribe({
                    refreshing.set(false)
                    events.value = Event.Idle
                }, { err ->
                    events.value = Event.Idle
                    if (err is ServerErrorException) {
                        // Only these two server codes are raised as an Error event; every other
                        // failure gets the generic handling below.
                        val errorCodes = listOf(ServerErrorCode.INVALID_TOKEN, ServerErrorCode.INVALID_API_VERSION)
                        if (errorCodes.contains(err.internalCode))
                            events.value = Event.Error(err)
                    }
                    // With an empty list the error replaces the content. With items still shown, a
                    // snackbar with a try-again action is sent instead.
                    if (adapter.itemCount == 0) {
                        stateLayout.set(State.NETWORK_ERROR)
                    } else {
                        events.value = Event.SnackbarMessage(R.string.something_went_wrong, R.string.try_again)
                    }
                    refreshing.set(false)
                })
    }

    sealed class Event {
        data class AdapterItemClicked(val contractor: DetailedUser) : Event()
        /**
         * actionMessage defaults to 0 when no action label is given, as in removeSelected.
         */
        data class SnackbarMessage(val message: Int, val actionMessage: Int = 0) : Event()
        data class Error(val serverErrorException: ServerErrorException) : Event()
        object Idle : Event()
    }

}
