/*
 * Defines the preference store that LocaleManager reads and that SharedPreferencesUserPreferences
 * implements. Most values pair a property with a clear method that removes the stored entry. After
 * a clear, a read returns the implementation's default, so non-null types come back as an empty
 * string, false or a number.
 */
package com.lornelin.locale

import com.lornelin.core.data.model.business.ShiftFilterPreference
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.profile.AppRatingObject

interface UserPreferences {
    var userType: BaseUser.UserType
    fun clearUserType()

    var userTrustId: String
    fun clearUserTrustId()

    /**
     * In the SharedPreferences implementation, assigning null keeps the old token; only
     * clearUserAuthenticationToken removes it.
     */
    var userAuthenticationToken: String?
    fun clearUserAuthenticationToken()

    var isUserInNhspTrust: Boolean
    fun clearUserLastLoginTime()
    var userLastLoginTime: Long?
    fun clearDirectoryFilter()
    var directoryFilter: UserFilterModel?
    var appRating: AppRatingObject
    var isOfferFilterSet: Boolean
    fun clearOfferFilterSet()
    val isEnabled: Boolean
    fun isCompact(): Boolean
    fun setHertsPilotInfoScreenShown(shown: Boolean)
    fun clearHertsPilotInfoScreenShown()
    fun setSoftUpdateVersion(version: String?)
    var isOfferListInCalendarMode: Boolean
    fun clearOfferListInCalendarMode()
    var timesheetDeclarationForWeek: String?

    var lastSelectedOfferTab: Int
    var lastSelectedShiftTab: Int
    var lastSelectedNewsFeedTab: Int
    fun setUserProfileComplete(complete: Boolean)
    fun clearUserProfileComplete()
    var profileWizardLastReminderTime: Long?
    fun clearProfileWizardLastReminderTime()

    var shiftFilterPreference: ShiftFilterPreference?
    var dailyViewLastVisitedFutureTab: Int
    var pubNubUnreadConversationIds: Map<String, List<String>>?
    fun clearPubNubUnreadConversationIds()
    fun clearShiftFilterPreference()
    fun clearDailyViewLastVisitedFutureTab()
    fun clearTimesheetDeclarationForWeek()
    /**
     * Covers the offer, shift and news feed tabs only.
     */
    fun clearLastSelectedTabs()

    /**
     * Non-null; an empty string stands for no stored id.
     */
    var userId: String
    fun clearUserId()

    /**
     * LocaleManager reads this before falling back to the device country, and applyCountryContext
     * writes a supported country code into it.
     */
    var userLanguageCode: String?
    var userCountryCode: String
}
