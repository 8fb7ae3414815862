/*
 * Holds one selectable user type: its string id, display label and enum value.
 */
package com.lornelin.feature.shared.search.user.selector.user

import com.lornelin.core.data.model.user.BaseUser

data class UserTypeSearchCriteria(
        val id: String,
        val label: String,
        val value: BaseUser.UserType
)
