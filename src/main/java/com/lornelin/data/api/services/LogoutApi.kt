/*
 * Logout call. Its path has no leading slash, so it resolves under the base URL's path.
 */
package com.lornelin.data.api.services

import io.reactivex.Completable
import retrofit2.http.POST

interface LogoutApi {

    @POST("logout")
    fun logout(): Completable
}
