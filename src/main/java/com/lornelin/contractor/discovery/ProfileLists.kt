package com.lornelin.contractor.discovery

import com.lornelin.contractor.profile.CompetencyApi
import com.lornelin.core.data.model.user.profile.BandOrGrade

/**
 * Holds two lists of bands/grades, both empty at start.
 */
class ProfileLists(
    private val dataSetService: CompetencyApi
) {
    /**
     * Both lists start empty rather than null, so readers need no null check.
     */
    private var primaryProfiles: List<BandOrGrade> = emptyList()
    private var secondaryProfiles: List<BandOrGrade> = emptyList()
}
