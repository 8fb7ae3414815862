/*
 * Pages through discovered contractors, keeping them in memory and emitting the whole list on
 * contractorsSubject after every load, cache hit, error or favorite change. loadPage serves a page
 * from memory when it is already held and otherwise fetches 20 more, while refreshContractors
 * always refetches from offset zero and replaces the list.
 */
package com.lornelin.contractor.discovery

import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.data.api.phonebook.DiscoveryApi
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject

class DiscoverRepository @Inject constructor(
            private val discoverService: DiscoveryApi,
            private val memorySource: DiscoverMemorySource) {

    /**
     * Shared in-flight page request, so page loads made before it finishes get the same Single
     * instead of a duplicate request.
     */
    private var ongoingRequest: Single<List<DetailedUser>>? = null

    val contractorsSubject: PublishProcessor<List<DetailedUser>> = PublishProcessor.create()

    /**
     * Cleared when a page comes back empty. While false, loading a page returns the cached list
     * without a request; a refresh still requests and sets it again.
     */
    var canFetch = true

    val isHasDiscoveredContractors: Boolean
        get() = memorySource.discoveredContractors.isNotEmpty()

    fun loadPage(offset: Int): Single<List<DetailedUser>> {
        return fetchContractorsPage(offset, false, true)
    }

    fun refreshContractors(): Single<List<DetailedUser>> {
        return fetchContractorsPage(0, true, false)
    }

    private fun fetchContractorsPage(offset: Int, refresh: Boolean,
                                     allowAnonymous: Boolean): Single<List<DetailedUser>> {
        if (refresh) {
            return fetchContractors(true, allowAnonymous)
        } else if (memorySource.discoveredContractors.size > offset) {
            contractorsSubject.onNext(memorySource.discoveredContractors)
            return Single.just(memorySource.discoveredContractors)
        }
        return fetchContractors(false, allowAnonymous)
    }

    private fun fetchContractors(refresh: Boolean,
                                 allowAnonymous: Boolean): Single<List<DetailedUser>> {
        if (refresh || canFetch) {
            // A refresh skips any in-flight request; a page load reuses it. A new request asks for
            // 20 users starting after those already held, for example offset 40 when 40 are
            // cached. cache() lets every subscriber share one network call, and on success an
            // empty page clears canFetch, while a refresh always sets it again.
            return (if (refresh) null else ongoingRequest) ?:
                discoverService.getUsersDiscovery(20,
                        if (refresh) 0 else memorySource.discoveredContractors.size, allowAnonymous)
                    .doOnSuccess { users ->
                        canFetch = refresh || users.isNotEmpty()

                        if (refresh) {
                            memorySource.replaceContractors(users)
                        } else {
                            memorySource.addContractors(users)
                        }

                        // Emitted on success and on error alike, so listeners get the current list
                        // whichever way the request ends.
                        contractorsSubject.onNext(memorySource.discoveredContractors)
                        ongoingRequest = null
                    }.doOnError {
                        contractorsSubject.onNext(memorySource.discoveredContractors)
                        ongoingRequest = null
                    }.cache().also { ongoingRequest = it }
        }
        // Reached when paging has stopped: emits and returns the current list with no request.
        contractorsSubject.onNext(memorySource.discoveredContractors)
        return Single.just(memorySource.discoveredContractors)
    }

    fun clearFavorite(id: String) {
        // Only the in-memory copy changes; nothing is sent to the server.
        val contractor = memorySource.discoveredContractors.find { it.id == id }
        contractor?.let {
          it.isFavorite = false
        }
        contractorsSubject.onNext(memorySource.discoveredContractors)
    }

    class DiscoverMemorySource {
        val discoveredContractors: MutableList<DetailedUser> = mutableListOf()

        fun addContractors(discoveredContractors: List<DetailedUser>) {
            this.discoveredContractors.addAll(discoveredContractors)
        }

        fun replaceContractors(discoveredContractors: List<DetailedUser>) {
            this.discoveredContractors.clear()
            this.discoveredContractors.addAll(discoveredContractors)
        }
    }
}
