/*
 * Holds the user's favorite contractors in memory and mirrors server calls that add, remove and
 * list them, emitting the list on favoritesSubject after each result. isFavoriting is set when a
 * call is subscribed and cleared when it ends. Removal updates the list at once and restores the
 * entry if the server call fails.
 */
package com.lornelin.contractor.discovery

import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.data.api.services.NurseFavoriteApi
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject

class FavoriteRepository @Inject constructor(
            private val memorySource: FavoriteMemorySource,
            private val favoriteService: NurseFavoriteApi) {

    var isFavoriting = false

    val favoritesSubject: PublishProcessor<List<DetailedUser>> = PublishProcessor.create()

    /**
     * On success the server's returned list replaces the local one; on error the list is left as
     * it is and re-emitted.
     */
    fun addFavorite(contractorId: String): Single<List<DetailedUser>> {
        return favoriteService.favoriteNurse(NurseFavoriteApi.FavoriteRequestBody(contractorId))
                .doOnSubscribe { isFavoriting = true }
                .doOnSuccess { contractors ->
                    isFavoriting = false
                    memorySource.replaceFavorites(contractors)
                    favoritesSubject.onNext(memorySource.favorites)
                }.doOnError {
                    isFavoriting = false
                    favoritesSubject.onNext(memorySource.favorites)
                }
    }

    fun removeFavorite(contractorId: String): Single<List<DetailedUser>> {
        // The entry is removed when this method is called, before the returned Single is
        // subscribed.
        val contractor = memorySource.favorites.find { it.id == contractorId }
        val index = memorySource.favorites.indexOfFirst { it == contractor }

        contractor?.let { memorySource.favorites.remove(it) }

        return favoriteService.unfavoriteNurse(NurseFavoriteApi.FavoriteRequestBody(contractorId))
                .doOnSubscribe { isFavoriting = true }
                .doOnSuccess { contractors ->
                    memorySource.replaceFavorites(contractors)
                    favoritesSubject.onNext(memorySource.favorites)
                    isFavoriting = false
                }.doOnError {
                    // Puts the entry back at its old position, clamped to the list size: with [a,
                    // b, c] and c removed at index 2, the list [a, b] gets c at index 2 again.
                    // When no entry matched, nothing is added back.
                    contractor?.let { memorySource.favorites.add(index.coerceAtMost(memorySource.favorites.size), it) }
                    favoritesSubject.onNext(memorySource.favorites)
                    isFavoriting = false
                }
    }

    /**
     * Without refresh, returns the in-memory list with no request and no emission.
     */
    fun loadFavorites(refresh: Boolean): Single<List<DetailedUser>> {
        return if (refresh) {
            favoriteService.getFavorites().doOnSuccess { contractors ->
                reportLoading(true)
                memorySource.replaceFavorites(contractors)
                favoritesSubject.onNext(memorySource.favorites)
            }.doOnError {
                favoritesSubject.onNext(memorySource.favorites)
            }
        } else Single.just(memorySource.favorites)
    }

    fun reportLoading(loading: Boolean) {

    }

    class FavoriteMemorySource {
        val favorites: MutableList<DetailedUser> = mutableListOf()

        fun replaceFavorites(favorites: List<DetailedUser>) {
            this.favorites.clear()
            this.favorites.addAll(favorites)
        }
    }
}
