/*
 * Holds a range's start and end as epoch-second timestamps.
 */
package com.lornelin.feature.home.offer.calendar

data class MonthTimestampRange(val startTimestamp: Long, val endTimestamp: Long)
