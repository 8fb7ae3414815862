package com.lornelin.core.data.model.user

import com.lornelin.profile.Country
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.ListExtensions

/**
 * A signed-in user supplies the country, the trust as a one-item list and the role type. Otherwise
 * the saved country code and user type are used.
 */
fun createDefaultFilter(user: User?, sharedPreferencesManager: UserPreferences): UserFilterModel {
    return if (user != null) {
        // Without a trust the list is null, not empty.
        val value = user.trust?.let { listOf(it) }
        UserFilterModel(country = user.country, trusts = value, userType = user.roleType)
    } else {
        UserFilterModel(
            country = Country.FACTORY.create(
                sharedPreferencesManager.userCountryCode,
                sharedPreferencesManager.userCountryCode
            ),
            userType = sharedPreferencesManager.userType
        )
    }
}

fun createFilter(user: User?, sharedPreferencesManager: UserPreferences): UserFilterModel {
    return createDefaultFilter(user, sharedPreferencesManager)
}

// True when the filter differs from the saved country, trust or user type, or narrows any other list.
fun hasChangedFilters(filterModel: UserFilterModel, sharedPreferencesManager: UserPreferences): Boolean {
    // Only the first trust's id is compared. The other lists count only when non-empty, and
    // includeOption and all-selected flags are ignored.
    return filterModel.country?.code != sharedPreferencesManager.userCountryCode ||
        filterModel.trusts?.firstOrNull()?.id != sharedPreferencesManager.userTrustId ||
        filterModel.userType != sharedPreferencesManager.userType ||
        ListExtensions.isNotNullOrEmpty(filterModel.memberships) ||
        ListExtensions.isNotNullOrEmpty(filterModel.roles) ||
        ListExtensions.isNotNullOrEmpty(filterModel.areasOfWork) ||
        ListExtensions.isNotNullOrEmpty(filterModel.bandsOrGrades) ||
        ListExtensions.isNotNullOrEmpty(filterModel.languages) ||
        ListExtensions.isNotNullOrEmpty(filterModel.skills)
}

fun hasActiveFilters(filterModel: UserFilterModel, sharedPreferencesManager: UserPreferences): Boolean {
    return hasChangedFilters(filterModel, sharedPreferencesManager)
}
