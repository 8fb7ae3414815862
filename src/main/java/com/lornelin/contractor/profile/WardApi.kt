/*
 * Fetches the wards of a trust as Ward objects, asking for 10000 unless the caller passes another
 * limit.
 */
package com.lornelin.contractor.profile

import com.lornelin.profile.Ward
import io.reactivex.Single as u
import retrofit2.http.GET
import retrofit2.http.Query

interface WardApi {

    @GET("wards")
    fun getAreasOfWork(
        @Query("trust_id") trustId: String,
        @Query("limit") limit: Int = 10000
    ): u<List<Ward>>
}
