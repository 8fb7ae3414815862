/*
 * Turns app actions into analytics events and user-property changes and hands them to an
 * AnalyticsEventBus. Most methods send a fixed event name through trackEvent. A few choose the
 * name from a flag or enum, or build an AnalyticsEvent with an ArrayMap of parameters and call
 * publishEvent. User-property updates go through publishUserProperty, sometimes right after an
 * event, as on signup success and logout. The tracker keeps no state, so delivery depends on the
 * bus's PublishSubjects: only subscribers present at publish time receive anything.
 */
package com.lornelin.analytics

import androidx.collection.ArrayMap
import com.lornelin.util.extensions2.trimmed
import com.lornelin.core.data.model.survey.Survey
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.profile.SearchPreference
import com.lornelin.core.data.repository.news.ArticleListType

/**
 * Every method is a synchronous call into this bus, so subscriber work runs on the caller's thread
 * before the method returns, unless a subscriber switches threads itself.
 */
class AnalyticsTracker(private val analytics: AnalyticsEventBus) {

    /**
     * Events without parameters use trackEvent, which wraps the name in an AnalyticsEvent whose
     * parameters stay null rather than an empty map.
     */
    fun trackNewsListScroll() =
        analytics.trackEvent("news_list_scroll")

    fun trackScreenProfileEditCompetencies() =
        analytics.trackEvent("screen_profile_edit_competencies")

    /**
     * searchTerm may be null, and the ArrayMap only accepts non-null values. It therefore goes
     * through trimmed before storage, and the result stored under search_term is never null.
     */
    fun trackNewsSearch(searchTerm: String?) {
        analytics.publishEvent(
            AnalyticsEvent(
                "news_search",
                ArrayMap<String, Any>().apply {
                    put("search_term", searchTerm.trimmed())
                }
            )
        )
    }

    fun trackScreenShift() =
        analytics.trackEvent("screen_shift")

    /**
     * Only three tab types map to an event. Any other ArticleListType falls into the empty else
     * branch and nothing is sent. Every branch yields Unit, so the expression body still returns
     * Unit.
     */
    fun trackNewsListTab(tab: ArticleListType) =
        when (tab) {
            ArticleListType.MY_ORGANIZATION -> analytics.trackEvent("screen_news_organisation")
            ArticleListType.PROFESSIONAL -> analytics.trackEvent("screen_news_professional")
            ArticleListType.FAVOURITE -> analytics.trackEvent("screen_news_favourites")
            else -> {
            }
        }

    fun trackScreenTimesheetDetail() =
        analytics.trackEvent("screen_timesheet_detail")

    fun trackNewsNext() =
        analytics.trackEvent("news_next")

    fun trackSettingsFaq() =
        analytics.trackEvent("settings_faq")

    fun trackNhspLoginSuccess() =
        analytics.trackEvent("nhsp_login_success")

    fun trackSettingsPasswordComplete() =
        analytics.trackEvent("settings_password_complete")

    fun trackNhspLoginFail() =
        analytics.trackEvent("nhsp_login_fail")

    fun trackSettingsPrivacy() =
        analytics.trackEvent("settings_privacy")

    fun trackNhspSignupLink() =
        analytics.trackEvent("nhsp_signup_link")

    fun trackSettingsTerms() =
        analytics.trackEvent("settings_terms")

    fun trackScreenTimesheet() =
        analytics.trackEvent("screen_timesheet")

    fun trackSettingsTutorial() =
        analytics.trackEvent("settings_tutorial")

    /**
     * The name sent is shift_screen_calendar_to_list, with a prefix the method name lacks, so look
     * events up by the string and not by the method.
     */
    fun trackShiftCalendarToList() =
        analytics.trackEvent("shift_screen_calendar_to_list")

    fun trackSettingsTutorialComplete() =
        analytics.trackEvent("settings_tutorial_complete")

    fun trackShiftListToCalendar() =
        analytics.trackEvent("shift_screen_list_to_calendar")

    /**
     * A promoted shift is told apart by a separate event name, not by a parameter. true sends
     * promoted_shift_offer_submitted and false sends shift_offer_submitted.
     */
    fun trackShiftOfferSubmitted(isPromoted: Boolean) =
        if (isPromoted)
            analytics.trackEvent("promoted_shift_offer_submitted")
        else
            analytics.trackEvent("shift_offer_submitted")

