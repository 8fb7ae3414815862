/*
 * Retrofit discovery endpoints: a paged list of users, and a filtered, sorted, paged search that
 * returns a response body object.
 */
package com.lornelin.data.api.phonebook

import com.lornelin.contractor.search.SearchResponseBody
import com.lornelin.core.data.model.user.DetailedUser
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface DiscoveryApi {

    /**
     * Paged by limit and offset. Both are always sent, and sameOrder always goes out as true or
     * false.
     */
    @GET("/users/discovery")
    fun getUsersDiscovery(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("same_order") sameOrder: Boolean,
    ): Single<List<DetailedUser>>

    /**
     * Retrofit leaves out any null argument and repeats each bracketed key once per list element,
     * skipping null elements. For example, wardIds [a, b] sends wards[]=a&wards[]=b.
     */
    @GET("/discovery")
    fun getDiscovery(
        @Query("role_type") roleType: Int?,
        @Query("name") name: String?,
        @Query("country_code") countryCode: String?,
        @Query("sort_by") sortBy: String?,
        @Query("wards[]") wardIds: List<String?>?,
        @Query("skills[]") skillIds: List<String?>?,
        @Query("languages[]") languageIds: List<String?>?,
        @Query("memberships[]") membershipIds: List<String?>?,
        @Query("roles[]") roleIds: List<String?>?,
        @Query("trusts[]") trustIds: List<String?>?,
        @Query("bands[]") bandIds: List<String?>?,
        @Query("grades[]") gradeIds: List<String?>?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<SearchResponseBody>
}
