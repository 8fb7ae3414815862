/*
 * Lists the hospitals that belong to one trust.
 */
package com.lornelin.data.api.services

import com.lornelin.core.data.model.business.Hospital
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface HospitalApi {

    /**
     * trustId is non-null, so the trust_id filter is always sent.
     */
    @GET("/hospitals")
    fun getHospitals(@Query("trust_id") trustId: String):
            Single<List<Hospital>>
}
