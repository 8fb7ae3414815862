/*
 * Drives the picker's paged contact list. Each load asks ContactSearchPager for one page, using
 * the active filter, the current offset and the excluded ids, then turns the users into recycler
 * items. A first load rebuilds the list with static rows first (filter summary, new-group rows,
 * empty state), and later pages are appended. Applying a filter or new excluded ids resets the
 * offset, disposes pending requests and reloads. List content is exposed as LiveData, and spinner
 * toggles and errors that must not replace the list go through a separate single-event stream.
 */
package com.lornelin.feature.home.chat.contacts.picker.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.lornelin.profile.Page
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.replace
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.hasChangedFilters
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.home.chat.contacts.picker.ContactsActiveFilter
import com.lornelin.feature.home.chat.contacts.picker.list.item.ContactListItem
import com.lornelin.feature.home.chat.contacts.picker.list.item.SelectionMode
import com.lornelin.feature.home.chat.contacts.picker.list.items.group.NewGroupItem
import com.lornelin.feature.home.chat.contacts.picker.list.items.livegroup.NewLiveGroupItem
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.filter.user.UserFilter
import com.lornelin.feature.shared.list.PagedListViewModel
import com.lornelin.feature.shared.list.recycler.items.emptystate.EmptyStateItem
import com.lornelin.feature.shared.list.recycler.items.filter.FilterItem
import com.lornelin.feature.shared.list.recycler.items.title.SectionTitleItem
import com.lornelin.rightnurse.R
import io.reactivex.Single

