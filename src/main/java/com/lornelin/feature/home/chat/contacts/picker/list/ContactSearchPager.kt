/*
 * Fetches contacts page by page and keeps requesting later pages until enough users remain after
 * dropping excluded ids. invoke starts fetchFilteredPage with no users. Each page goes to
 * loadNextPage, which either calls fetchFilteredPage again with the users gathered so far or emits
 * the final result. The result carries the page to request next, so a caller can continue from
 * there.
 */
package com.lornelin.feature.home.chat.contacts.picker.list

import android.util.Log
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.profile.Page
import com.lornelin.di.factory.search.UserFilterRepository
import com.lornelin.feature.home.chat.contacts.picker.ContactsActiveFilter
import io.reactivex.Observable

class ContactSearchPager(
    private val contactsRepository: UserFilterRepository
) {

    /**
     * The offset and pageSize values set the first request, and excludeList holds the ids of users
     * that must not appear in the result.
     */
    operator fun invoke(
        filter: ContactsActiveFilter?,
        offset: Int,
        pageSize: Int,
        excludeList: List<String>
    ): Observable<ContactQueryResponse> {
        val launchQuery =
            RecursiveContactQuery(
                page = Page(offset = offset, perPage = pageSize),
                activeFilter = filter,
                excludeList = excludeList
            )

        Log.d(tag, "invoke: initial query: page = ${launchQuery.page}")
        return fetchFilteredPage(launchQuery, emptyList())
    }

    private fun fetchFilteredPage(query: RecursiveContactQuery, previousUsers: List<User>): Observable<ContactQueryResponse> {
        // With no active filter, the request falls back to users of type NURSE and no search
        // string.
        val userFilter = query.activeFilter?.filter ?: UserFilterModel(
            userType = BaseUser.UserType.NURSE
        )
        // take(1) keeps only the first emission, which is the response from the last page of the
        // recursion.
        return contactsRepository.getFilteredUsers(
            search = query.activeFilter?.searchString,
            userFilterModel = userFilter,
            requestedPage = query.page
        ).toObservable()
            .flatMap { users ->
                loadNextPage(query, users, previousUsers)
            }
            .take(1)
            .map { (page, users) ->
                Log.d(
                    tag,
                    "loadFilteredChatPartners: search result next-page is ${page}, currentPage is ${query.page}"
                )
                val usersExcluded = users.toMutableList().excludeUsers(query.excludeList)
                ContactQueryResponse(page, usersExcluded)
            }
    }

    // Keeps loading further pages while a page came back and fewer than 10 users remain after exclusion.
    private fun loadNextPage(
        query: RecursiveContactQuery,
        list: List<User>,
        prevList: List<User>
    ): Observable<ContactQueryResponse> {
        // Drops excluded ids from the new page, then puts the earlier users in front so the pages
        // stay in order.
        val resultsList = list.filter { it.id !in query.excludeList }.toMutableList()
        Log.d(tag, "loadMoreIf... : Loading with: ${query.page}")
        resultsList.addAll(0, prevList)
        // The offset grows by the raw page size, including excluded users, so the next request
        // starts after everything already fetched; e.g. offset 0 with 20 users returned gives
        // offset 20.
        val newQuery = query.copy(page = query.page.copy(offset = query.page.offset + list.size))

        // The threshold of 10 does not depend on pageSize, and an empty page always ends the loop;
        // e.g. 5 kept users followed by an empty page emits those 5.
        return if (list.isNotEmpty() && resultsList.size < 10) {
            fetchFilteredPage(newQuery, resultsList)
        } else {
            Observable.just(ContactQueryResponse(newQuery.page, resultsList.distinct().toMutableList()))
        }
    }

    private fun MutableList<User>.excludeUsers(excludeUserIds: List<String>): MutableList<User> {
        this.removeAll { it.id in excludeUserIds }
        return this
    }

    companion object {
        private val tag = ContactSearchPager::class.java.name
    }

    private data class RecursiveContactQuery(
        val page: Page,
        val activeFilter: ContactsActiveFilter?,
        val excludeList: List<String>
    )

    data class ContactQueryResponse(
        val nextPage: Page,
        val users: List<User>
    )

}
