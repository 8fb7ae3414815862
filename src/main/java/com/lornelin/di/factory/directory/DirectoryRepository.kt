package com.lornelin.di.factory.directory

import com.lornelin.profile.Place
import com.lornelin.feature.chat.model.item.ChatListItem
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.util.extensions2.isNotDoctor
import com.lornelin.util.extensions2.replace
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.SearchCategory
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.core.networking.feature.home.directory.DirectoryApi
import com.lornelin.core.networking.feature.home.directory.DirectoryResult
import io.reactivex.Single

/**
 * Loads directory items matching a [UserFilterModel] and keeps the loaded items in a [MemorySource],
 * so a profile can later be looked up by id with [findProfileById].
 */
class DirectoryRepository(
    private val directoryService: DirectoryApi,
    private val memorySource: MemorySource
) {

    private fun searchTypes(category: SearchCategory?): List<String>? =
        when (category) {
            // A null category sends no type filter at all, while ALL names both "user" and
            // "place".
            null -> null
            SearchCategory.ALL -> ALL_TYPES
            SearchCategory.PEOPLE -> PEOPLE_TYPES
            SearchCategory.PLACES -> PLACE_TYPES
        }

    /**
     * Emits the number of directory items matching [userFilterModel]. The items kept in memory stay
     * as they are.
     */
    fun countDirectoryItems(userFilterModel: UserFilterModel): Single<Int> =
        getFilteredDirectory(null, userFilterModel, 1, 0, false).map { (_, count) -> count }

    /**
     * Loads a page of directory items matching [searchQuery] and [userFilterModel]. With [keep], the
     * first page (offset 0) replaces the items kept in memory, later pages are appended.
     */
    fun getFilteredDirectory(searchQuery: String?, userFilterModel: UserFilterModel, limit: Int, offset: Int, keep: Boolean = true): Single<DirectoryResult> {
        val types = searchTypes(userFilterModel.includeOption)
        val userType =
            if (userFilterModel.userType != BaseUser.UserType.NONE) userFilterModel.userType.value else null
        val trustIds = if (!userFilterModel.allTrustsSelected) userFilterModel.trusts?.map { it.id } else null
        // When every entry of a filter is selected, null is sent instead of the full id list.
        val roleIds = if (!userFilterModel.allRolesSelected) userFilterModel.roles?.map { it.id } else null
        val wardIds = if (!userFilterModel.allAreasOfWorkSelected) userFilterModel.areasOfWork?.map { it.id } else null
        val membershipIds =
            if (!userFilterModel.allMembershipsSelected) userFilterModel.memberships?.map { it.id } else null
        val skillIds = if (!userFilterModel.allSkillsSelected) userFilterModel.skills?.map { it.id } else null
        val countryCode =
            userFilterModel.country?.code
        val languageIds =
            if (!userFilterModel.allLanguagesSelected) userFilterModel.languages?.map { it.id } else null
        // Bands are sent in one of two filters, depending on the selected user type.
        val doctorBandIds =
            if (userFilterModel.userType.isDoctor() && !userFilterModel.allBandsSelected) {
                userFilterModel.bandsOrGrades?.map { it.id }
            } else {
                null
            }
        // The band ids go to the doctor filter or the other filter depending on the user type.
        // With all bands selected, both band filters are null.
        val otherBandIds =
            if (userFilterModel.userType.isNotDoctor() && !userFilterModel.allBandsSelected) {
                userFilterModel.bandsOrGrades?.map { it.id }
            } else {
                null
            }

        // The search fields are sent only with a query, so a count or an unfiltered page gets null
        // for both.
        return directoryService.discover(
            types,
            userType,
            countryCode,
            wardIds,
            skillIds,
            languageIds,
            membershipIds,
            roleIds,
            trustIds,
            otherBandIds,
            doctorBandIds,
            limit,
            offset,
            searchQuery,
            if (searchQuery != null) SEARCH_FIELDS else null
        ).doOnSuccess {
            // Offset 0 replaces everything kept in memory. A count keeps nothing, so findProfileById
            // still finds the profiles of the loaded list. Later pages append, so the same id can
            // be held twice.
            if (keep) memorySource.addItems(it.list, offset == 0)
        }
    }

    /**
     * Returns the profile of the loaded item with [id], or null when there is no such profile item.
     */
    fun findProfileById(id: String): Place? =
        (memorySource.findById(id) as? ChatListItem.PlaceItem)?.place

    /**
     * Keeps the directory items loaded so far.
     */
    class MemorySource {
        private val items: MutableList<ChatListItem> = ArrayList()

        fun addItems(elements: List<ChatListItem>, replace: Boolean) {
            if (replace) {
                items.replace(elements)
            } else {
                items.addAll(elements)
            }
        }

        /**
         * With duplicate ids, the earliest loaded item wins.
         */
        fun findById(id: String): ChatListItem? = items.firstOrNull { (if (it is ChatListItem.PlaceItem) it.place.id else (it as ChatListItem.UserItem).user.id) == id }
    }

    companion object {
        private val SEARCH_FIELDS = listOf("name", "roles", "trust", "memberships")
        private val ALL_TYPES = listOf("user", "place")
        private val PLACE_TYPES = listOf("place")
        private val PEOPLE_TYPES = listOf("user")
    }
}
