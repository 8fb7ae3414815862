/*
 * Builds a starting user filter from a signed-in user or, with no user, from saved preferences,
 * and tests whether a filter has moved away from those saved values. createFilter and
 * hasActiveFilters only forward to createDefaultFilter and hasChangedFilters.
 */
package com.lornelin.core.data.model.user

import com.lornelin.profile.Country
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.isNotNullOrEmpty

fun createDefaultFilter(user: User?, sharedPreferencesManager: UserPreferences): UserFilterModel {
    return if (user != null) {
        // A non-null trust becomes a one-item list. A null trust leaves trusts null, and the
        // country and role type are taken from the user rather than from preferences.
        UserFilterModel(country = user.country, trusts = user.trust?.let { listOf(it) }, userType = user.roleType)
    } else {
        // With no user, the saved country code is passed for both arguments of Country.create, and
        // trusts stays null.
        UserFilterModel(
            country = Country.create(
                sharedPreferencesManager.userCountryCode,
                sharedPreferencesManager.userCountryCode
            ),
            userType = sharedPreferencesManager.userType
        )
    }
}

fun User?.createFilter(sharedPreferencesManager: UserPreferences): UserFilterModel {
    return createDefaultFilter(this, sharedPreferencesManager)
}

// True when the filter differs from the saved country, trust or user type, or narrows any other list.
fun UserFilterModel.hasChangedFilters(sharedPreferencesManager: UserPreferences): Boolean {
    val filterModel = this
    // Only the first trust's id is compared, so trusts after the first never count here. A null or
    // empty trust list compares as a null id against userTrustId. The all-selected flags and
    // includeOption are never checked.
    return filterModel.country?.code != sharedPreferencesManager.userCountryCode ||
        filterModel.trusts?.firstOrNull()?.id != sharedPreferencesManager.userTrustId ||
        filterModel.userType != sharedPreferencesManager.userType ||
        filterModel.memberships.isNotNullOrEmpty() ||
        filterModel.roles.isNotNullOrEmpty() ||
        filterModel.areasOfWork.isNotNullOrEmpty() ||
        filterModel.bandsOrGrades.isNotNullOrEmpty() ||
        filterModel.languages.isNotNullOrEmpty() ||
        filterModel.skills.isNotNullOrEmpty()
}

fun hasActiveFilters(filterModel: UserFilterModel, sharedPreferencesManager: UserPreferences): Boolean {
    return filterModel.hasChangedFilters(sharedPreferencesManager)
}
