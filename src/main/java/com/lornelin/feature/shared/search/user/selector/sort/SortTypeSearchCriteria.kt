/*
 * Holds one sort option: the id used for selection, the label shown, and the sort value it maps
 * to.
 */
package com.lornelin.feature.shared.search.user.selector.sort

import com.lornelin.core.data.model.user.profile.BandOrGradeSort

data class SortTypeSearchCriteria(
    val id: String,
    val label: String,
    val value: BandOrGradeSort
)
