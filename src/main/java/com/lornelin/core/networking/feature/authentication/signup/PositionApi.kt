package com.lornelin.core.networking.feature.authentication.signup

import com.lornelin.profile.DataObject
import com.lornelin.profile.HospitalRole

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface PositionApi {

    /**
     * Here role_type is sent as a plain Int, but login returns it as BaseUser.UserType.
     */
    @GET("user_types")
    fun getUserTypes(
        @Query("country_code") country: String,
        @Query("role_type") userType: Int
    ): Single<List<DataObject>>

    /**
     * A null trust id is left out of the query; the other three values are always sent.
     */
    @GET("available_positions")
    fun getAvailablePositions(
        @Query("country_code") currentCountryCode: String,
        @Query("role_type") userType: Int,
        @Query("trust_id") currentTrusts: String?,
        @Query("profile_update") isProfileUpdate: Boolean
    ): Single<List<HospitalRole>>
}
