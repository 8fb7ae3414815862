/*
 * Declares a fixed set of support topic constants with no fields or behavior attached.
 */
package com.lornelin.analytics

enum class SupportTopic {
  LANDING,
  TIMESHEET_EMPTY, SHIFT_LIST_EMPTY, OFFER_LIST_EMPTY, SHIFT_DETAIL, OFFER_DETAIL,
  SHIFT_HERTFORDSHIRE, SEARCH_RESULT_ERROR,
  SETTINGS, EDIT_PROFILE_VERIFICATION_DIALOG, EDIT_PROFILE,
  HOME, MESSAGES, DISCOVERY,
  ARTICLE_DETAIL
}
