/*
 * Backs a directory screen that lists users and places in pages, filtered by a stored user filter
 * and a search query. Loading starts only when the user stream reports a verified user; otherwise
 * an informational error state is shown. The overridden paging hooks supply the sources and handle
 * results. A first load replaces the list with header rows plus mapped results, while load-more
 * appends. Each debounced query change is tracked in analytics and triggers a refresh, and
 * failures after content exists are posted as events instead of replacing the screen state.
 */
package com.lornelin.feature.home.directory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.feature.chat.model.item.ChatListItem
import com.lornelin.di.factory.directory.DirectoryRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.lookup.UserHospitalsLoader
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.hasText
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.core.data.model.user.createFilter
import com.lornelin.core.data.model.user.hasChangedFilters
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.home.directory.item.user.UserListItem
import com.lornelin.feature.home.directory.place.PlaceListItem
import com.lornelin.feature.home.directory.resultcount.ResultCountListItem
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.filter.user.UserFilter
import com.lornelin.feature.shared.list.PagedListViewModel
import com.lornelin.feature.shared.list.recycler.items.emptystate.EmptyStateItem
import com.lornelin.feature.shared.list.recycler.items.filter.FilterItem
import com.lornelin.feature.shared.search.SearchViewModel
import com.lornelin.feature.shared.state.DynamicStateLayout
import com.lornelin.feature.shared.state.ErrorStateInformation
import com.lornelin.feature.shared.state.createErrorStateWithSupport
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.debounce
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.resources.StringProvider
import io.reactivex.Single

