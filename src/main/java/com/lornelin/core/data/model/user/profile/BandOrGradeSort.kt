/*
 * Sort orders for bands or grades, sent as ordinal text.
 */
package com.lornelin.core.data.model.user.profile

enum class BandOrGradeSort {
    BEST_FIT,
    HIGHEST_BAND_OR_GRADE,
    LOWEST_BAND_OR_GRADE,
    ALPHABETICAL_NAME_ASCENDING,
    ALPHABETICAL_NAME_DESCENDING
}
