/*
 * Groups mutable user counts, last-presented marks and a rated version string in one record.
 */
package com.lornelin.profile

data class AppRatingObject(
  var userHasShifts : Boolean,
  var articleCount : Int,
  var shiftCount : Int,
  var lastPresentedAtArticles: Int,
  var lastPresentedAtBookings : Int,
  var latestRatedVersion : String,
  var requiresShowingFor : Int
)