    fun trackScreenOpenOffers() =
        analytics.trackEvent("screen_open_offers")

    /**
     * Uses the same split as offer submission: promoted cancellations get their own event name.
     */
    fun trackShiftCancelled(isPromoted: Boolean) =
        if (isPromoted)
            analytics.trackEvent("promoted_shift_cancelled")
        else
            analytics.trackEvent("shift_cancelled")

    fun trackSettingsPassword() =
        analytics.trackEvent("settings_password")

    fun trackShiftFilterApplied() =
        analytics.trackEvent("shift_filter_applied")

    fun trackProfileAreasWorkChanged() =
        analytics.trackEvent("profile_areas_work_changed")

    fun trackShiftFilterClosed() =
        analytics.trackEvent("shift_filter_closed")

    fun trackProfileBandChanged() =
        analytics.trackEvent("profile_band_changed")

    fun trackShiftFilterOpened() =
        analytics.trackEvent("shift_filter_opened")


    /**
     * When trackDetails is false nothing is published. When it is true, user properties built from
     * the contractor are published, and no event is sent either way.
     */
    fun trackContractorProperty(contractor: DetailedUser, trackDetails: Boolean) {
        if (trackDetails)
            analytics.publishUserProperty(
                UserProperties.FACTORY.fromContractor(contractor)
            )
    }

    fun trackShiftListView() =
        analytics.trackEvent("shift_list_view")

    /**
     * The name sent ends in showed, not shown, and anything matching events by name must use that
     * spelling.
     */
    fun trackProfileConfirmationDialogShown() =
        analytics.trackEvent("profile_confirmation_dialog_showed")

    fun trackShiftOfferOpened() =
        analytics.trackEvent("shift_offer_opened")

    fun trackProfileCountryCodeChanged() =
        analytics.trackEvent("profile_country_code_changed")

    fun trackShiftUnableToAccept() =
        analytics.trackEvent("shift_unable_to_accept")

    fun trackShiftUnableToCancel() =
        analytics.trackEvent("shift_unable_to_cancel")

    fun trackProfileDetailCall() =
        analytics.trackEvent("profile_detail_call")

    fun trackProfileDetailChat() =
        analytics.trackEvent("profile_detail_chat")

    fun trackSignupSubmitClicked() =
        analytics.trackEvent("signup_submit_clicked")

    fun trackProfileEmailChanged() =
        analytics.trackEvent("profile_email_changed")

    fun trackSignupCountryChanged() =
        analytics.trackEvent("signup_country_changed")

    fun trackProfileEmployeeNoChanged() =
        analytics.trackEvent("profile_employee_no_changed")

    fun trackSignupFail() =
        analytics.trackEvent("signup_fail")

    fun trackProfileFirstNameChanged() =
        analytics.trackEvent("profile_first_name_changed")

    fun trackSignupHospitalChanged() =
        analytics.trackEvent("signup_hospital_changed")

    fun trackProfileHospitalsChanged() =
        analytics.trackEvent("profile_hospitals_changed")

    fun trackSignupMembershipsChanged() =
        analytics.trackEvent("signup_memberships_changed")

    fun trackProfileLanguagesChanged() =
        analytics.trackEvent("profile_languages_changed")

    fun trackSignupRolesChanged() =
        analytics.trackEvent("signup_roles_changed")

    fun trackProfileLastNameChanged() =
        analytics.trackEvent("profile_last_name_changed")

    fun trackScreenSignup() =
        analytics.trackEvent("screen_signup")

    fun trackProfileMembershipsChanged() =
        analytics.trackEvent("profile_memberships_changed")

    /**
     * Sends the signup event first and then user properties built with positions. With synchronous
     * delivery, a subscriber on both streams sees the event before the property change.
     */
    fun trackSignupSuccess(contractor: DetailedUser) {
        analytics.trackEvent("signup_success")
        analytics.publishUserProperty(UserProperties.FACTORY.fromContractorWithPositions(contractor))
    }

    fun trackLoginSuccess() =
        analytics.trackEvent("login_success")

    fun trackProfileMinimumBandChanged() =
        analytics.trackEvent("profile_minimum_band_changed")

    fun trackSignupTrustChanged() =
        analytics.trackEvent("signup_trust_changed")

    fun trackAnnouncementRead() =
        analytics.trackEvent("announcement_read")

    fun trackScreenProfile() =
        analytics.trackEvent("screen_profile")

