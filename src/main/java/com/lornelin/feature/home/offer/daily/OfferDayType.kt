/*
 * Kinds of day for the daily offer screen; value is each kind's page count.
 */
package com.lornelin.feature.home.offer.daily

enum class OfferDayType(val value: Int) {
    PAST_NHSP(1),
    TODAY(2),
    TODAY_NHSP(3),
    FUTURE(2)
}
