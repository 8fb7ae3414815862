/*
 * Declares the Retrofit call for directory search. Every filter is optional, and limit and offset
 * page through the results. The reply is parsed into a DirectoryResult.
 */
package com.lornelin.core.networking.feature.home.directory

import io.reactivex.Single as u
import retrofit2.http.GET
import retrofit2.http.Query

interface DirectoryApi {
    /**
     * The leading slash resolves the path from the host root. Null parameters are left out, and
     * each list element is sent as its own repeated parameter, as in wards[]=a&wards[]=b.
     */
    @GET("/discovery")
    fun discover(
        @Query("result_types") includeOptions: List<String>?,
        @Query("role_type") roleType: Int?,
        @Query("country_code") countryCode: String?,
        @Query("wards[]") wardIds: List<String>?,
        @Query("skills[]") skillIds: List<String>?,
        @Query("languages[]") languageIds: List<String>?,
        @Query("memberships[]") membershipIds: List<String>?,
        @Query("roles[]") roleIds: List<String>?,
        @Query("trusts[]") trustIds: List<String>?,
        @Query("bands[]") bandIds: List<String>?,
        @Query("grades[]") gradeIds: List<String>?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") searchTerm: String?,
        @Query("search_fields[]") searchFields: List<String>?
    ): u<DirectoryResult>
}