    fun trackSignupClinicalRolesChanged() =
        analytics.trackEvent("signup_clinical_roles_changed")

    fun trackAnnouncementSent() =
        analytics.trackEvent("announcement_sent")

    fun trackProfilePhoneChanged() =
        analytics.trackEvent("profile_phone_changed")

    /**
     * The when has no else branch, so it must name every SupportTopic. A new topic stops
     * compilation until it gets an event name here and in trackSupportFormSubmitted.
     */
    fun trackSupportFormAsked(supportFormSource: SupportTopic) {
        val eventName = when (supportFormSource) {
            SupportTopic.LANDING -> "landing_ask_support"
            SupportTopic.TIMESHEET_EMPTY -> "timesheet_empty_ask_support"
            SupportTopic.SHIFT_LIST_EMPTY -> "shift_list_empty_ask_support"
            SupportTopic.OFFER_LIST_EMPTY -> "offer_list_empty_ask_support"
            SupportTopic.SHIFT_DETAIL -> "shift_detail_ask_support"
            SupportTopic.OFFER_DETAIL -> "offer_detail_ask_support"
            SupportTopic.SHIFT_HERTFORDSHIRE -> "shift_hertfordshire_ask_support"
            SupportTopic.SEARCH_RESULT_ERROR -> "search_result_error_ask_support"
            SupportTopic.SETTINGS -> "settings_ask_support"
            SupportTopic.EDIT_PROFILE_VERIFICATION_DIALOG -> "profile_verification_ask_support"
            SupportTopic.EDIT_PROFILE -> "profile_ask_support"
            // Several names differ from the topic name. HOME sends navigation_ask_support,
            // MESSAGES sends messaging_ask_support, ARTICLE_DETAIL sends news_ask_support, and
            // EDIT_PROFILE_VERIFICATION_DIALOG sends profile_verification_ask_support.
            SupportTopic.HOME -> "navigation_ask_support"
            SupportTopic.MESSAGES -> "messaging_ask_support"
            SupportTopic.DISCOVERY -> "discovery_ask_support"
            SupportTopic.ARTICLE_DETAIL -> "news_ask_support"
        }
        // Each topic yields exactly one name, which is sent with no parameters.
        analytics.trackEvent(eventName)
    }

    fun trackAppOpen() =
        analytics.trackEvent("app_open")

    fun trackProfilePictureCancelled() =
        analytics.trackEvent("profile_picture_cancelled")

    /**
     * Uses the same topic-to-prefix table as trackSupportFormAsked with _submit appended, so HOME
     * gives navigation_ask_support_submit. The two tables must be edited together.
     */
    fun trackSupportFormSubmitted(supportFormSource: SupportTopic) {
        val eventName = when (supportFormSource) {
            SupportTopic.LANDING -> "landing_ask_support_submit"
            SupportTopic.TIMESHEET_EMPTY -> "timesheet_empty_ask_support_submit"
            SupportTopic.SHIFT_LIST_EMPTY -> "shift_list_empty_ask_support_submit"
            SupportTopic.OFFER_LIST_EMPTY -> "offer_list_empty_ask_support_submit"
            SupportTopic.SHIFT_DETAIL -> "shift_detail_ask_support_submit"
            SupportTopic.OFFER_DETAIL -> "offer_detail_ask_support_submit"
            SupportTopic.SHIFT_HERTFORDSHIRE -> "shift_hertfordshire_ask_support_submit"
            SupportTopic.SEARCH_RESULT_ERROR -> "search_result_error_ask_support_submit"
            SupportTopic.SETTINGS -> "settings_ask_support_submit"
            SupportTopic.EDIT_PROFILE_VERIFICATION_DIALOG -> "profile_verification_ask_support_submit"
            SupportTopic.EDIT_PROFILE -> "profile_ask_support_submit"
            SupportTopic.HOME -> "navigation_ask_support_submit"
            SupportTopic.MESSAGES -> "messaging_ask_support_submit"
            SupportTopic.DISCOVERY -> "discovery_ask_support_submit"
            SupportTopic.ARTICLE_DETAIL -> "news_ask_support_submit"
        }
        analytics.trackEvent(eventName)
    }

    /**
     * The package string is sent unchanged under selected_app.
     */
    fun trackSettingsShare(selectedAppPackage: String) {
        analytics.publishEvent(
            AnalyticsEvent(
                "settings_share",
                ArrayMap<String, Any>().apply {
                    put("selected_app", selectedAppPackage)
                }
            )
        )
    }

