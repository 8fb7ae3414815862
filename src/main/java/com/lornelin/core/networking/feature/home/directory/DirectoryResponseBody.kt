/*
 * Gson shape of the users-only directory reply: users maps to contractors and total_count to
 * totalCount.
 */
package com.lornelin.core.networking.feature.home.directory

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.DetailedUser

data class DirectoryResponseBody(
    @SerializedName("users") val contractors: List<DetailedUser>,
    @SerializedName("total_count") val totalCount: Int
)
