/*
 * Backs a results screen that lists contractors found either by a saved search preference or by a
 * shift, loading them from the network in pages of twenty. The init block sets the search type and
 * titles from whichever of searchPreference or shift is present, then loadResults sends the
 * request to the matching endpoint. applyResults appends each page to contractors and updates the
 * total, the state layout and canLoadMore. onListScrolled requests further pages, gated by the
 * loading and canLoadMore flags. Favorite toggles are applied to the UI before the request
 * finishes, and one-off UI reactions go out through events.
 */
package com.lornelin.feature.home.discover.shared.result

import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.chat.Conversation
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.FavoriteRepository
import com.lornelin.data.api.phonebook.DiscoveryApi
import com.lornelin.contractor.search.ShiftApi
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.isBankAdmin
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.util.extensions2.isNotDoctor
import com.lornelin.util.extensions2.isNullOrEmpty
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.profile.SearchPreference
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.Result
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.resources.StringProvider
import io.reactivex.functions.Consumer

class DiscoverResultViewModel(
    val shift: Shift?,
    val searchPreference: SearchPreference?,
    private val analyticsManager: AnalyticsTracker,
    val userRepository: CurrentUserRouter,
    private val chatManager: ChatManager,
    val sharedPreferencesManager: UserPreferences,
    private val discoverService: DiscoveryApi,
    private val searchService: ShiftApi,
    private val favoritesRepository: FavoriteRepository,
    private val dateHandler: TimeFormatter,
    private val stringProvider: StringProvider,
    private val schedulers: RxSchedulers
) : ScopedViewModel() {

    private companion object {
        /**
         * Page size for both endpoints; the offset sent with it is always resultCount, the number
         * of contractors already loaded.
         */
        const val LIMIT = 20
    }

    val stateLayoutState = ObservableField(StateLayout.State.LOADING)
    val resultTotalCount = ObservableInt(0)
    /**
     * get ignores any stored value and reads the total on every call, and resultTotalCount is a
     * dependency, so bindings refresh whenever the total changes; a total of 0 gives false.
     */
    val hasResults = object : ObservableBoolean(resultTotalCount) {
        override fun get(): Boolean = resultTotalCount.get() != 0
    }
        .apply { set(false) }
    val page = ObservableInt(0)
    val searchTitle = ObservableField<String>()
    val searchSubtitle = ObservableField<String>()

    /**
     * Starts true only when the stored user type is a bank admin; nothing in this class changes it
     * afterwards.
     */
    val preferenceFiltered = ObservableBoolean(sharedPreferencesManager.userType.isBankAdmin())

    private val userType = ObservableField<UserType>()

    /**
     * Counts contractors loaded so far, or 0 before the first page; it is the next offset and
     * decides between a full-screen state and an in-list error event.
     */
    private val resultCount: Int
        get() = _contractors.value?.size ?: 0
    private val _user = MutableLiveData<User>()
    val user: LiveData<User>
        get() = _user
    val events = SingleEventLiveData<ResultEvent>()
    private val _contractors = MutableLiveData<List<DetailedUser>>()
    val contractors: LiveData<List<DetailedUser>>
        get() = _contractors

    /**
     * Assigned during init by applyPreference or applyShift, and read by loadResults to choose the
     * endpoint.
     */
    private lateinit var searchType: SearchType
    private var loading: Boolean = false
    private var canLoadMore: Boolean = false

    /**
     * NURSE and BASIC map to fixed labels and DOCTOR to a plural of the total; any other type, or
     * no type, falls back to the generic plural, so with no type and a total of 3 it reads
     * search_results_any for quantity 3.
     */
    val titleObservable = object : ObservableField<String>(userType, resultTotalCount) {
        override fun get(): String? =
            userType.get()?.let {
                when (it) {
                    UserType.NURSE -> stringProvider.getString(R.string.clinical)
                    UserType.DOCTOR -> stringProvider.getQuantityString(R.plurals.doctors, resultTotalCount.get(), resultTotalCount.get())
                    UserType.BASIC -> stringProvider.getString(R.string.non_clinical)
                    else -> null
                }
            } ?: stringProvider.getQuantityString(R.plurals.search_results_any, resultTotalCount.get(), resultTotalCount.get())
    }
        .also { it.set(null) }

    init {
        // Keeps the current user for the view; errors on this stream are dropped so they cannot
        // end the screen.
        disposables += userRepository.getUserObservable()
            .scheduleNetworkToUIObservable(schedulers)
            .subscribe({ _user.value = it }, ErrorIgnoringConsumer)
        canLoadMore = true
        // applyShift runs after applyPreference, so when both are given the shift's search type,
        // title and user type win.
        searchPreference?.let(::applyPreference)
        shift?.let(::applyShift)
        loadResults()
    }

    private fun loadPreferenceResults() {
        if (searchPreference != null) {
            // Results are applied inside flatMap before the current user is fetched; that user is
            // discarded, and a failure in either request reaches handleLoadError.
            disposables +=
                buildSearchRequest(searchPreference, LIMIT, resultCount)
                    .scheduleNetworkToUISingle(schedulers)
                    .flatMap { (users, totalCount) ->
                        applyResults(users, totalCount)
                        userRepository.getSingleUser()
                    }
                    .subscribe(
                        NoOpUserConsumer,
                        Consumer { throwable -> handleLoadError(throwable.toServerErrorException()) })

        }
    }

    private fun loadShiftResults() {
        if (shift != null) {
            disposables +=
                searchService.getShift(getContractorTypeValue(shift.roleType), shift.id, LIMIT, resultCount)
                    .scheduleNetworkToUISingle(schedulers)
                    .subscribe({ (users, total) -> applyResults(users, total) }) { throwable ->
                        handleLoadError(throwable.toServerErrorException())
                    }
        }
    }

    /**
     * Every role other than NURSE goes to the doctor endpoint.
     */
    private fun getContractorTypeValue(userType: UserType) =
        if (userType == UserType.NURSE) ShiftApi.EndpointType.NURSE.value
        else ShiftApi.EndpointType.DOCTOR.value

    private fun buildSearchRequest(searchPreference: SearchPreference, limit: Int, offset: Int) =
        searchPreference.run {
            // A NONE user type is sent as null so no type filter applies; bandsOrGrades go out as
            // grade ids for doctors and as band ids for everyone else.
            discoverService.getDiscovery(
                if (userType != UserType.NONE) userType.value else null,
                name,
                country?.code,
                sortBy,
                wards?.map { it.id },
                skills?.map { it.id },
                languages?.map { it.id },
                memberships?.map { it.id },
                roles?.map { it.id },
                trusts?.map { it.id },
                bandIds = if (userType.isNotDoctor()) bandsOrGrades?.map { it.id } else null,
                gradeIds = if (userType.isDoctor()) bandsOrGrades?.map { it.id } else null,
                limit = limit,
                offset = offset)
        }

    /**
     * With nothing loaded yet, the whole screen shows an error, general for SERVER_FAILURE and
     * network otherwise; once a list exists it stays visible and the view gets an OnLoadError
     * event. Both flags are reset so scrolling can retry.
     */
    private fun handleLoadError(errorException: ServerErrorException) {
        if (resultCount == 0) {
            stateLayoutState.set(
                if (errorException.internalCode == ServerErrorCode.SERVER_FAILURE) StateLayout.State.GENERAL_ERROR
                else StateLayout.State.NETWORK_ERROR)
        } else {
            events.value = ResultEvent.OnLoadError(errorException)
        }
        canLoadMore = true
        loading = false
    }

    /**
     * A new list is built rather than mutating the old one, so LiveData observers receive a fresh
     * instance; empty or null pages add nothing but still update the total and flags.
     */
    private fun applyResults(filteredContractors: List<DetailedUser>?, resultTotalCount: Int) {
        this.resultTotalCount.set(resultTotalCount)

        if (filteredContractors != null && filteredContractors.isNotEmpty()) {
            _contractors.value = (_contractors.value ?: emptyList())
                .toMutableList()
                .apply { addAll(filteredContractors) }
        }

        // page becomes 1 once any contractor is shown and is never advanced past that here.
        if (resultCount == 0) {
            stateLayoutState.set(StateLayout.State.EMPTY)
        } else {
            stateLayoutState.set(StateLayout.State.NORMAL)
            page.set(1)
        }
        // Paging stops when the loaded count equals the server total, e.g. pages of 20, 20 and 5
        // against a total of 45.
        canLoadMore = resultCount != resultTotalCount
        loading = false
    }

    private fun applyPreference(searchPreference: SearchPreference) {
        searchType = SearchType.PREFERENCE
        // Titles the search by the first ward's name, or a generic "any areas" string when no
        // wards are set.
        searchTitle.set(if (searchPreference.wards.isNullOrEmpty()) stringProvider.getString(R.string.search_any_areas_of_work) else searchPreference.wards?.get(0)?.name)
        userType.set(searchPreference.userType)
    }

    private fun applyShift(shift: Shift) {
        searchType = SearchType.SHIFT
        searchTitle.set(shift.ward?.name)
        // The subtitle is the shift's formatted date range; preference searches leave it empty.
        searchSubtitle.set(dateHandler.formatLongDateRange(shift.startDate, shift.endDate))
        userType.set(shift.roleType)
    }

    /**
     * Mutates the contractor in place and asks the view to redraw that one item.
     */
    private fun applyFavoriteState(contractor: DetailedUser, favorite: Boolean) {
        contractor.isFavorite = favorite
        events.value = ResultEvent.UpdateContractor(contractor)
    }

    /**
     * The full-screen loading state is shown only for the first page; later pages keep the list
     * visible while they load.
     */
    fun loadResults() {
        if (resultCount == 0) {
            stateLayoutState.set(StateLayout.State.LOADING)
        }
        loading = true
        if (searchType == SearchType.PREFERENCE) {
            loadPreferenceResults()
        } else {
            loadShiftResults()
        }
    }

    fun toggleFavorite(contractor: DetailedUser) {
        // Taps are ignored while the repository reports a favorite request in flight.
        if (!favoritesRepository.isFavoriting) {
            val favoriteAction = if (contractor.isFavorite) {
                favoritesRepository.removeFavorite(contractor.id)
            } else {
                favoritesRepository.addFavorite(contractor.id)
            }

            // Update the UI optimistically and revert if the request fails
            applyFavoriteState(contractor, !contractor.isFavorite)
            disposables +=
                favoriteAction
                    .scheduleNetworkToUISingle(schedulers)
                    .subscribe(
                        { events.value = ResultEvent.ShowSnackBar(if (contractor.isFavorite) R.string.favorite_added else R.string.favorite_removed) },
                        {
                            // Flips the flag back to its value before the tap and shows a generic
                            // error.
                            applyFavoriteState(contractor, !contractor.isFavorite)
                            events.value = ResultEvent.ShowSnackBar(R.string.something_went_wrong)
                        })
        }
    }

    /**
     * Only positive dx with paging allowed and no load running can trigger a fetch, so repeated
     * scroll callbacks don't stack requests.
     */
    fun onListScrolled(recyclerView: RecyclerView, dx: Int) {
        if (canLoadMore && !loading && dx > 0) {
            // The cast throws if the list is given any other layout manager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Fetch the next page once the last visible item is within five of the end
            if (layoutManager.findLastVisibleItemPosition() >= resultCount - 5) {
                loadResults()
            }
        }
    }

    /**
     * Delegates to the chat manager, which decides whether a conversation with this user needs
     * fetching.
     */
    fun mustFetchConversationWith(userId: String): Boolean{
        return chatManager.mustFetchConversationWith(userId)
    }

    /**
     * Suspends until the chat manager returns the conversation with this user, wrapped as a
     * Result.
     */
    suspend fun fetchChatInfo(userId: String): Result<Conversation> =
        chatManager.loadConversation(userId)

    fun trackProfileCall() {
        analyticsManager.trackDiscoveryProfileCall()
    }

    fun trackProfileChat() {
        analyticsManager.trackDiscoveryProfileChat()
    }

    enum class SearchType(val value: Int) {
        PREFERENCE(0), SHIFT(1)
    }

    /**
     * Receives the user fetched after each preference page; the value is not needed here.
     */
    private object NoOpUserConsumer : Consumer<User> {
        override fun accept(user: User) {}
    }

    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {}
    }

    /**
     * One-off events for the view, sent through SingleEventLiveData.
     */
    sealed class ResultEvent {
        data class OnLoadError(val errorException: ServerErrorException) : ResultEvent()
        data class UpdateContractor(val contractor: DetailedUser) : ResultEvent()
        data class ShowSnackBar(@StringRes val messageRes: Int) : ResultEvent()
    }
}