    fun trackProfilePictureChanged() =
        analytics.trackEvent("profile_picture_changed")

    fun trackSurveyAnswered() =
        analytics.trackEvent("survey_answered")

    fun trackNewsArticleFavourited() =
        analytics.trackEvent("news_article_favourited")

    fun trackProfileRolesChanged() =
        analytics.trackEvent("profile_roles_changed")

    /**
     * Only the survey's id is sent, stored under the key survey_answered.
     */
    fun trackSurveySkipped(survey: Survey) {
        analytics.publishEvent(
            AnalyticsEvent(
                "survey_skipped",
                ArrayMap<String, Any>().apply {
                    put("survey_answered", survey.id)
                }
            )
        )
    }

    fun trackNewsListFavourited() =
        analytics.trackEvent("news_list_favourited")

    fun trackProfileSaveChangesClicked() =
        analytics.trackEvent("profile_save_changes_clicked")

    fun trackThirdPartyRediAllocateMe() =
        analytics.trackEvent("third_party_redi_allocate_me")

    /**
     * Article and list shares differ only in event name; both carry the same selected_app
     * parameter.
     */
    fun trackNewsShare(isArticle: Boolean, selectedAppPackage: String) {
        if (isArticle)
            analytics.publishEvent(
                AnalyticsEvent(
                    "news_article_share",
                    ArrayMap<String, Any>().apply {
                        put("selected_app", selectedAppPackage)
                    }
                )
            )
        else
            analytics.publishEvent(
                AnalyticsEvent(
                    "news_list_share",
                    ArrayMap<String, Any>().apply {
                        put("selected_app", selectedAppPackage)
                    }
                )
            )
    }

    fun trackProfileSaveChangesFail() =
        analytics.trackEvent("profile_save_changes_fail")

    fun trackThirdPartyRediMyBank() =
        analytics.trackEvent("third_party_redi_my_bank")

    /**
     * All three values are sent as the given strings; publishedAt is not parsed or reformatted
     * here.
     */
    fun trackNewsArticleView(articleId: String, articleName: String, publishedAt: String) {
        analytics.publishEvent(
            AnalyticsEvent(
                "news_article_view",
                ArrayMap<String, Any>().apply {
                    put("article_id", articleId)
                    put("article_name", articleName)
                    put("published_at", publishedAt)
                }
            )
        )
    }

    fun trackProfileSaveChangesSuccess() =
        analytics.trackEvent("profile_save_changes_success")

    fun trackThirdPartyRediRyalto() =
        analytics.trackEvent("third_party_redi_ryalto")

    fun trackCalendarView() =
        analytics.trackEvent("calendar_view")

    fun trackProfileWizardScreen() =
        analytics.trackEvent("profile_wizard_screen")

    fun trackTimesheetAccepted() =
        analytics.trackEvent("timesheet_accepted")

    /**
     * The flag picks the name inside a single trackEvent call. trackMessagingSent makes the same
     * choice with an if around two calls.
     */
    fun trackMessagingOpened(isGroup: Boolean) =
        analytics.trackEvent(
            if (isGroup) "messaging_group_opened" else "messaging_individual_opened"
        )

    fun trackProfileSkillsChanged() =
        analytics.trackEvent("profile_skills_changed")

    fun trackTimesheetQueried() =
        analytics.trackEvent("timesheet_queried")

    fun trackScreenMessaging() =
        analytics.trackEvent("screen_messaging")

    fun trackDiscoveryProfileSwipe() =
        analytics.trackEvent("discovery_profile_swipe")

    fun trackScreenUpcoming() =
        analytics.trackEvent("screen_upcoming")

    fun trackScreenDirectory() =
        analytics.trackEvent("screen_directory")

    fun trackProfileTrustChanged() =
        analytics.trackEvent("profile_trust_changed")

    fun trackNewsArticleRead(articleId: String, articleName: String, readingTimeMillis: Long) {
        analytics.publishEvent(
            AnalyticsEvent(
                "news_article_read",
                ArrayMap<String, Any>().apply {
                    put("article_id", articleId)
                    put("article_name", articleName)
                    // reading_time is in whole seconds, computed by integer division that rounds
                    // down. 2_999 ms gives 2, anything under 1_000 ms gives 0, and the value stays
                    // a Long.
                    put("reading_time", readingTimeMillis / 1000)
                }
            )
        )
    }

