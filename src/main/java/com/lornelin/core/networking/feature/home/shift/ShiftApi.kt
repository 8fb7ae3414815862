/*
 * Declares the Retrofit calls for shifts. They cover a filtered, paged listing, a lookup by id, a
 * listing under a caller-chosen path segment with a free-form query map, and posting a shift
 * offer. buildUnfilledShiftQuery builds a map for unfilled shifts with a fixed page size of 20.
 */
package com.lornelin.core.networking.feature.home.shift

import com.lornelin.offer.ShiftRequestBody
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.BaseUser
import io.reactivex.Observable as o
import io.reactivex.Single as u
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ShiftApi {
    companion object {
        /**
         * Example: NURSE with resetOffset true and offset 40 gives history_type UNFILLED,
         * exclude_nurse_id set to the id, limit 20 and offset 0. Any other user type uses
         * exclude_doctor_id instead.
         */
        fun buildUnfilledShiftQuery(userType: BaseUser.UserType, resetOffset: Boolean, excludedUserId: String, offset: Int): Map<String, Any> {
            val entityIdKey = if ( userType == BaseUser.UserType.NURSE ) "exclude_nurse_id" else "exclude_doctor_id"
            return mapOf(
                "history_type" to Shift.ShiftState.UNFILLED.value,
                entityIdKey to excludedUserId,
                "limit" to 20,
                "offset" to if (resetOffset) 0 else offset
            )
        }
    }

    @GET("shifts")
    fun getShifts(
        @Query("history_type") shiftType: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("ward_ids[]") wardIds: List<String>?,
        @Query("start_date") startDate: Long?,
        @Query("start_time") startTime: String?,
        @Query("end_time") endTime: String?,
        @Query("promoted") promoted: Boolean?
    ): o<List<Shift>>

    @GET("shifts/{id}")
    fun getShiftById(@Path("id") id: String): u<Shift>

    /**
     * JvmSuppressWildcards keeps the map's value type as plain Object, because Retrofit rejects
     * wildcard parameter types.
     */
    @GET("shifts/{endpointType}")
    fun getShiftsByEndpoint(
        @Path("endpointType") endpointType: String,
        @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>
    ): o<List<Shift>>

    @POST("/shift/offer")
    fun createShiftOffer(@Body body: ShiftRequestBody): o<Shift>
}