class ContactsListViewModel(
    private val screenMode: ContactPickerMode,
    private val sharedPreferencesManager: UserPreferences,
    private val contactRecursiveFetcher: ContactSearchPager,
    schedulers: RxSchedulers
) : PagedListViewModel<User>(schedulers) {

    /**
     * One-shot events, so a spinner toggle or an error is not replayed to a new observer.
     */
    private val stateEvent = SingleEventLiveData<ContactsListState>()
    private val contactItems = MutableLiveData<List<RecyclerItem>>()
    private var activeFilter: ContactsActiveFilter? = null
    /**
     * Used only to set the checked flag of items created later; matching relies on User equality.
     */
    private val selectedUsers: MutableList<User> = mutableListOf()
    /**
     * Sent with every page request and replaced wholesale by setSelectedUserIds.
     */
    private val selectedUserIds: MutableList<String> = mutableListOf()

    /**
     * Holds the next offset reported by the server; loadedCount reads it, so it decides both the
     * next request and isFullPage.
     */
    private var pagination: Page = Page(offset = 0, perPage = pageSize)

    /**
     * The spinner event is posted only when a list is already shown; doFinally posts false on
     * success, on error and on disposal alike.
     */
    override fun getLoadSource(): Single<List<User>> = fetchContactList()
        .doOnSubscribe { if (contactItems.value.isNotEmpty()) stateEvent.postValue(ContactsListState.LoadStateChange(true)) }
        .doFinally { stateEvent.postValue(ContactsListState.LoadStateChange(false)) }


    override fun getLoadMoreSource(): Single<List<User>> = fetchContactList()

    override fun getForceRefreshSource(): Single<List<User>> = Single.just(emptyList())

    /**
     * Only the pager's first emission is used, and an empty stream becomes an error. The next page
     * is stored before the users are passed on: with offset 0 and pageSize 50, a reply whose next
     * offset is 50 makes loadedCount 50 for the following load-more.
     */
    private fun fetchContactList(): Single<List<User>> = contactRecursiveFetcher
        .invoke(activeFilter, loadedCount, pageSize, selectedUserIds)
        .firstOrError()
        .map { response ->
            pagination = response.nextPage
            response.users
        }

    override fun onLoadResult(content: List<User>) {
        // A first load replaces the whole list, so the static rows are rebuilt ahead of the
        // contacts.
        val listItems = createListItems(content.isEmpty())
        listItems.addAll(content.map { createContactItem(it) })
        contactItems.value = listItems
        state.set(StateLayout.State.NORMAL)
    }

    override fun onLoadError(throwable: Throwable) {
        // With rows on screen the error goes out as an event and the list stays; on an empty list,
        // a network failure shows the network error screen and any other failure shows the general
        // one.
        if (contactItems.value.isNotEmpty()) {
            stateEvent.value = ContactsListState.LoadException(throwable.toServerErrorException())
            state.set(StateLayout.State.NORMAL)
        } else {
            if (throwable.toServerErrorException().internalCode == ServerErrorCode.NETWORK_FAILURE) state.set(
                StateLayout.State.NETWORK_ERROR
            )
            else state.set(StateLayout.State.GENERAL_ERROR)
        }

    }

    // A full page leaves the offset on a page boundary
    override fun isFullPage(content: List<User>): Boolean = content.isNotEmpty() && pagination.offset.rem(pageSize) == 0

    override fun onLoadMoreResult(content: List<User>) {
        // Appends to the current list; if no list was set yet, the value stays null.
        val listItems = contactItems.value?.toMutableList()
        listItems?.addAll(content.map { createContactItem(it) })
        contactItems.value = listItems
    }

    override fun onLoadMoreError(throwable: Throwable) {
        stateEvent.value = ContactsListState.LoadMoreException(throwable.toServerErrorException())
    }

    /**
     * This is the server's next offset, not the number of rows shown, which also include the
     * static rows.
     */
    override val loadedCount: Int
        get() = pagination.offset

    private fun createContactItem(user: User): ContactListItem {
        // Each item gets its selection mode and the search text, so a later filter change affects
        // only items built after it.
        return activeFilter.let { activeFilter ->
            ContactListItem(
                user,
                if (screenMode == ContactPickerMode.GROUP_CONTACT_PICKER_MODE) SelectionMode.MULTIPLE else SelectionMode.SINGLE,
                selectedUsers.contains(user),
                activeFilter?.searchString
            )
        }
    }

    /**
     * Creates list items for the static items, like filter header, filter item, new group and empty state
     */
    private fun createListItems(isEmpty: Boolean): MutableList<RecyclerItem> {
        val listItems = mutableListOf<RecyclerItem>()

        // The filter rows appear only when hasChangedFilters reports a change from the stored
        // preferences.
        activeFilter?.let { filterModel ->
            filterModel.filter?.let { filter ->
                if (filter.hasChangedFilters(sharedPreferencesManager)) {
                    val filterWrapper = UserFilter(filter, sharedPreferencesManager.userCountryCode)
                    listItems.add(SectionTitleItem(R.string.contacts_filter_parameters))
                    listItems.add(FilterItem(filterWrapper))
                }
            }
        }

        // Only single-contact mode offers the new-group and new-live-group rows.
        when (screenMode) {
            ContactPickerMode.CONTACT_PICKER_MODE -> {
                listItems.add(NewGroupItem)
                listItems.add(NewLiveGroupItem)
            }
            else -> {
            }
        }

        // The empty-state row comes after the static rows, so those stay visible on an empty
        // result.
        if (isEmpty) {
            listItems.add(EmptyStateItem(R.layout.item_contacts_empty))
        }

        return listItems
    }

    fun getContactItems(): LiveData<List<RecyclerItem>> {
        return contactItems
    }

    fun getStateEvents(): LiveData<ContactsListState> {
        return stateEvent
    }

    /**
     * The ids are left out of the results, so once a filter is applied they reload the list (they
     * can arrive after its first page was asked for).
     */
    fun setSelectedUserIds(userIds: List<String>) {
        selectedUserIds.replace(userIds)
        activeFilter?.let(::applyFilter)
    }

    fun applyFilter(activeFilter: ContactsActiveFilter?) {
        // The filter and offset are reset before the pending request is disposed and the next load
        // starts, so the old filter's page cannot land in the new list and the new request starts
        // at offset 0.
        this.activeFilter = activeFilter
        pagination = Page(offset = 0, perPage = pageSize)
        disposables.clear()
        load()
    }

    /**
     * Does not reload; only items created afterwards see the new selection.
     */
    fun setSelectedUsers(selectedUsers: List<User>) = this.selectedUsers.replace(selectedUsers)

    override val pageSize: Int
        get() = 50

    /**
     * Events sent through stateEvent: errors on a first load while rows are on screen, loading
     * toggles, and load-more errors.
     */
    sealed class ContactsListState {
        data class LoadException(val serverErrorException: ServerErrorException) : ContactsListState()
        data class LoadStateChange(val isLoading: Boolean) : ContactsListState()
        data class LoadMoreException(val serverErrorException: ServerErrorException) : ContactsListState()
    }

}
