/*
 * Caches hospital lists per trust ID, requesting a trust's hospitals only until one request for it
 * succeeds; the stored list is then returned without a request, even when empty.
 */
package com.lornelin.contractor.discovery

import com.lornelin.core.data.model.business.Hospital
import com.lornelin.data.api.services.HospitalApi
import io.reactivex.Single
import javax.inject.Inject

class HospitalCache @Inject constructor(private val hospitalService: HospitalApi) {

    private val hospitalMap = mutableMapOf<String, List<Hospital>>()

    fun loadHospitals(trustId: String): Single<List<Hospital>> {

        return hospitalMap[trustId]?.let { Single.just(it) }
                ?: hospitalService.getHospitals(trustId).doOnSuccess { hospitals ->
                    hospitalMap[trustId] = hospitals
                }
    }
}
