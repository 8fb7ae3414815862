/*
 * A list row carrying a UserFilter. Every instance returns the same constant itemId.
 */
package com.lornelin.feature.home.chat.shared.preview.filtersummary

import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.lornelin.feature.shared.filter.user.UserFilter

data class UserFilterSummaryItem(val userFilterModel: UserFilter) : RecyclerItem {

    override fun itemId(): String = "UserFilterSummaryBoxItemId"
}
