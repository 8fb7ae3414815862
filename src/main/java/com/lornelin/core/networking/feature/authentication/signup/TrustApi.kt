/*
 * Fetches trusts from /trusts at the host root, sending two country values under the country_code
 * and country query keys.
 */
package com.lornelin.core.networking.feature.authentication.signup

import com.lornelin.core.data.model.user.Trust

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface TrustApi {

    @GET("/trusts")
    fun getTrusts(
        @Query("country_code") country: String,
        @Query("country") deprecatedCountryCode: String
    ): Single<List<Trust>>
}
