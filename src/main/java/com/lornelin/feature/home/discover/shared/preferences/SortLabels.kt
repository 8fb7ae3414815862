/*
 * Maps each sort option to a localized label through StringProvider, choosing band or grade
 * wording for the highest option by user type.
 */
package com.lornelin.feature.home.discover.shared.preferences

import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.profile.BandOrGradeSort
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider

fun BandOrGradeSort.mapToStringLabel(
  stringProvider: StringProvider,
  userType: BaseUser.UserType
): String =
  when (this) {
    BandOrGradeSort.BEST_FIT -> stringProvider.getString(R.string.sort_by_best_fit)
    // Only NURSE gets the band wording; every other user type gets the grade string.
    BandOrGradeSort.HIGHEST_BAND_OR_GRADE -> stringProvider.getString(if (userType != BaseUser.UserType.NURSE) R.string.sort_by_highest_grade_first else R.string.sort_by_highest_band_first)
    // This branch uses the band string for every user type.
    BandOrGradeSort.LOWEST_BAND_OR_GRADE -> stringProvider.getString(R.string.sort_by_lowest_band_first)
    BandOrGradeSort.ALPHABETICAL_NAME_ASCENDING -> stringProvider.getString(R.string.sort_by_name_ascending)
    BandOrGradeSort.ALPHABETICAL_NAME_DESCENDING -> stringProvider.getString(R.string.sort_by_name_descending)
  }
