/*
 * Fetches the country list from /countries at the host root, ignoring any base URL path.
 */
package com.lornelin.core.networking.feature.authentication.signup

import com.lornelin.profile.Country

import io.reactivex.Single

import retrofit2.http.GET

interface CountryApi {

    @GET("/countries")
    fun getCountries(): Single<List<Country>>
}
