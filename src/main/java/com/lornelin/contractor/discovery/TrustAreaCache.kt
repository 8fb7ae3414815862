package com.lornelin.contractor.discovery

import com.lornelin.profile.Ward
import com.lornelin.contractor.profile.WardApi
import io.reactivex.Single

/**
 * Caches the areas of work loaded for each trust, keyed by trust id.
 */
class TrustAreaCache(
    private val areaOfWorkService: WardApi
) {
    /**
     * Insertion-ordered by trust id. A later load for the same trust overwrites its list, and a
     * failed load leaves the old list in place.
     */
    private val trustAreas: MutableMap<String, List<Ward>> = LinkedHashMap()

    /**
     * Loads and caches the areas of work for [trustId].
     */
    fun loadAreasOfWork(trustId: String): Single<List<Ward>> =
        areaOfWorkService.getAreasOfWork(trustId)
            .doOnSuccess { trustAreas[trustId] = it }
}
