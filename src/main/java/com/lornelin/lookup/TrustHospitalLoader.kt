/*
 * Loads the hospitals of one trust by handing the trust id straight to the hospital cache.
 */
package com.lornelin.lookup

import com.lornelin.contractor.discovery.HospitalCache
import com.lornelin.core.data.model.business.Hospital
import io.reactivex.Single

class TrustHospitalLoader(private val hospitalRepository: HospitalCache) {
    fun loadHospitals(trustId: String): Single<List<Hospital>> =
        hospitalRepository.loadHospitals(trustId)
}
