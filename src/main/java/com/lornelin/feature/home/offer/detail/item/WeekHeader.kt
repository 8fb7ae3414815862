/*
 * Pairs a week number label with the calendar date that starts that week.
 */
package com.lornelin.feature.home.offer.detail.item

import java.util.Calendar

data class WeekHeader(val weekNumber: String, val date: Calendar?)
