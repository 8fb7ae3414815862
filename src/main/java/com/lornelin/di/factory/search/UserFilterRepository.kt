/*
 * Turns a UserFilterModel, optional search text and a page into the argument list for
 * DiscoveryApi.searchDiscovery, then unwraps the user list from the reply. Each filter reaches the
 * service as either a list of ids or null. Null is used when "all" is selected for that category,
 * or when the model holds no list for it. Only the user list comes back to the caller.
 */
package com.lornelin.di.factory.search

import android.util.Log
import com.lornelin.discovery.service.DiscoveryApi
import com.lornelin.profile.Page
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.util.extensions2.isNotDoctor
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.UserFilterModel
import io.reactivex.Single

class UserFilterRepository(
    private val userFilService: DiscoveryApi
) {

    fun getFilteredUsers(search: String?, userFilterModel: UserFilterModel, requestedPage: Page): Single<List<User>> {
        Log.d(TAG, "getFilteredUsers: Making the request with search: $search and filter $userFilterModel")
        // NONE maps to null, so no user type is sent.
        val userType = if (userFilterModel.userType != BaseUser.UserType.NONE) userFilterModel.userType.value else null
        val countryCode = userFilterModel.country?.code
        // Selecting all trusts sends null rather than every id. The same rule holds for the next
        // five categories, so "all" and "none chosen" both reach the service as null.
        val trustIds = if (!userFilterModel.allTrustsSelected) userFilterModel.trusts?.map { it.id } else null
        val areasOfWorkIds = if (!userFilterModel.allAreasOfWorkSelected) userFilterModel.areasOfWork?.map { it.id } else null
        val skillIds = if (!userFilterModel.allSkillsSelected) userFilterModel.skills?.map { it.id } else null
        val languageIds = if (!userFilterModel.allLanguagesSelected) userFilterModel.languages?.map { it.id } else null
        val membershipIds = if (!userFilterModel.allMembershipsSelected) userFilterModel.memberships?.map { it.id } else null
        val roleIds = if (!userFilterModel.allRolesSelected) userFilterModel.roles?.map { it.id } else null
        // The one bandsOrGrades list goes to the non-doctor parameter or the doctor parameter,
        // depending on userType. Both stay null when all bands are selected.
        val nonDoctorBandsOrGradesIds =
            if (userFilterModel.userType.isNotDoctor() && !userFilterModel.allBandsSelected) {
                userFilterModel.bandsOrGrades?.map { it.id }
            } else null

        val doctorBandsOrGradesIds = if (userFilterModel.userType.isDoctor()
            && !userFilterModel.allBandsSelected) {
            userFilterModel.bandsOrGrades?.map { it.id }
        } else null

        // The argument order must match searchDiscovery's parameters. filterFields is sent only
        // with non-null search text.
        return userFilService.searchDiscovery(
            userType,
            countryCode,
            areasOfWorkIds,
            skillIds,
            languageIds,
            membershipIds,
            roleIds,
            trustIds,
            nonDoctorBandsOrGradesIds,
            doctorBandsOrGradesIds,
            requestedPage.perPage,
            requestedPage.offset,
            search,
            if (search != null) filterFields else null
        ).map {
            it.users
        }
    }

    companion object {

        private val TAG = UserFilterRepository::class.java.name

        /**
         * The field names sent along with a non-null search string.
         */
        private val filterFields = listOf("name", "roles", "trust", "memberships")
    }
}
