/*
 * Retrofit description of the discovery user search, which takes optional filters plus limit and
 * offset paging and returns users with a total count.
 */
package com.lornelin.discovery.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface DiscoveryApi {
    /**
     * The leading slash resolves from the host root; Retrofit omits null query values and repeats
     * list keys, e.g. wards[]=a&wards[]=b.
     */
    @GET("/discovery")
    fun searchDiscovery(
        @Query("role_type") roleTypeId: Int?,
        @Query("country_code") countryCode: String?,
        @Query("wards[]") wardIds: List<String>?,
        @Query("skills[]") skillIds: List<String>?,
        @Query("languages[]") languageIds: List<String>?, // Correspond to languages
        @Query("memberships[]") membershipIds: List<String>?,
        @Query("roles[]") roleIds: List<String>?,
        @Query("trusts[]") trustIds: List<String>?,
        @Query("bands[]") bandIds: List<String>?,
        @Query("grades[]") gradeIds: List<String>?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") searchTerm: String?,
        @Query("search_fields[]") searchFields: List<String>?
    ): Single<UserFilterResponseBody>
}
