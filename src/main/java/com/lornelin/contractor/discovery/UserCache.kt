package com.lornelin.contractor.discovery

import com.lornelin.contractor.profile.UserApi
import com.lornelin.contractor.profile.UserIdsRequest
import com.lornelin.core.data.model.user.BaseUser
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Caches users loaded from the user service by id.
 */
class UserCache(
    private val userService: UserApi
) {
    /**
     * Copy-on-write lets callers of getUsers iterate while loads add users. getUsers returns this
     * live list, not a snapshot.
     */
    private val cachedUsers = CopyOnWriteArrayList<BaseUser>()

    /**
     * Returns the cached users.
     */
    fun getUsers(): List<BaseUser> = cachedUsers

    /**
     * Caches [user], ignoring null and users already present.
     */
    fun addUser(user: BaseUser?) {
        // Duplicates are detected by BaseUser equality, not by id.
        if (user != null) {
            cachedUsers.addIfAbsent(user)
        }
    }

    fun addUser2(user: BaseUser?) = addUser(user)

    /**
     * Emits the cached user matching [id], otherwise fetches and caches it.
     */
    fun findUserById(id: String): Single<BaseUser> =
        cachedUsers
            .firstOrNull { it.id == id }
            ?.let { Single.just(it) }
            ?: userService.searchChatUsers(UserIdsRequest(listOf(id)))
                .map { it[0] }
                .doOnSuccess(::addUser)

    /**
     * Emits one list with the users for [ids]: the cached ones first, then the others, which are
     * fetched from the user service and cached.
     */
    fun loadUsersById(ids: List<String>): Observable<List<BaseUser>> {
        val cachedList = ArrayList<BaseUser>()
        // Copied so removals leave the caller's list intact. Each cached user removes one
        // occurrence, so for ids [a, a] with a cached, a is still requested once.
        val uncachedIds = ArrayList(ids)

        // Cached users come first, in cache order, not in the order of ids.
        cachedUsers.forEach { user ->
            if (uncachedIds.contains(user.id)) {
                uncachedIds.remove(user.id)
                cachedList.add(user)
            }
        }

        return if (uncachedIds.isNotEmpty()) {
            userService.searchChatUsersObservable(UserIdsRequest(uncachedIds))
                .flatMap { listOfUsers ->
                    listOfUsers.forEach { user ->
                        cachedUsers.addIfAbsent(user)
                    }
                    // Appends to the list built when this method was called, so the result holds
                    // cached users followed by the fetched ones.
                    cachedList.addAll(listOfUsers)
                    Observable.just(cachedList)
                }
        } else {
            Observable.just(cachedList)
        }
    }

    /**
     * Emits the list of [loadUsersById] for [ids] as a [Single].
     */
    fun loadUsersSingle(ids: List<String>): Single<List<BaseUser>> = loadUsersById(ids).singleOrError()
}
