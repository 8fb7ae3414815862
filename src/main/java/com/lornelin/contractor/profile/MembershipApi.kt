/*
 * Fetches membership options as a list of DataObject for a country code and a required integer
 * role type.
 */
package com.lornelin.contractor.profile

import com.lornelin.profile.DataObject
import io.reactivex.Single as u
import retrofit2.http.GET
import retrofit2.http.Query

interface MembershipApi {

    @GET("memberships")
    fun getMemberships(
        @Query("country_code") countryCode: String,
        @Query("role_type") userType: Int
    ): u<List<DataObject>>
}
