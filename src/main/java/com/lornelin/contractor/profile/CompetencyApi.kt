/*
 * Builds a Retrofit GET on competencies that yields one DataSet for a country code, with an
 * optional role type and trust id.
 */
package com.lornelin.contractor.profile

import com.lornelin.core.data.model.user.profile.DataSet
import io.reactivex.Single as u
import retrofit2.http.GET
import retrofit2.http.Query

interface CompetencyApi {

    @GET("competencies")
    fun getCompetencies(
        @Query("country_code") countryCode: String,
        @Query("role_type") roleType: Int?,
        @Query("trust_id") trustId: String?
    ): u<DataSet>
}
