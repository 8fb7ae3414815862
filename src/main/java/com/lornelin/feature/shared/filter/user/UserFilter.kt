package com.lornelin.feature.shared.filter.user

import com.lornelin.core.data.model.user.UserFilterModel

/**
 * A user filter together with the country code of the signed-in user, which the filter summaries
 * need to word the skills entry.
 */
data class UserFilter(val userFilter: UserFilterModel, val countryCode: String)
