/*
 * Turns a sort into its ordinal as text; for example, LOWEST_BAND_OR_GRADE gives "2".
 */
package com.lornelin.core.data.model.user.profile

fun BandOrGradeSort.asString(): String {
    return "$ordinal"
}
