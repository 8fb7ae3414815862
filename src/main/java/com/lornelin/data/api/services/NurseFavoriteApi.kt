/*
 * Reads the user's favorites and adds or removes one favorite by user ID.
 */
package com.lornelin.data.api.services

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.DetailedUser
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface NurseFavoriteApi {

    /**
     * This path has no leading slash, so it resolves under the base URL's path, unlike the two
     * below.
     */
    @GET("favorites")
    fun getFavorites()
            : Single<List<DetailedUser>>

    /**
     * Both favorite and unfavorite respond with a user list rather than an empty body.
     */
    @PUT("/nurse/favorite")
    fun favoriteNurse(@Body favoriteRequestBody: FavoriteRequestBody)
            : Single<List<DetailedUser>>

    @PUT("/nurse/unfavorite")
    fun unfavoriteNurse(@Body favoriteRequestBody: FavoriteRequestBody)
            : Single<List<DetailedUser>>

    /**
     * Sent as a JSON object with a single user_id field.
     */
    class FavoriteRequestBody(@SerializedName("user_id") private val userId: String)

}