    fun trackScreenDiscovery() =
        analytics.trackEvent("screen_discovery")

    /**
     * Like the confirmation dialog event, the name sent ends in showed.
     */
    fun trackProfileVerificationDialogShown() =
        analytics.trackEvent("profile_verification_dialog_showed")

    /**
     * Passes a ready-made UserProperties straight to the bus without sending any event.
     */
    fun setUserProperty(userProperty: UserProperties) =
        analytics.publishUserProperty(userProperty)

    /**
     * Sends the same discovery_search event and search_term key as trackDiscoverySearch, using the
     * preference's name. Downstream, the two callers cannot be told apart.
     */
    fun trackDiscoverySearchQuery(userQuery: SearchPreference) {
        analytics.publishEvent(
            AnalyticsEvent(
                "discovery_search",
                ArrayMap<String, Any>().apply {
                    put("search_term", userQuery.name)
                }
            )
        )
    }

    fun trackProfileWizardGradeChanged() =
        analytics.trackEvent("profile_wizard_grade_changed")

    fun trackDiscoveryProfileCall() =
        analytics.trackEvent("discovery_profile_call")

    fun trackProfileWizardProfileCompleted() =
        analytics.trackEvent("profile_wizard_profile_completed")

    fun trackDiscoveryProfileChat() =
        analytics.trackEvent("discovery_profile_chat")

    fun trackProfileWizardLanguageChanged() =
        analytics.trackEvent("profile_wizard_language_changed")

    /**
     * The raw string is sent as given, without the trimmed step that trackNewsSearch applies.
     */
    fun trackDiscoverySearch(searchTerm: String) {
        analytics.publishEvent(
            AnalyticsEvent(
                "discovery_search",
                ArrayMap<String, Any>().apply {
                    put("search_term", searchTerm)
                }
            )
        )
    }

    fun trackProfileWizardMinimumBandChanged() =
        analytics.trackEvent("profile_wizard_minimum_band_changed")

    fun trackForgotPassword() =
        analytics.trackEvent("forgot_password")

    fun trackProfileWizardPictureCancelled() =
        analytics.trackEvent("profile_wizard_picture_cancelled")

    fun trackLoginFail() =
        analytics.trackEvent("login_fail")

    fun trackProfileWizardPictureChanged() =
        analytics.trackEvent("profile_wizard_picture_changed")

    fun trackScreenLogin() =
        analytics.trackEvent("screen_login")

    fun trackProfileWizardSpecialtiesChanged() =
        analytics.trackEvent("profile_wizard_specialties_changed")

    /**
     * Sends logout before resetting user properties to the factory defaults. The logout event is
     * therefore published while the previous properties are still the last ones on the property
     * stream.
     */
    fun trackLogout() {
        analytics.trackEvent("logout")
        analytics.publishUserProperty(UserProperties.FACTORY.defaultProperties())
    }

    fun trackProfileWizardAowChanged() =
        analytics.trackEvent("profile_wizard_aow_changed")

    fun trackMessagingSent(isGroup: Boolean) {
        if (isGroup)
            analytics.trackEvent("messaging_group_sent")
        else
            analytics.trackEvent("messaging_individual_sent")
    }

    fun trackScreenDailyOffer() =
        analytics.trackEvent("screen_daily_offer")

    fun trackMessagingPrivateConversationCreated() =
        analytics.trackEvent("messaging_private_conversation_created")

    fun trackScreenNotifications() =
        analytics.trackEvent("screen_notifications")

    /**
     * groupSize is boxed into the Any-valued map as an Int. There is no range check, so zero or
     * negative sizes are sent as given.
     */
    fun trackMessagingGroupCreated(groupSize: Int) {
        analytics.publishEvent(
            AnalyticsEvent(
                "messaging_group_created",
                ArrayMap<String, Any>().apply {
                    put("group_size", groupSize)
                }
            )
        )
    }

    fun trackScreenProfileEdit() =
        analytics.trackEvent("screen_profile_edit")

    fun trackMessagingNewAnnouncement() =
        analytics.trackEvent("messaging_new_announcement")

    fun trackScreenProfileEditAccountDetail() =
        analytics.trackEvent("screen_profile_edit_account_detail")

    companion object
}
