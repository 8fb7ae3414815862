/*
 * Fetches a SearchResponseBody for a shift, paged by limit and offset. The path starts with an
 * EndpointType value.
 */
package com.lornelin.contractor.search

import io.reactivex.Single as u
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ShiftApi {

    @GET("{endpointType}/shift/{shiftId}")
    fun getShift(
        @Path("endpointType") endpointType: String,
        @Path("shiftId") shiftId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): u<SearchResponseBody>

    /**
     * The value fills the endpointType path segment, so NURSE gives the path
     * nurse/shift/{shiftId}.
     */
    enum class EndpointType(val value: String) {
        NURSE("nurse"),
        DOCTOR("doctor")
    }
}
