/*
 * Loads users matching a filter in pages of 50 and turns them into recycler rows for a preview
 * list. Each first-page load replaces the list with a title, a filter summary, a people header, an
 * optional empty-state row, and then the contact rows. Later pages are appended after the rows
 * already there. A new filter, whether passed to setFilter or received as a bus event, triggers a
 * fresh first-page load. Errors go to the full-screen state layout while the list is empty, and
 * otherwise to one-shot load events.
 */
package com.lornelin.feature.home.chat.shared.preview

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.lornelin.component.EventBus
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.common.error.isNetworkFailure
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.locale.UserPreferences
import com.lornelin.di.factory.search.UserFilterRepository
import com.lornelin.profile.Page
import com.lornelin.feature.home.chat.contacts.picker.list.item.ContactListItem
import com.lornelin.feature.home.chat.contacts.picker.list.item.SelectionMode
import com.lornelin.feature.home.chat.shared.preview.filtersummary.UserFilterSummaryItem
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout.State
import com.lornelin.feature.shared.filter.user.UserFilter
import com.lornelin.feature.shared.filter.user.UserFilterBottomSheet
import com.lornelin.feature.shared.list.PagedListViewModel
import com.lornelin.feature.shared.list.recycler.items.emptystate.EmptyStateItem
import com.lornelin.feature.shared.list.recycler.items.header.HeaderItem
import com.lornelin.feature.shared.list.recycler.items.title.SectionTitleItem
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import io.reactivex.Single

class ContactPreviewViewModel(
    filter: UserFilterModel,
    val screenMode: ChatContactPreviewFragment.ContactPreviewType,
    private val sharedPreferencesManager: UserPreferences,
    private val contactsRepository: UserFilterRepository,
    private val bus: EventBus,
    schedulers: RxSchedulers
) : PagedListViewModel<User>(schedulers), ContactPreviewFilterable {

    /**
     * Used for repository queries. It is always replaced together with filterModel in setFilter,
     * so the two stay in step.
     */
    private var filter: UserFilterModel = filter

    var filterModel: UserFilter = UserFilter(filter, sharedPreferencesManager.userCountryCode)
        private set

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableItems = MutableLiveData<List<RecyclerItem>>()
    val items: LiveData<List<RecyclerItem>> = mutableItems

    private val mutableEvents = SingleEventLiveData<LoadEvent>()
    val loadEvents: LiveData<LoadEvent> = mutableEvents

    /**
     * The first load starts before the bus subscription, so only filter events emitted after
     * construction are seen.
     */
    init {
        load()
        subscribeToFilterEvents()
    }

    override val pageSize: Int get() = 50

    override fun getLoadMoreSource(): Single<List<User>> {
        // The offset comes from loadedCount, so header rows do not shift it.
        return contactsRepository.getFilteredUsers(null, filter, Page(loadedCount, pageSize))
    }

    /**
     * Only contact rows are counted. For example, a title, summary and header plus 50 contacts
     * give an offset of 50, not 53.
     */
    override val loadedCount: Int get() = mutableItems.value?.count { it is ContactListItem } ?: 0

    override fun onLoadMoreResult(content: List<User>) {
        // Appends to whatever the last full load built, keeping the header rows in place.
        val currentItems = mutableItems.value?.toMutableList() ?: mutableListOf()
        currentItems.addAll(content.map { it.toContactItem() })
        mutableItems.value = currentItems
    }

    override fun onLoadMoreError(throwable: Throwable) {
        mutableEvents.value = LoadEvent.LoadMoreFailed(throwable.toServerErrorException())
    }

    override fun getLoadSource(): Single<List<User>> {
        return contactsRepository.getFilteredUsers(null, filter, Page(0, pageSize))
            .doOnSubscribe {
                // The spinner is shown only on reloads, when a list already exists. postValue is
                // used because it can be called from whichever thread subscribes or finishes.
                if (mutableItems.value != null) {
                    mutableLoading.postValue(true)
                }
            }
            .doFinally { mutableLoading.postValue(false) }
    }

    override fun onLoadResult(content: List<User>) {
        // The whole list is rebuilt from the current filterModel, dropping any rows paged in
        // earlier.
        val items = buildItems(content.isEmpty())
        items.addAll(content.map { it.toContactItem() })
        mutableItems.value = items
        state.set(State.NORMAL)
    }

    override fun onLoadError(throwable: Throwable) {
        val exception = throwable.toServerErrorException()
        // With nothing shown yet, the error replaces the screen. Otherwise the existing list stays
        // and a single event reports the failure.
        if (mutableItems.value.isNullOrEmpty()) {
            state.set(if (exception.isNetworkFailure()) State.NETWORK_ERROR else State.GENERAL_ERROR)
        } else {
            mutableEvents.value = LoadEvent.LoadFailed(exception)
        }
    }

    /**
     * Force refresh emits an empty list, and both of its handlers ignore it.
     */
    override fun getForceRefreshSource(): Single<List<User>> = Single.just(emptyList())

    override fun onForceRefreshResult(content: List<User>) {
    }

    override fun onForceRefreshError(throwable: Throwable) {
    }

    override fun setFilter(filter: UserFilterModel) {
        // When the new filter is equal to the current one, it returns early without reloading.
        if (this.filter == filter) return
        this.filter = filter
        filterModel = UserFilter(filter, sharedPreferencesManager.userCountryCode)
        load()
    }

    override fun getFilter(): UserFilterModel {
        // filterModel wraps the same value stored in filter by setFilter.
        return filterModel.userFilter
    }

    private fun buildItems(isEmpty: Boolean): MutableList<RecyclerItem> {
        val items = mutableListOf<RecyclerItem>()
        // The when is exhaustive over both preview types, and each one picks its own title.
        @StringRes val titleRes = when (screenMode) {
            ChatContactPreviewFragment.ContactPreviewType.ANNOUNCEMENT -> R.string.announcement_preferences
            ChatContactPreviewFragment.ContactPreviewType.LIVE_GROUP -> R.string.live_group_preferences
        }
        items.add(SectionTitleItem(titleRes = titleRes))
        items.add(UserFilterSummaryItem(filterModel))
        items.add(HeaderItem(R.string.announcement_preview_people))
        // The empty-state row sits below the people header, and no contact rows follow it.
        if (isEmpty) items.add(EmptyStateItem(R.layout.item_contacts_empty))
        return items
    }

    private fun subscribeToFilterEvents() {
        // Every bus event reaches this handler, but only filter results act. The subscription is
        // disposed with the view model's other disposables.
        disposables += bus.events.subscribe {
            if (it is UserFilterBottomSheet.FilterResultEvent) setFilter(it.filter)
        }
    }

    /**
     * Rows are informational only, using SelectionMode.INFO.
     */
    private fun User.toContactItem() = ContactListItem(this, SelectionMode.INFO, false, null)

    /**
     * Failures while a list is already visible, delivered through SingleEventLiveData.
     */
    sealed class LoadEvent {
        data class LoadFailed(val serverErrorException: ServerErrorException) : LoadEvent()
        data class LoadMoreFailed(val serverErrorException: ServerErrorException) : LoadEvent()
    }
}
