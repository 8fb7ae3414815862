/*
 * Persists user settings and session values in the app's default SharedPreferences, one key per
 * value, with filter objects and the unread id map stored as Gson JSON strings. Every write opens
 * its own editor and calls apply, which updates memory at once and writes to disk in the
 * background. Nullable setters skip null, so a value is removed only through its clear method.
 * Absent keys read back as fixed defaults: an empty string, false, 0, null, or -1 for the shift
 * tab.
 */
package com.lornelin.locale

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.lornelin.core.data.model.business.ShiftFilterPreference
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.profile.AppRatingObject

class SharedPreferencesUserPreferences(
    context: Context,
    private val gson: Gson
) : UserPreferences {
    /**
     * Every key lives in the context's default preferences file, so any other reader of that file
     * sees the same values.
     */
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private fun getBoolean(key: String, default: Boolean) = sharedPreferences.getBoolean(key, default)
    private fun getInt(key: String, default: Int) = sharedPreferences.getInt(key, default)
    /**
     * There is no default parameter, so an absent long reads as 0 and the nullable Long properties
     * built on it never return null.
     */
    private fun getLong(key: String) = sharedPreferences.getLong(key, 0)
    /**
     * An absent string reads as null; callers either return it as is or replace it with an empty
     * string.
     */
    private fun getString(key: String) = sharedPreferences.getString(key, null)
    private fun containsKey(key: String) = sharedPreferences.contains(key)

    private fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()
    private fun putLong(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()
    private fun putString(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()
    private fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()
    /**
     * Checks for the key first, so clearing an absent key opens no editor and writes nothing.
     */
    private fun removeKey(key: String) {
        if (containsKey(key)) {
            sharedPreferences.edit().remove(key).apply()
        }
    }

    /**
     * Each constant names one stored key; changing a string leaves values already saved under the
     * old key unreachable.
     */
    companion object {
        private const val USER_TYPE_KEY = "UserType"
        private const val TRUST_ID_KEY = "user_trust_id"
        private const val IS_USER_IN_NHSP_TRUST = "userIsInNhspTrust"
        private const val USER_AUTHENTICATION_TOKEN = "userAuthenticationToken"
        private const val LAST_LOGIN_TIME = "userLastLoginTime"
        private const val SHIFT_FILTER_PREFERENCE = "shiftFilterPreference"
        private const val DIRECTORY_FILTER = "directoryFilter"
        private const val USER_HAS_SHIFTS = "userHasShifts"
        private const val NEWS_READ_COUNT = "newsReadCount"
        private const val SHIFTS_BOOKED_COUNT = "shiftsBookedCount"
        private const val LATEST_PRESENTED_AT_FOR_ARTICLES_COUNT = "latsPresentedAtArticlesCount"
        private const val LATEST_PRESENTED_AT_FOR_SHIFTS_COUNT = "lastPresentedAtShiftsCount"
        private const val LATEST_RATED_VERSION = "lastRatedVersion"
        private const val REQUIRES_SHOWING_FOR_NUMBER = "requiresShowingForNumber"
        private const val IS_OFFER_FILTER_SET = "isOfferFilterSet"
        private const val IS_COMPACT = "isCompact"
        private const val HERTS_PILOT_INFO_SCREEN_SHOWN = "hertsPilotInfoScreenShown"
        private const val LAST_NOTIFIED_VERSION_FOR_SOFT_UPDATE = "lastNotifiedVersionForSoftUpdate"
        private const val OFFER_LIST_IN_CALENDAR_MODE = "offerListInCalendarMode"
        private const val DAILY_VIEW_LAST_VISITED_FUTURE_TAB = "dailyViewLastVisitedFutureTab"
        private const val LAST_SELECTED_OFFER_TAB = "lastSelectedOfferTab"
        private const val LAST_SELECTED_SHIFT_TAB = "lastSelectedShiftTab"
        private const val LAST_SELECTED_NEWS_FEED_TAB = "lastSelectedNewsFeedTab"
        private const val USER_PROFILE_COMPLETE = "userProfileInComplete"
        private const val PROFILE_WIZARD_LAST_REMINDER_TIME = "profileWizardLastReminderTime"
        private const val TIMESHEET_DECLARATION_FOR_WEEK = "timesheetDeclarationForWeek"
        private const val PUB_NUB_UNREAD_CONVERSATION_IDS = "PubNubUnreadConversationIds"
        private const val USER_ID = "userId"
        private const val USER_LANGUAGE_CODE = "userLanguageCode"
        private const val USER_COUNTRY_CODE = "userCountryCode"
    }

    /**
     * A missing trust id reads as an empty string, not null.
     */
    override var userTrustId: String
        get() = getString(TRUST_ID_KEY) ?: ""
        set(trustId) = putString(TRUST_ID_KEY, trustId)

    override var isUserInNhspTrust: Boolean
        get() = getBoolean(IS_USER_IN_NHSP_TRUST, false)
        set(isUserInNhspTrust) = putBoolean(IS_USER_IN_NHSP_TRUST, isUserInNhspTrust)

    /**
     * An absent key reads as the int of UserType.NONE, which BaseUser.fromValue turns back into a
     * type; the setter stores the type's int value.
     */
    override var userType: BaseUser.UserType
        get() = BaseUser.fromValue(getInt(USER_TYPE_KEY, BaseUser.UserType.NONE.value))
        set(userType) = putInt(USER_TYPE_KEY, userType.value)

    override fun clearDirectoryFilter() = removeKey(DIRECTORY_FILTER)

    /**
     * A missing key makes getString return null, and Gson returns null for null input. Setting
     * null stores the JSON text null, which also reads back as null.
     */
    override var directoryFilter: UserFilterModel?
        get() = gson.fromJson(getString(DIRECTORY_FILTER), UserFilterModel::class.java)
        set(filter) {
            val json = gson.toJson(filter)
            putString(DIRECTORY_FILTER, json)
        }

    /**
     * Reads 0 when nothing is stored. Assigning null is ignored, so clearUserLastLoginTime is the
     * only way to drop the value.
     */
    override var userLastLoginTime: Long?
        get() = getLong(LAST_LOGIN_TIME)
        set(time) {
            if (time != null) {
                putLong(LAST_LOGIN_TIME, time)
            }
        }

    override fun clearUserLastLoginTime() = removeKey(LAST_LOGIN_TIME)

    override fun clearUserTrustId() = removeKey(TRUST_ID_KEY)

    override fun clearUserType() = removeKey(USER_TYPE_KEY)

    /**
     * Null assignments are skipped, so an earlier token stays in place until
     * clearUserAuthenticationToken runs.
     */
    override var userAuthenticationToken: String?
        get() = getString(USER_AUTHENTICATION_TOKEN)
        set(token) {
            if (token != null) {
                putString(USER_AUTHENTICATION_TOKEN, token)
            }
        }

    override fun clearUserAuthenticationToken() = removeKey(USER_AUTHENTICATION_TOKEN)

    /**
     * Built from seven separate keys; absent counters read 0 and a missing version reads as an
     * empty string.
     */
    override var appRating: AppRatingObject
        get() {
            val latestVersion = getString(LATEST_RATED_VERSION)
            return AppRatingObject(
                getBoolean(USER_HAS_SHIFTS, false),
                getInt(NEWS_READ_COUNT, 0),
                getInt(SHIFTS_BOOKED_COUNT, 0),
                getInt(LATEST_PRESENTED_AT_FOR_ARTICLES_COUNT, 0),
                getInt(LATEST_PRESENTED_AT_FOR_SHIFTS_COUNT, 0),
                latestVersion ?: "",
                getInt(REQUIRES_SHOWING_FOR_NUMBER, 0)
            )
        }
        set(rateObject) = putBoolean(USER_HAS_SHIFTS, rateObject.userHasShifts).also {
            // Runs after the boolean write. Each field goes through its own editor and apply, so
            // the seven values are separate edits rather than one batch.
            putInt(NEWS_READ_COUNT, rateObject.articleCount)
            putInt(SHIFTS_BOOKED_COUNT, rateObject.shiftCount)
            putInt(LATEST_PRESENTED_AT_FOR_ARTICLES_COUNT, rateObject.lastPresentedAtArticles)
            putInt(LATEST_PRESENTED_AT_FOR_SHIFTS_COUNT, rateObject.lastPresentedAtBookings)
            putString(LATEST_RATED_VERSION, rateObject.latestRatedVersion)
            putInt(REQUIRES_SHOWING_FOR_NUMBER, rateObject.requiresShowingFor)
        }

    override var isOfferFilterSet: Boolean
        get() = getBoolean(IS_OFFER_FILTER_SET, false)
        set(isOfferFilterSet) = putBoolean(IS_OFFER_FILTER_SET, isOfferFilterSet)

    override fun clearOfferFilterSet() = removeKey(IS_OFFER_FILTER_SET)

    /**
     * Always true; no stored key backs it.
     */
    override val isEnabled: Boolean
        get() = true

    /** Compact staff cards (no offer button); nothing sets it, so it reads false. */
    override fun isCompact(): Boolean = getBoolean(IS_COMPACT, false)

    override fun setHertsPilotInfoScreenShown(shown: Boolean) =
        putBoolean(HERTS_PILOT_INFO_SCREEN_SHOWN, shown)

    override fun clearHertsPilotInfoScreenShown() = removeKey(HERTS_PILOT_INFO_SCREEN_SHOWN)

    /**
     * Null is ignored, which leaves the last stored version in place.
     */
    override fun setSoftUpdateVersion(version: String?) {
        if (version != null) {
            putString(LAST_NOTIFIED_VERSION_FOR_SOFT_UPDATE, version)
        }
    }

    override var isOfferListInCalendarMode: Boolean
        get() = getBoolean(OFFER_LIST_IN_CALENDAR_MODE, false)
        set(value) = putBoolean(OFFER_LIST_IN_CALENDAR_MODE, value)

    override fun clearOfferListInCalendarMode() = removeKey(OFFER_LIST_IN_CALENDAR_MODE)

    override var dailyViewLastVisitedFutureTab: Int
        get() = getInt(DAILY_VIEW_LAST_VISITED_FUTURE_TAB, 0)
        set(value) = putInt(DAILY_VIEW_LAST_VISITED_FUTURE_TAB, value)

    override fun clearDailyViewLastVisitedFutureTab() = removeKey(DAILY_VIEW_LAST_VISITED_FUTURE_TAB)

    override var lastSelectedOfferTab: Int
        get() = getInt(LAST_SELECTED_OFFER_TAB, 0)
        set(value) = putInt(LAST_SELECTED_OFFER_TAB, value)

    /**
     * Unlike the offer and news feed tabs, an absent shift tab reads -1 rather than 0.
     */
    override var lastSelectedShiftTab: Int
        get() = getInt(LAST_SELECTED_SHIFT_TAB, -1)
        set(value) = putInt(LAST_SELECTED_SHIFT_TAB, value)

    override var lastSelectedNewsFeedTab: Int
        get() = getInt(LAST_SELECTED_NEWS_FEED_TAB, 0)
        set(value) = putInt(LAST_SELECTED_NEWS_FEED_TAB, value)

    override fun setUserProfileComplete(complete: Boolean) =
        putBoolean(USER_PROFILE_COMPLETE, complete)

    override fun clearUserProfileComplete() = removeKey(USER_PROFILE_COMPLETE)

    /**
     * Follows the same rules as userLastLoginTime: an absent key reads 0 and a null assignment is
     * ignored.
     */
    override var profileWizardLastReminderTime: Long?
        get() = getLong(PROFILE_WIZARD_LAST_REMINDER_TIME)
        set(value) {
            if (value != null) {
                putLong(PROFILE_WIZARD_LAST_REMINDER_TIME, value)
            }
        }

    override fun clearProfileWizardLastReminderTime() = removeKey(PROFILE_WIZARD_LAST_REMINDER_TIME)

    override var timesheetDeclarationForWeek: String?
        get() = getString(TIMESHEET_DECLARATION_FOR_WEEK)
        set(value) {
            if (value != null) {
                putString(TIMESHEET_DECLARATION_FOR_WEEK, value)
            }
        }

    override fun clearTimesheetDeclarationForWeek() = removeKey(TIMESHEET_DECLARATION_FOR_WEEK)

    /**
     * Uses the same JSON round trip as directoryFilter, deserialized to ShiftFilterPreference.
     */
    override var shiftFilterPreference: ShiftFilterPreference?
        get() = gson.fromJson(getString(SHIFT_FILTER_PREFERENCE), ShiftFilterPreference::class.java)
        set(filterPreference) {
            val json = gson.toJson(filterPreference)
            putString(SHIFT_FILTER_PREFERENCE, json)
        }

    override fun clearShiftFilterPreference() = removeKey(SHIFT_FILTER_PREFERENCE)

    /**
     * Needs UnreadConversationIdsTypeToken because a plain class token would lose the Map and List
     * type arguments; an absent key reads as null.
     */
    override var pubNubUnreadConversationIds: Map<String, List<String>>?
        get() = gson.fromJson(getString(PUB_NUB_UNREAD_CONVERSATION_IDS),
                UnreadConversationIdsTypeToken().type)
        set(ids) {
            val json = gson.toJson(ids)
            putString(PUB_NUB_UNREAD_CONVERSATION_IDS, json)
        }

    override fun clearPubNubUnreadConversationIds() = removeKey(PUB_NUB_UNREAD_CONVERSATION_IDS)

    /**
     * Removes only the three tab keys; dailyViewLastVisitedFutureTab has its own clear method.
     */
    override fun clearLastSelectedTabs() {
        removeKey(LAST_SELECTED_OFFER_TAB)
        removeKey(LAST_SELECTED_SHIFT_TAB)
        removeKey(LAST_SELECTED_NEWS_FEED_TAB)
    }

    override var userId: String
        get() = getString(USER_ID) ?: ""
        set(userId) = putString(USER_ID, userId)

    override fun clearUserId() = removeKey(USER_ID)

    /**
     * LocaleManager.applyCountryContext writes a supported country code here; null assignments are
     * ignored.
     */
    override var userLanguageCode: String?
        get() = getString(USER_LANGUAGE_CODE)
        set(languageCode) {
            if (languageCode != null) {
                putString(USER_LANGUAGE_CODE, languageCode)
            }
        }

    /**
     * The type is non-null, so every assignment is written; an absent key reads as an empty
     * string.
     */
    override var userCountryCode: String
        get() = getString(USER_COUNTRY_CODE) ?: ""
        set(countryCode) {
            putString(USER_COUNTRY_CODE, countryCode)
        }
}