class DirectoryViewModel(
    private val directoryRepository: DirectoryRepository,
    private val userRepository: CurrentUserRouter,
    private val sharedPreferencesManager: UserPreferences,
    private val schedulers: RxSchedulers,
    private val userWithPhoneBookDataUseCase: UserHospitalsLoader,
    val analyticsManager: AnalyticsTracker,
    val stringProvider: StringProvider,
    val dispatchers: DispatcherProvider,
    private val rxSchedulers: RxSchedulers
) :
    PagedListViewModel<ChatListItem>(schedulers),
    SearchViewModel {
    // user
    private val mutableUserLiveData = MutableLiveData<User>()
    val userLiveData: LiveData<User> get() = mutableUserLiveData

    // list
    private val mutableItemsLiveData = MutableLiveData<List<RecyclerItem>>()
    val itemsLiveData: LiveData<List<RecyclerItem>> get() = mutableItemsLiveData
    /**
     * Holds the count returned with the first page by getLoadSource; buildListItems shows it in
     * the result-count row.
     */
    private var currentPage = 0

    // phone book
    private val mutablePhoneBookHasContacts = MutableLiveData<Boolean>()
    val phoneBookHasContacts: LiveData<Boolean> get() = mutablePhoneBookHasContacts

    // events
    private val errorEvents = SingleEventLiveData<DirectoryViewModelEvent>()

    fun getEvents(): LiveData<DirectoryViewModelEvent> = errorEvents

    // Search
    private val searchQuery = MutableLiveData<String>()
    /**
     * Only this debounced copy drives loading: searchObserver listens to it, and both page sources
     * and the row items read its current value.
     */
    private val debouncedSearchQuery = searchQuery.debounce(400)
    private val searchObserver = Observer<String> {
        // Notify tracker of search events
        analyticsManager.trackDiscoverySearch(it)
        refresh()
    }

    /**
     * Starts true and is recomputed on every raw query change, so it reports whether the query is
     * null or empty; isSearchOpen returns this same object.
     */
    val isSearchEmpty = MediatorLiveData<Boolean>().also { result ->
        result.apply {
            addSource(searchQuery) {
                result.value = searchQuery.value.isNullOrEmpty()
            }
            value = true
        }
    }
    val searchVisible = MutableLiveData<Boolean>()

    override fun isSearchOpen(): MediatorLiveData<Boolean> = isSearchEmpty

    override fun isSearchEnabled(): LiveData<Boolean> = searchVisible

    override fun getQuery(): MutableLiveData<String> = searchQuery

    override fun onSearchOpening() {
        searchVisible.value = true
    }

    /**
     * A null argument resets filter to a default built from the current user and preferences
     * without saving it. A non-null one is also persisted as the stored directory filter. In both
     * cases the list reloads.
     */
    fun applyFilter(filterModel: UserFilterModel?) {
        filter = filterModel ?: userLiveData.value.createFilter(sharedPreferencesManager)
        filterModel?.let { sharedPreferencesManager.directoryFilter = it }
        refresh()
    }

    /**
     * Read from preferences at construction; being declared before init, it is set before
     * observeUser can start the first load.
     */
    var filter = sharedPreferencesManager.directoryFilter

    /**
     * Falls back to a filter derived from the current user when none is stored or applied, so
     * every request is given a filter.
     */
    val filterModel: UserFilterModel
        get() = filter ?: userLiveData.value.createFilter(sharedPreferencesManager)

    private val mutableStateLiveData = MutableLiveData<DynamicStateLayout.State>().apply {
        value = DynamicStateLayout.State.LoadingState
    }
    val stateLiveData: LiveData<DynamicStateLayout.State> get() = mutableStateLiveData

    /**
     * Uses loadedCount as the offset, so with 50 rows already shown the next 50 are requested from
     * offset 50. The count in the returned pair is ignored here.
     */
    override fun getLoadMoreSource(): Single<List<ChatListItem>> {
        return directoryRepository
            .getFilteredDirectory(debouncedSearchQuery.value, filterModel, pageSize, loadedCount)
            .map { (list, _) -> list }
    }

    override fun getForceRefreshSource(): Single<List<ChatListItem>> {
        return getLoadSource()
    }

    /**
     * Always requests from offset 0 and records the returned count in currentPage before
     * onLoadResult builds the header rows.
     */
    override fun getLoadSource(): Single<List<ChatListItem>> {
        return directoryRepository
            .getFilteredDirectory(debouncedSearchQuery.value, filterModel, pageSize, 0)
            .map { (list, count) ->
                currentPage = count
                return@map list
            }
    }

    /**
     * Counts only user and place rows, so header rows don't shift the paging offset. With a filter
     * row, a count row and 50 users, it returns 50.
     */
    override val loadedCount: Int get() {
        return itemsLiveData.value?.count { it is UserListItem || it is PlaceListItem } ?: 0
    }

    override val pageSize: Int get() {
        return 50

    }

    /**
     * A forced refresh is handled exactly like a first load, for both errors and results.
     */
    override fun onForceRefreshError(throwable: Throwable) {
        onLoadError(throwable)
    }

    override fun onForceRefreshResult(content: List<ChatListItem>) {
        onLoadResult(content)
    }

    /**
     * With no rows yet, the whole screen becomes an error state whose retry calls load. If rows
     * exist, they stay visible and a LoadFailed event is posted instead.
     */
    override fun onLoadError(throwable: Throwable) {
        val error = throwable.toServerErrorException()
        // check if it is first or load or more request that failed
        if (itemsLiveData.value.isNullOrEmpty()) {
            mutableStateLiveData.value = createErrorStateWithSupport(
                serverErrorException = error,
                retryAction = ::load,
                contactSupportAction = {}
            )
        } else {
            errorEvents.value = (DirectoryViewModelEvent.LoadFailed(error))
        }
    }

    override fun onLoadMoreError(throwable: Throwable) {
        errorEvents.value = (DirectoryViewModelEvent.LoadMoreFailed(throwable.toServerErrorException()))
    }

    /**
     * Appends the mapped results without rebuilding headers, so the filter and count rows from the
     * first load stay at the top.
     */
    override fun onLoadMoreResult(content: List<ChatListItem>) {
        val list = itemsLiveData.value.orEmpty().toMutableList()
        list.addAll(content.map { it.toListItem() })
        mutableItemsLiveData.value = list
    }

    /**
     * Replaces the whole list, with header rows first and then the mapped results. The screen
     * switches to content even for an empty result, because the empty-state row covers that case.
     */
    override fun onLoadResult(content: List<ChatListItem>) {
        mutableItemsLiveData.value = buildListItems(isEmpty = content.isEmpty()) +
                content.map { it.toListItem() }
        mutableStateLiveData.value = DynamicStateLayout.State.ContentState
    }

    /**
     * Only a query with text is cleared, so an already empty query isn't set and emitted again as
     * a change.
     */
    override fun onSearchDismissed() {
        if (searchQuery.value.hasText()) {
            // clear the search query
            searchQuery.value = ""
        }
    }

    override fun onSearchClosing() {
        searchVisible.value = false
        onSearchDismissed()
    }

    /**
     * The debounced query is observed forever from init, so its observer must be removed here or
     * it would outlive the view model.
     */
    override fun onCleared() {
        super.onCleared()
        debouncedSearchQuery.removeObserver(searchObserver)
    }

    /**
     * The filter row appears only when hasChangedFilters reports a difference. It is followed by
     * an empty-state row when there are no results, or otherwise by a row showing currentPage.
     */
    private fun buildListItems(isEmpty: Boolean) = mutableListOf<RecyclerItem>().apply {
        // first add the filter
        if (filterModel.hasChangedFilters(sharedPreferencesManager)) {
            val filterModel = UserFilter(
                filterModel,
                sharedPreferencesManager.userCountryCode
            )
            add(FilterItem(filterModel))
        }
        // then the results count
        val listItem = if (isEmpty) {
            EmptyStateItem(R.layout.item_search_results_empty_state)
        } else {
            ResultCountListItem(currentPage)
        }
        add(listItem)
    }

    /**
     * Maps each result to its row type, passing the current debounced query along with the user or
     * place.
     */
    private fun ChatListItem.toListItem(): RecyclerItem {
        return when (this) {
            is ChatListItem.UserItem -> {
                UserListItem(
                    user,
                    debouncedSearchQuery.value
                )
            }

            is ChatListItem.PlaceItem -> {
                PlaceListItem(
                    place,
                    debouncedSearchQuery.value
                )
            }
        }
    }

    /**
     * Sets phoneBookHasContacts to whether any summaries came back. A failure is posted as
     * PhoneBookLoadFailure and leaves the flag unchanged. Each call adds another subscription to
     * disposables.
     */
    fun observePhoneBookContacts() {
        disposables += userWithPhoneBookDataUseCase
            .loadUserSummaries()
            .scheduleNetworkToUISingle(rxSchedulers)
            .subscribe(
                { phoneBookEntries -> mutablePhoneBookHasContacts.value = phoneBookEntries.isNotEmpty() },
                { errorEvents.value = DirectoryViewModelEvent.PhoneBookLoadFailure(it.toServerErrorException()) }
            )
    }

    /**
     * Placed after every property declaration because Kotlin runs initializers and init blocks in
     * textual order, so all the fields these calls touch already exist.
     */
    init {
        // Observe the current user
        observeUser()
        // Subscribe to the search query change
        debouncedSearchQuery.observeForever(searchObserver)
        observePhoneBookContacts()
    }

    /**
     * Each user emitted by the stream is stored. A verified user shows the loading state and
     * starts a new load on every emission, while an unverified or null one shows the unverified
     * placeholder. Stream errors become LoadFailed events. The separate one-shot fetch only stores
     * the user and never starts a load.
     */
    fun observeUser() {
        disposables +=
            userRepository.getUserStream()
                .scheduleNetworkToUIFlowable(schedulers)
                .subscribe({
                    mutableUserLiveData.value = it
                    if (userLiveData.value?.verified == true) {
                        this.mutableStateLiveData.value = DynamicStateLayout.State.LoadingState
                        this.load()
                    } else {
                        this.mutableStateLiveData.value = DynamicStateLayout.State.ErrorState.InformationalErrorState(
                            ErrorStateInformation(
                                drawable = R.drawable.img_message_unverified_placeholder,
                                titleRes = R.string.discover_unverified_title,
                                descriptionRes = R.string.discover_unverified_description,
                                actionCallback = null
                            ))
                    }
                }, {
                    errorEvents.value = DirectoryViewModelEvent.LoadFailed(it.toServerErrorException())
                })

        disposables += userRepository.getSingleUser()
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({
                mutableUserLiveData.value = it
            }, {
                // ignore error
            })
    }

    /**
     * Events posted to errorEvents; each wraps the failure after conversion with
     * toServerErrorException.
     */
    sealed class DirectoryViewModelEvent {
        data class LoadFailed(val serverErrorException: ServerErrorException) : DirectoryViewModelEvent()
        data class LoadMoreFailed(val serverErrorException: ServerErrorException) : DirectoryViewModelEvent()
        data class PhoneBookLoadFailure(val serverErrorException: ServerErrorException) : DirectoryViewModelEvent()
    }

}
