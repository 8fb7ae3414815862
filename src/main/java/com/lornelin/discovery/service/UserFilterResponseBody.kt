package com.lornelin.discovery.service

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.User

/**
 * Response body of the discovery user search.
 */
data class UserFilterResponseBody(
    @SerializedName("users")
    var users: List<User>,
    @SerializedName("total_count")
    var totalCount: Int
)
