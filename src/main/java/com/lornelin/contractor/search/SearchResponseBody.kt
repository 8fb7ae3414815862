/*
 * Holds a list of DetailedUser search results read from users, plus the count from total_count.
 */
package com.lornelin.contractor.search

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.DetailedUser

data class SearchResponseBody(

    @SerializedName("users")
    var contractors: List<DetailedUser>?,

    @SerializedName("total_count")
    var totalCount: Int
)
