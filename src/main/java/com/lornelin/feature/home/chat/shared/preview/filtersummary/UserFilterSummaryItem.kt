package com.lornelin.feature.home.chat.shared.preview.filtersummary

import com.nortaza.typedrecyclerviewadapter.h_2
import com.lornelin.feature.shared.filter.user.UserFilter

data class UserFilterSummaryItem(val userFilterModel: UserFilter) : h_2 {

    /**
     * Returns the same string for every instance.
     */
    override fun c(): String = "UserFilterSummaryBoxItemId"
}
