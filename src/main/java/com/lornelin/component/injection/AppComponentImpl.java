package com.lornelin.component.injection;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkManager;
import com.lornelin.article.interactor.ArticleCommentInteractor;
import com.lornelin.article.interactor.CommentsInteractor;
import com.lornelin.article.interactor.ProfileDataSetInteractor;
import com.lornelin.chat.ChatStorage;
import com.lornelin.chat.di.ChatRepositoryFactory;
import com.lornelin.chat.pubnub.PnConversationRepository;
import com.lornelin.chat.pubnub.PnConversationState;
import com.lornelin.chat.pubnub.PnMessageParser;
import com.lornelin.chat.pubnub.incoming.IncomingMessageHandler;
import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.EventBus;
import com.lornelin.component.ImageUploadService;
import com.lornelin.component.ImageUploadService_MembersInjector;
import com.lornelin.component.LocaleChangeReceiver;
import com.lornelin.component.RxSchedulers;
import com.lornelin.component.RyaltoApplication;
import com.lornelin.component.RyaltoApplication_MembersInjector;
import com.lornelin.component.conversation.ChatManager;
import com.lornelin.component.conversation.MessageCache;
import com.lornelin.component.conversation.title.ConnectivityMonitor;
import com.lornelin.component.conversation.title.PnHistoryFetcherUtils;
import com.lornelin.component.devicetoken.DeviceTokenStore;
import com.lornelin.component.history.AnnouncementHistoryFetcher;
import com.lornelin.component.history.ChannelHistoryFetcher;
import com.lornelin.component.injection.component.ApplicationComponent;
import com.lornelin.component.integration.survey.SurveyDeleteFromDatabaseWorker;
import com.lornelin.component.integration.survey.SurveyDeleteWorkerInjector;
import com.lornelin.component.integration.survey.SurveyPollWorker;
import com.lornelin.component.integration.survey.SurveyPollWorkerInjector;
import com.lornelin.component.integration.survey.SurveySaveToDatabaseWorker;
import com.lornelin.component.integration.survey.SurveySaveWorkerInjector;
import com.lornelin.component.integration.survey.SurveySubmitWorker;
import com.lornelin.component.integration.survey.SurveySubmitWorkerInjector;
import com.lornelin.component.notification.ChatNotificationHandler;
import com.lornelin.component.notification.DeviceTokenManager;
import com.lornelin.component.notification.DeviceTokenService;
import com.lornelin.component.notification.DeviceTokenServiceMembersInjector;
import com.lornelin.component.notification.GetDeviceTokenUseCase;
import com.lornelin.component.notification.NotificationMessagingService;
import com.lornelin.component.notification.NotificationMessagingServiceMembersInjector;
import com.lornelin.component.notification.VoipNotificationHandler;
import com.lornelin.component.notification.VoipReceiver;
import com.lornelin.component.pubnub.status.PnManager;
import com.lornelin.component.subcomponent.AnnouncementInfoActivitySubcomponent;
import com.lornelin.component.subcomponent.AnnouncementsActivitySubcomponent;
import com.lornelin.component.subcomponent.AppProvidersKt;
import com.lornelin.component.subcomponent.AreaOfWorkSelectorActivitySubcomponent;
import com.lornelin.component.subcomponent.ArticleCommentListActivitySubcomponent;
import com.lornelin.component.subcomponent.ArticleDetailActivitySubcomponent;
import com.lornelin.component.subcomponent.ArticleShareActivitySubcomponent;
import com.lornelin.component.subcomponent.AudioManagerFactory;
import com.lornelin.component.subcomponent.BandOrGradeSearchCriteriaSelectorActivitySubcomponent;
import com.lornelin.component.subcomponent.ChangePasswordActivitySubcomponent;
import com.lornelin.component.subcomponent.ChatContactsPickerActivitySubcomponent;
import com.lornelin.component.subcomponent.DeviceTokenStoreFactory;
import com.lornelin.component.subcomponent.ConnectivityManagerFactory;
import com.lornelin.component.subcomponent.DatabaseModuleKt;
import com.lornelin.component.subcomponent.DeviceTokenServiceSubcomponent;
import com.lornelin.component.subcomponent.HospitalSelectorFragmentSubcomponent;
import com.lornelin.component.subcomponent.HospitalSignUpListFragmentSubcomponent;
import com.lornelin.component.subcomponent.ImageUploadServiceSubcomponent;
import com.lornelin.component.subcomponent.LandingActivitySubcomponent;
import com.lornelin.component.subcomponent.LanguageSearchCriteriaSelectorActivitySubcomponent;
import com.lornelin.component.subcomponent.LanguageSelectorActivitySubcomponent;
import com.lornelin.component.subcomponent.LauncherActivitySubcomponent;
import com.lornelin.component.subcomponent.LoginActivitySubcomponent;
import com.lornelin.component.subcomponent.MembershipSearchCriteriaSelectorActivitySubcomponent;
import com.lornelin.component.subcomponent.MembershipSelectorActivitySubcomponent;
import com.lornelin.component.subcomponent.MembershipSignUpListFragmentSubcomponent;
import com.lornelin.component.subcomponent.MessagesFragmentSubcomponent;
import com.lornelin.component.subcomponent.StateHolderFactory;
import com.lornelin.component.subcomponent.NewAnnouncementActivitySubcomponent;
import com.lornelin.component.subcomponent.NewLiveGroupActivitySubcomponent;
import com.lornelin.component.subcomponent.NewsFeedPageFragmentSubcomponent;
import com.lornelin.component.subcomponent.NewsFeedSearchActivitySubcomponent;
import com.lornelin.component.subcomponent.UnreadBadgeCountsFactory;
import com.lornelin.component.subcomponent.NhspLoginFragmentSubcomponent;
import com.lornelin.component.subcomponent.NotificationManagerFactory;
import com.lornelin.component.subcomponent.NotificationMessagingServiceSubcomponent;
import com.lornelin.component.subcomponent.OfferCalendarFragmentSubcomponent;
import com.lornelin.component.subcomponent.OfferFilterBottomSheetSubcomponent;
import com.lornelin.component.subcomponent.OfferListFragmentSubcomponent;
import com.lornelin.component.subcomponent.PhoneNumberUtilFactory;
import com.lornelin.component.subcomponent.SchedulerFactory;
import com.lornelin.component.subcomponent.SearchPreferencesActivitySubcomponent;
import com.lornelin.component.subcomponent.SearchResultsActivitySubcomponent;
import com.lornelin.component.subcomponent.ServiceComponentFactory;
import com.lornelin.component.subcomponent.SettingsActivitySubcomponent;
import com.lornelin.component.subcomponent.ShiftDetailActivitySubcomponent;
import com.lornelin.component.subcomponent.ShiftFilterResultActivitySubcomponent;
import com.lornelin.component.subcomponent.ShiftListFilterActivitySubcomponent;
import com.lornelin.component.subcomponent.ShiftSelectionActivitySubcomponent;
import com.lornelin.component.subcomponent.SkillSearchCriteriaSelectorActivitySubcomponent;
import com.lornelin.component.subcomponent.SkillSelectorActivitySubcomponent;
import com.lornelin.component.subcomponent.SortCriteriaSelectorActivitySubcomponent;
import com.lornelin.component.subcomponent.WorkManagerConfigurationFactory;
import com.lornelin.component.voice.VoiceManager;
import com.lornelin.contractor.discovery.UserFetcher;
import com.lornelin.core.data.database.RyaltoDatabase;
import com.lornelin.data.repository.SurveyRepository;
import com.lornelin.feature.BaseFeatureMembersInjector;
import com.lornelin.feature.InjectableRyaltoActivity;
import com.lornelin.feature.RyaltoFragment;
import com.lornelin.feature.RyaltoFragmentMembersInjector;
import com.lornelin.feature.ViewModelFactory;
import com.lornelin.feature.authentication.login.LoginActivity;
import com.lornelin.feature.authentication.login.LoginActivityMembersInjector;
import com.lornelin.feature.authentication.login.LoginViewModelFactory;
import com.lornelin.feature.authentication.resetpassword.ResetPasswordActivity;
import com.lornelin.feature.authentication.resetpassword.ResetPasswordActivityInjector;
import com.lornelin.feature.authentication.resetpassword.ResetPasswordFactory;
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardActivity;
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardActivityInjector;
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel;
import com.lornelin.feature.authentication.signup.contractor.SignUpValidator;
import com.lornelin.feature.authentication.signup.contractor.list.HospitalSignUpListFragment;
import com.lornelin.feature.authentication.signup.contractor.list.HospitalSignUpListFragmentInjector;
import com.lornelin.feature.authentication.signup.contractor.list.MembershipSignUpListFragment;
import com.lornelin.feature.authentication.signup.contractor.list.MembershipSignUpListFragmentInjector;
import com.lornelin.feature.authentication.signup.contractor.list.clinical.ClinicalRoleSignUpListFactory;
import com.lornelin.feature.authentication.signup.contractor.list.clinical.ClinicalRoleSignUpListFragment;
import com.lornelin.feature.authentication.signup.contractor.list.clinical.ClinicalRoleSignUpListFragmentInjector;
import com.lornelin.feature.authentication.signup.contractor.list.country.CountrySignUpSelectorActivity;
import com.lornelin.feature.authentication.signup.contractor.list.country.CountrySignUpSelectorActivityInjector;
import com.lornelin.feature.authentication.signup.contractor.list.country.CountrySignUpSelectorFactory;
import com.lornelin.feature.authentication.signup.contractor.list.role.RoleSignUpListFactory;
import com.lornelin.feature.authentication.signup.contractor.list.role.RoleSignUpListFragment;
import com.lornelin.feature.authentication.signup.contractor.list.role.RoleSignUpListFragmentInjector;
import com.lornelin.feature.authentication.signup.contractor.list.trust.TrustSignUpListFactory;
import com.lornelin.feature.authentication.signup.contractor.list.trust.TrustSignUpListFragment;
import com.lornelin.feature.authentication.signup.contractor.list.trust.TrustSignUpListFragmentInjector;
import com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpFragment;
import com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpFragmentInjector;
import com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpViewModelFactory;
import com.lornelin.feature.authentication.signup.contractor.pin.PinSignUpFragment;
import com.lornelin.feature.authentication.signup.contractor.pin.PinSignUpFragmentInjector;
import com.lornelin.feature.authentication.signup.contractor.pin.PinSignUpViewModelFactory;
import com.lornelin.feature.authentication.sso.LoginSessionSaver;
import com.lornelin.feature.authentication.sso.SsoCompleteProfileActivity;
import com.lornelin.feature.authentication.sso.SsoCompleteProfileActivityInjector;
import com.lornelin.feature.authentication.sso.SsoCompleteProfileViewModelFactory;
import com.lornelin.feature.authentication.sso.SsoLoginActivity;
import com.lornelin.feature.authentication.sso.SsoLoginActivityInjector;
import com.lornelin.feature.authentication.sso.SsoLoginViewModelFactory;
import com.lornelin.feature.authentication.sso.completeprofile.HospitalSelectorFragment;
import com.lornelin.feature.authentication.sso.completeprofile.HospitalSelectorFragmentInjector;
import com.lornelin.feature.authentication.sso.completeprofile.SsoHospitalSelectorViewModel;
import com.lornelin.feature.authentication.sso.completeprofile.UserTypeSelectorFragment;
import com.lornelin.feature.authentication.sso.organization.OrganizationsViewModel;
import com.lornelin.feature.authentication.sso.organization.SsoOrganizationActivity;
import com.lornelin.feature.authentication.sso.organization.SsoOrganizationActivityInjector;
import com.lornelin.feature.chat.repository.ChannelRepository;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.home.HomeActivityInjector;
import com.lornelin.feature.home.HomeViewModel;
import com.lornelin.feature.home.chat.announcement.NewAnnouncementActivity;
import com.lornelin.feature.home.chat.announcement.NewAnnouncementActivityInjector;
import com.lornelin.feature.home.chat.announcement.NewAnnouncementViewModelFactory;
import com.lornelin.feature.home.chat.announcement.detail.AnnouncementDetailViewModel;
import com.lornelin.feature.home.chat.announcement.detail.AnnouncementsActivity;
import com.lornelin.feature.home.chat.announcement.detail.AnnouncementsActivityInjector;
import com.lornelin.feature.home.chat.announcement.info.AnnouncementInfoActivity;
import com.lornelin.feature.home.chat.announcement.info.AnnouncementInfoActivityInjector;
import com.lornelin.feature.home.chat.announcement.info.AnnouncementInfoViewModelFactory;
import com.lornelin.feature.home.chat.contacts.ChatContactsPickerActivity;
import com.lornelin.feature.home.chat.contacts.ChatContactsPickerActivityInjector;
import com.lornelin.feature.home.chat.contacts.NewGroupActivity;
import com.lornelin.feature.home.chat.contacts.group.GroupDetailPickerFragment;
import com.lornelin.feature.home.chat.contacts.group.GroupDetailPickerFragmentInjector;
import com.lornelin.feature.home.chat.contacts.group.GroupDetailViewModelFactory;
import com.lornelin.feature.home.chat.contacts.picker.ChatContactsFragment;
import com.lornelin.feature.home.chat.contacts.picker.ChatContactsFragmentInjector;
import com.lornelin.feature.home.chat.contacts.picker.ChatContactsViewModelFactory;
import com.lornelin.feature.home.chat.contacts.picker.list.ContactListFragment;
import com.lornelin.feature.home.chat.contacts.picker.list.ContactListFragmentInjector;
import com.lornelin.feature.home.chat.contacts.picker.list.ContactListViewModelFactory;
import com.lornelin.feature.home.chat.contacts.picker.list.ContactSearchPager;
import com.lornelin.feature.home.chat.contacts.picker.selected.GroupSelectedContactsFragment;
import com.lornelin.feature.home.chat.detail.ChatDetailActivity;
import com.lornelin.feature.home.chat.detail.ChatDetailActivityInjector;
import com.lornelin.feature.home.chat.detail.ChatDetailViewModelFactory;
import com.lornelin.feature.home.chat.detail.imagepreview.ChatImagePreviewActivity;
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsActivity;
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsActivityInjector;
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModelFactory;
import com.lornelin.feature.home.chat.detail.videoplayer.ExoVideoPlayerActivity;
import com.lornelin.feature.home.chat.list.MessagesFragment;
import com.lornelin.feature.home.chat.list.MessagesFragmentInjector;
import com.lornelin.feature.home.chat.list.MessagesViewModel;
import com.lornelin.feature.home.chat.list.search.ConversationSearchActivity;
import com.lornelin.feature.home.chat.list.search.ConversationSearchActivityInjector;
import com.lornelin.feature.home.chat.list.search.ConversationSearchViewModel;
import com.lornelin.feature.home.chat.livegroup.LiveGroupViewModelFactory;
import com.lornelin.feature.home.chat.livegroup.NewLiveGroupActivity;
import com.lornelin.feature.home.chat.livegroup.NewLiveGroupActivityInjector;
import com.lornelin.feature.home.chat.livegroup.detail.GroupAvatarAndNamePickerFragment;
import com.lornelin.feature.home.chat.livegroup.detail.GroupAvatarAndNameViewModel;
import com.lornelin.feature.home.chat.share.ArticleShareActivity;
import com.lornelin.feature.home.chat.share.ArticleShareActivityInjector;
import com.lornelin.feature.home.chat.share.ArticleShareViewModelFactory;
import com.lornelin.feature.home.chat.shared.preview.ChatContactPreviewFragment;
import com.lornelin.feature.home.chat.shared.preview.ChatContactPreviewViewModelFactory;
import com.lornelin.feature.home.directory.DirectoryFragment;
import com.lornelin.feature.home.directory.DirectoryFragmentInjector;
import com.lornelin.feature.home.directory.DirectoryViewModelFactory;
import com.lornelin.feature.home.discover.ContractorViewModelFactory;
import com.lornelin.feature.home.discover.DiscoverFragment;
import com.lornelin.feature.home.discover.DiscoverFragmentInjector;
import com.lornelin.feature.home.discover.DiscoverViewModel;
import com.lornelin.feature.home.discover.bankadmin.SearchResultsActivity;
import com.lornelin.feature.home.discover.bankadmin.SearchResultsActivityInjector;
import com.lornelin.feature.home.discover.bankadmin.favorites.FavoritesActivity;
import com.lornelin.feature.home.discover.bankadmin.favorites.FavoritesActivityInjector;
import com.lornelin.feature.home.discover.bankadmin.favorites.FavoritesViewModel;
import com.lornelin.feature.home.discover.bankadmin.search.SearchPreferencesActivity;
import com.lornelin.feature.home.discover.bankadmin.search.SearchPreferencesActivityInjector;
import com.lornelin.feature.home.discover.induction.directory.InductionDirectoryActivity;
import com.lornelin.feature.home.discover.induction.directory.InductionDirectoryActivityInjector;
import com.lornelin.feature.home.discover.induction.directory.InductionDirectoryViewModel;
import com.lornelin.feature.home.discover.shared.preferences.PhoneBookViewModel;
import com.lornelin.feature.home.discover.shared.preferences.SearchPreferenceFragment;
import com.lornelin.feature.home.discover.shared.preferences.SearchPreferenceFragmentInjector;
import com.lornelin.feature.home.discover.shared.preferences.UserSearchFragment;
import com.lornelin.feature.home.discover.shared.preferences.UserSearchFragmentInjector;
import com.lornelin.feature.home.discover.shared.preferences.UserSearchViewModelFactory;
import com.lornelin.feature.home.discover.shared.result.SearchResultFragment;
import com.lornelin.feature.home.discover.shared.result.SearchResultFragmentInjector;
import com.lornelin.feature.home.discover.shared.result.SearchResultViewModelFactory;
import com.lornelin.feature.home.news.NewsBadgeManager;
import com.lornelin.feature.home.news.NewsFeedPageFragment;
import com.lornelin.feature.home.news.NewsFeedPageFragmentMembers;
import com.lornelin.feature.home.news.NewsViewModel;
import com.lornelin.feature.home.news.UnreadBadgeCounts;
import com.lornelin.feature.home.news.comments.ArticleCommentFactoryProvider;
import com.lornelin.feature.home.news.comments.ArticleCommentListActivity;
import com.lornelin.feature.home.news.comments.ArticleCommentListActivityMembers;
import com.lornelin.feature.home.news.detail.ArticleDetailActivity;
import com.lornelin.feature.home.news.detail.ArticleDetailActivityMembers;
import com.lornelin.feature.home.news.detail.ArticleDetailFactoryProvider;
import com.lornelin.feature.home.news.list.ArticleListFactoryProvider;
import com.lornelin.feature.home.news.list.ArticleListFragment;
import com.lornelin.feature.home.news.list.ArticleListFragmentMembers;
import com.lornelin.feature.home.news.search.NewsFeedSearchActivity;
import com.lornelin.feature.home.news.search.NewsFeedSearchActivityInjector;
import com.lornelin.feature.home.news.search.NewsSearchViewModel;
import com.lornelin.feature.home.notification.NotificationViewModel;
import com.lornelin.feature.home.notification.NotificationsActivity;
import com.lornelin.feature.home.notification.NotificationsActivityInjector;
import com.lornelin.feature.home.offer.OfferPagesFragment;
import com.lornelin.feature.home.offer.OfferPagesFragmentInjector;
import com.lornelin.feature.home.offer.OfferViewModelFactory;
import com.lornelin.feature.home.offer.adapter.OfferListFragmentRouter;
import com.lornelin.feature.home.offer.calendar.OfferCalendarFragment;
import com.lornelin.feature.home.offer.calendar.OfferCalendarFragmentInjector;
import com.lornelin.feature.home.offer.calendar.OfferCalendarViewModel;
import com.lornelin.feature.home.offer.create.CreateShiftOfferActivity;
import com.lornelin.feature.home.offer.create.CreateShiftOfferActivityInjector;
import com.lornelin.feature.home.offer.create.CreateShiftOfferFactoryProvider;
import com.lornelin.feature.home.offer.create.ShiftSelectionActivity;
import com.lornelin.feature.home.offer.create.ShiftSelectionActivityInjector;
import com.lornelin.feature.home.offer.create.ShiftSelectionFactoryProvider;
import com.lornelin.feature.home.offer.daily.OfferDailyActivity;
import com.lornelin.feature.home.offer.daily.OfferDailyActivityInjector;
import com.lornelin.feature.home.offer.daily.list.offer.DailyOfferListFactoryProvider;
import com.lornelin.feature.home.offer.daily.list.offer.DailyOfferListFragment;
import com.lornelin.feature.home.offer.daily.list.offer.DailyOfferListFragmentInjector;
import com.lornelin.feature.home.offer.daily.list.timesheet.DailyNhspTimesheetListFragment;
import com.lornelin.feature.home.offer.daily.list.timesheet.DailyNhspTimesheetListFragmentInjector;
import com.lornelin.feature.home.offer.daily.list.timesheet.DailyNhspTimesheetListViewModelFactory;
import com.lornelin.feature.home.offer.detail.OfferDetailActivity;
import com.lornelin.feature.home.offer.detail.OfferDetailActivityInjector;
import com.lornelin.feature.home.offer.detail.OfferDetailViewModelFactory;
import com.lornelin.feature.home.offer.filter.OfferFilterBottomSheet;
import com.lornelin.feature.home.offer.filter.OfferFilterBottomSheetInjector;
import com.lornelin.feature.home.offer.filter.OfferFilterViewModel;
import com.lornelin.feature.home.offer.filter.WardSelectorBottomSheet;
import com.lornelin.feature.home.offer.filter.WardSelectorBottomSheetInjector;
import com.lornelin.feature.home.offer.filter.WardSelectorViewModel;
import com.lornelin.feature.home.offer.list.offer.OfferListFragment;
import com.lornelin.feature.home.offer.list.offer.OfferListFragmentInjector;
import com.lornelin.feature.home.offer.list.offer.OfferListViewModelFactory;
import com.lornelin.feature.home.offer.nhsp.NhspLoginFragment;
import com.lornelin.feature.home.offer.nhsp.NhspLoginFragmentInjector;
import com.lornelin.feature.home.offer.reply.OfferReplyActivity;
import com.lornelin.feature.home.offer.reply.OfferReplyActivityInjector;
import com.lornelin.feature.home.offer.reply.OfferReplyViewModelFactory;
import com.lornelin.feature.home.offer.timesheet.NhspTimesheetListFragment;
import com.lornelin.feature.home.offer.timesheet.TimesheetListFragmentInjector;
import com.lornelin.feature.home.offer.timesheet.TimesheetViewModel;
import com.lornelin.feature.home.offer.timesheet.detail.NhspTimesheetDetailActivity;
import com.lornelin.feature.home.offer.timesheet.detail.TimesheetDetailActivityInjector;
import com.lornelin.feature.home.offer.timesheet.detail.TimesheetDetailFactory;
import com.lornelin.feature.home.offer.timesheet.query.NhspTimesheetQueryActivity;
import com.lornelin.feature.home.offer.timesheet.query.TimesheetQueryActivityInjector;
import com.lornelin.feature.home.offer.timesheet.query.TimesheetQueryFactory;
import com.lornelin.feature.home.place.PlaceProfileActivity;
import com.lornelin.feature.home.place.PlaceProfileActivityInjector;
import com.lornelin.feature.home.place.PlaceProfileFactory;
import com.lornelin.feature.home.profile.ProfileNavigationModule;
import com.lornelin.feature.home.profile.ProfileNavigationSheetInjector;
import com.lornelin.feature.home.profile.NavDrawerViewModelFactory;
import com.lornelin.feature.home.profile.edit.EditProfileActivity;
import com.lornelin.feature.home.profile.edit.EditProfileActivityInjector;
import com.lornelin.feature.home.profile.edit.ProfileEditViewModel;
import com.lornelin.feature.home.profile.edit.ProfileUpdateUseCase;
import com.lornelin.feature.home.profile.edit.competencies.CompetenciesViewModel;
import com.lornelin.feature.home.profile.edit.competencies.EditProfileCompetenciesFragment;
import com.lornelin.feature.home.profile.edit.competencies.EditProfileCompetenciesFragmentInjector;
import com.lornelin.feature.home.profile.edit.details.AccountVerificationViewModel;
import com.lornelin.feature.home.profile.edit.details.EditProfileAccountFragment;
import com.lornelin.feature.home.profile.edit.details.EditProfileAccountFragmentInjector;
import com.lornelin.feature.home.profile.hospitalupdate.HospitalUpdateActivity;
import com.lornelin.feature.home.profile.hospitalupdate.HospitalUpdateActivityInjector;
import com.lornelin.feature.home.profile.hospitalupdate.HospitalUpdateViewModel;
import com.lornelin.feature.home.profile.others.OtherProfileActivity;
import com.lornelin.feature.home.profile.others.OtherProfileActivityInjector;
import com.lornelin.feature.home.profile.others.OtherProfileFactory;
import com.lornelin.feature.home.profile.yours.ProfileActivity;
import com.lornelin.feature.home.profile.yours.ProfileActivityInjector;
import com.lornelin.feature.home.profile.yours.YoursViewModel;
import com.lornelin.feature.home.profile.yours.wizard.HertsPilotInfoActivity;
import com.lornelin.feature.home.profile.yours.wizard.HertsPilotInfoActivityInjector;
import com.lornelin.feature.home.profile.yours.wizard.ProfileSetupWizardCongratulationActivity;
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardActivity;
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardActivityInjector;
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardReminderActivity;
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardReminderActivityInjector;
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardViewModel;
import com.lornelin.feature.home.profile.yours.wizard.page.ProfileWizardItemFactoryProvider;
import com.lornelin.feature.home.profile.yours.wizard.page.ProfileWizardItemFragment;
import com.lornelin.feature.home.profile.yours.wizard.page.ProfileWizardItemFragmentInjector;
import com.lornelin.feature.home.profile.yours.wizard.picture.ProfilePictureWizardFragment;
import com.lornelin.feature.home.profile.yours.wizard.picture.ProfilePictureWizardFragmentInjector;
import com.lornelin.feature.home.settings.SettingsActivity;
import com.lornelin.feature.home.settings.SettingsActivityInjector;
import com.lornelin.feature.home.settings.SettingsFragment;
import com.lornelin.feature.home.settings.SettingsFragmentInjector;
import com.lornelin.feature.home.settings.SettingsViewModel;
import com.lornelin.feature.home.settings.changepassword.ChangePasswordActivity;
import com.lornelin.feature.home.settings.changepassword.ChangePasswordActivityInjector;
import com.lornelin.feature.home.settings.changepassword.ChangePasswordViewModel;
import com.lornelin.feature.home.shift.detail.ShiftDetailActivity;
import com.lornelin.feature.home.shift.detail.ShiftDetailActivityInjector;
import com.lornelin.feature.home.shift.detail.ShiftDetailViewModel;
import com.lornelin.feature.home.shift.list.ShiftFilterResultActivity;
import com.lornelin.feature.home.shift.list.ShiftFilterResultActivityInjector;
import com.lornelin.feature.home.shift.list.ShiftItemFactoryProvider;
import com.lornelin.feature.home.shift.list.ShiftListFragment;
import com.lornelin.feature.home.shift.list.ShiftListFragmentInjector;
import com.lornelin.feature.home.shift.list.ShiftPagesFragment;
import com.lornelin.feature.home.shift.list.ShiftPagesFragmentInjector;
import com.lornelin.feature.home.shift.list.UserViewModel;
import com.lornelin.feature.home.shift.list.filter.ShiftListFilterActivity;
import com.lornelin.feature.home.shift.list.filter.ShiftListFilterActivityInjector;
import com.lornelin.feature.home.shift.list.filter.ShiftListFilterViewModel;
import com.lornelin.feature.home.voice.CallAudioController;
import com.lornelin.feature.home.voice.VoiceCallActivity;
import com.lornelin.feature.home.voice.VoiceCallActivityInjector;
import com.lornelin.feature.home.voice.VoiceCallFactoryProvider;
import com.lornelin.feature.onboarding.LandingActivity;
import com.lornelin.feature.onboarding.LandingActivityInjector;
import com.lornelin.feature.onboarding.LauncherActivity;
import com.lornelin.feature.onboarding.LauncherActivityInjector;
import com.lornelin.feature.shared.NavDrawerViewModel;
import com.lornelin.feature.shared.WebActivity;
import com.lornelin.feature.shared.filter.WardFilterSelectorActivity;
import com.lornelin.feature.shared.filter.WardFilterSelectorActivityInjector;
import com.lornelin.feature.shared.filter.WardFilterViewModel;
import com.lornelin.feature.shared.filter.user.UserFilterBottomSheet;
import com.lornelin.feature.shared.filter.user.UserFilterBottomSheetInjector;
import com.lornelin.feature.shared.filter.user.UserFilterFactoryProvider;
import com.lornelin.feature.shared.profile.navigation.ProfileNavigationBottomSheet;
import com.lornelin.feature.shared.profile.navigation.ProfileNavigationBottomSheetInjector;
import com.lornelin.feature.shared.profile.navigation.ProfileViewModel;
import com.lornelin.feature.shared.profile.update.picture.CropActivity;
import com.lornelin.feature.shared.profile.update.picture.PictureCropInjector;
import com.lornelin.feature.shared.search.user.selector.bandorgrade.BandOrGradeCriteriaInjector;
import com.lornelin.feature.shared.search.user.selector.bandorgrade.BandOrGradeFactory;
import com.lornelin.feature.shared.search.user.selector.bandorgrade.BandOrGradeSearchCriteriaSelectorActivity;
import com.lornelin.feature.shared.search.user.selector.language.LanguageCriteriaInjector;
import com.lornelin.feature.shared.search.user.selector.language.LanguageFactory;
import com.lornelin.feature.shared.search.user.selector.language.LanguageSearchCriteriaSelectorActivity;
import com.lornelin.feature.shared.search.user.selector.membership.MembershipCriteriaInjector;
import com.lornelin.feature.shared.search.user.selector.membership.MembershipFactory;
import com.lornelin.feature.shared.search.user.selector.membership.MembershipSearchCriteriaSelectorActivity;
import com.lornelin.feature.shared.search.user.selector.role.RoleCriteriaInjector;
import com.lornelin.feature.shared.search.user.selector.role.RoleFactory;
import com.lornelin.feature.shared.search.user.selector.role.RoleSearchCriteriaSelectorActivity;
import com.lornelin.feature.shared.search.user.selector.skills.SkillCriteriaInjector;
import com.lornelin.feature.shared.search.user.selector.skills.SkillFactory;
import com.lornelin.feature.shared.search.user.selector.skills.SkillSearchCriteriaSelectorActivity;
import com.lornelin.feature.shared.search.user.selector.sort.SortCriteriaInjector;
import com.lornelin.feature.shared.search.user.selector.sort.SortCriteriaSelectorActivity;
import com.lornelin.feature.shared.search.user.selector.sort.SortCriteriaViewModel;
import com.lornelin.feature.shared.search.user.selector.user.UserTypeCriteriaInjector;
import com.lornelin.feature.shared.search.user.selector.user.UserTypeSearchCriteriaSelectorActivity;
import com.lornelin.feature.shared.search.user.selector.user.UserTypeSearchViewModel;
import com.lornelin.feature.shared.search.user.selector.ward.WardCriteriaInjector;
import com.lornelin.feature.shared.search.user.selector.ward.WardFactory;
import com.lornelin.feature.shared.search.user.selector.ward.WardSearchCriteriaSelectorActivity;
import com.lornelin.feature.shared.selector.areaofwork.AreaOfWorkSelectorActivity;
import com.lornelin.feature.shared.selector.areaofwork.AreaOfWorkSelectorInjector;
import com.lornelin.feature.shared.selector.areaofwork.AreaOfWorkViewModel;
import com.lornelin.feature.shared.selector.bandorgrade.BandOrGradeSelectorActivity;
import com.lornelin.feature.shared.selector.bandorgrade.BandOrGradeSelectorInjector;
import com.lornelin.feature.shared.selector.bandorgrade.BandOrGradeViewModel;
import com.lornelin.feature.shared.selector.bandorgrade.BandOrGradeViewModelFactory;
import com.lornelin.feature.shared.selector.hospital.HospitalSelectorActivity;
import com.lornelin.feature.shared.selector.hospital.HospitalSelectorInjector;
import com.lornelin.feature.shared.selector.hospital.HospitalSelectorViewModel;
import com.lornelin.feature.shared.selector.language.LanguageSelectorActivity;
import com.lornelin.feature.shared.selector.language.LanguageSelectorInjector;
import com.lornelin.feature.shared.selector.language.LanguageSelectorViewModel;
import com.lornelin.feature.shared.selector.membership.MembershipSelectorActivity;
import com.lornelin.feature.shared.selector.membership.MembershipSelectorInjector;
import com.lornelin.feature.shared.selector.membership.MembershipSelectorViewModel;
import com.lornelin.feature.shared.selector.minbandorgrade.MinBandOrGradeSelectorActivity;
import com.lornelin.feature.shared.selector.minbandorgrade.MinBandOrGradeSelectorInjector;
import com.lornelin.feature.shared.selector.minbandorgrade.MinBandOrGradeViewModel;
import com.lornelin.feature.shared.selector.role.RoleSelectorActivity;
import com.lornelin.feature.shared.selector.role.RoleSelectorInjector;
import com.lornelin.feature.shared.selector.role.RoleSelectorViewModel;
import com.lornelin.feature.shared.selector.skill.SkillSelectorActivity;
import com.lornelin.feature.shared.selector.skill.SkillSelectorInjector;
import com.lornelin.feature.shared.selector.skill.SkillSelectorViewModel;
import com.lornelin.feature.shared.selector.skill.SkillViewModelFactory;
import com.lornelin.feature.shared.selector.trust.TrustListViewModel;
import com.lornelin.feature.shared.selector.trust.TrustSelectorActivity;
import com.lornelin.feature.shared.selector.trust.TrustSelectorInjector;
import com.lornelin.feature.shared.support.SupportActivity;
import com.lornelin.feature.shared.support.SupportActivityInjector;
import com.lornelin.feature.shared.support.SupportViewModelFactory;
import com.lornelin.feature.shared.tutorial.TutorialActivity;
import com.lornelin.util.TimeFormatter;
import com.lornelin.util.managers.AppShortcutManager;
import com.lornelin.util.managers.DeepLinkManager;
import com.lornelin.util.managers.PeriodicSurveyWorkerInjector;
import com.lornelin.util.managers.PhoneNumberManager;
import com.lornelin.util.managers.RatingPromptManager;
import com.lornelin.util.managers.ScheduleSurveyToNextMondayWorkerInjector;
import com.lornelin.util.managers.SessionManager;
import com.lornelin.util.managers.SurveyManager;
import com.lornelin.util.resources.ColorProvider;
import com.lornelin.util.resources.DrawableProvider;
import com.lornelin.util.resources.StringProvider;
import com.lornelin.viewstate.StateHolder;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.reactivex.Scheduler;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;

/**
 * The application's graph, built on the core graph (DaggerAppComponent): the app-wide managers, the
 * view model factories, and the dispatching injectors that hand each activity, fragment, service
 * and worker its fields through the members injectors beside it. Written in the form Dagger gives
 * a component: app-scoped objects sit in DoubleCheck providers, everything else is built per
 * injection.
 */
public final class AppComponentImpl implements ApplicationComponent, WorkerInjector {
  private final com.lornelin.di.component.AppComponent coreComponent;

  private final Context context;

  private Provider<Context> contextProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<TimeFormatter> timeFormatterProvider;

  private Provider<StringProvider> stringProviderProvider;

  private Provider<Scheduler> mainThreadSchedulerProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<DispatcherProvider> dispatcherProviderProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<StateHolder> stateHolderProvider;

  private Provider<AudioManager> audioManagerProvider;

  private Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  private Provider<DeviceTokenStore> deviceTokenStoreProvider;

  private Provider<UnreadBadgeCounts> unreadBadgeCountsProvider;

  private Provider<WorkManager> workManagerProvider;

  private Provider<RyaltoDatabase> databaseProvider;

  private Provider<SurveyRepository> surveyRepositoryProvider;

  private Provider<AppShortcutManager> appShortcutManagerProvider;

  private Provider<DeviceTokenManager> deviceTokenManagerProvider;

  private Provider<ChatStorage> chatStorageProvider;

  private Provider<com.lornelin.chat.ChatService> messageServiceProvider;

  private Provider<MessageCache> messageCacheProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<PnConversationRepository> pnConversationRepositoryProvider;

  private Provider<PnMessageParser> pnMessageParserProvider;

  private Provider<PnManager> pnManagerProvider;

  private Provider<PnConversationState> pnConversationStateProvider;

  private Provider<ChatManager> chatManagerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<DeepLinkManager> deepLinkManagerProvider;

  private Provider<NewsBadgeManager> newsBadgeManagerProvider;

  private Provider<RatingPromptManager> ratingPromptManagerProvider;

  private Provider<SurveyManager> surveyManagerProvider;

  private Provider<CallAudioController> callAudioControllerProvider;

  private Provider<VoiceManager> voiceManagerProvider;

  private Provider<ChatNotificationHandler> chatNotificationHandlerProvider;

  private Provider<VoipNotificationHandler> voipNotificationHandlerProvider;

  private Provider<NavDrawerViewModel> navDrawerViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelCreatorsProvider;

  private Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  /**
   * The PubNub host ("host:port"), or null for PubNub's own.
   */
  private final String pubNubOrigin;

  private AppComponentImpl(com.lornelin.di.component.AppComponent coreComponent, String pubNubOrigin) {
    this.coreComponent = coreComponent;
    this.pubNubOrigin = pubNubOrigin;
    this.context = coreComponent.applicationContext();
    initialize();
  }

  public static AppComponent.Builder create() {
    return new Builder(null);
  }

  /**
   * Points the chat client at another PubNub host; a host application's buildComponent uses it.
   */
  public static AppComponent.Builder create(String pubNubOrigin) {
    return new Builder(pubNubOrigin);
  }

  /**
   * Wiring only: each object is built on its first get(). A provider field must be assigned before
   * a later line hands it on.
   */
  private void initialize() {
    this.contextProvider = InstanceFactory.create(context);
    this.eventBusProvider = DoubleCheck.provider((Provider<EventBus>) EventBus::new);
    this.timeFormatterProvider = DoubleCheck.provider((Provider<TimeFormatter>) () -> new TimeFormatter(context));
    this.stringProviderProvider = DoubleCheck.provider((Provider<StringProvider>) () -> new StringProvider(context));
    this.mainThreadSchedulerProvider = DoubleCheck.provider(SchedulerFactory.create());
    this.rxSchedulersProvider = DoubleCheck.provider((Provider<RxSchedulers>) () -> AppProvidersKt.provideSchedulers(mainThreadSchedulerProvider.get()));
    this.dispatcherProviderProvider = DoubleCheck.provider((Provider<DispatcherProvider>) () -> AppProvidersKt.providesDispatchers(rxSchedulersProvider.get()));
    // Building the notification manager creates the app's notification channels.
    this.notificationManagerProvider = DoubleCheck.provider(NotificationManagerFactory.create(contextProvider));
    this.connectivityManagerProvider = ConnectivityManagerFactory.create(contextProvider);
    // One connectivity state for chat, calls and every screen that shows it.
    this.stateHolderProvider = DoubleCheck.provider(StateHolderFactory.create(contextProvider, connectivityManagerProvider));
    this.audioManagerProvider = AudioManagerFactory.create(contextProvider);
    this.phoneNumberUtilProvider = DoubleCheck.provider(PhoneNumberUtilFactory.create(contextProvider));
    this.deviceTokenStoreProvider = DoubleCheck.provider(DeviceTokenStoreFactory.create(contextProvider));
    this.unreadBadgeCountsProvider = DoubleCheck.provider(UnreadBadgeCountsFactory.create());
    this.workManagerProvider = WorkManagerConfigurationFactory.create();
    this.databaseProvider = DoubleCheck.provider((Provider<RyaltoDatabase>) () -> DatabaseModuleKt.provideDatabase(context));
    this.surveyRepositoryProvider = DoubleCheck.provider((Provider<SurveyRepository>) () -> new SurveyRepository(DatabaseModuleKt.provideDao(databaseProvider.get())));
    this.appShortcutManagerProvider = DoubleCheck.provider((Provider<AppShortcutManager>) () -> new AppShortcutManager(context));
    this.deviceTokenManagerProvider = DoubleCheck.provider((Provider<DeviceTokenManager>) DeviceTokenManager::new);
    // The chat engine: one ChatManager over one set of PubNub pieces, so every screen, the
    // notification handlers and the session share the same conversations.
    this.chatStorageProvider = DoubleCheck.provider((Provider<ChatStorage>) () -> ChatRepositoryFactory.provideChatRepository(coreComponent.userPreferences()));
    this.messageServiceProvider = DoubleCheck.provider((Provider<com.lornelin.chat.ChatService>) com.lornelin.chat.di.ChatManagerFactory::provideChatManager);
    this.messageCacheProvider = DoubleCheck.provider((Provider<MessageCache>) MessageCache::new);
    this.channelRepositoryProvider = DoubleCheck.provider((Provider<ChannelRepository>) () -> new ChannelRepository(new ChannelRepository.ChannelMemoryStore(), new ChannelRepository.RemoteChannelSource(coreComponent.chatService())));
    this.pnConversationRepositoryProvider = DoubleCheck.provider((Provider<PnConversationRepository>) () -> new PnConversationRepository(channelRepositoryProvider.get(), coreComponent.userCache()));
    this.pnMessageParserProvider = DoubleCheck.provider((Provider<PnMessageParser>) () -> new PnMessageParser(coreComponent.gson()));
    this.pnManagerProvider = DoubleCheck.provider((Provider<PnManager>) () -> new PnManager(coreComponent.chatRepository(), coreComponent.userPreferences(), rxSchedulersProvider.get(), pubNubOrigin));
    this.pnConversationStateProvider = DoubleCheck.provider((Provider<PnConversationState>) PnConversationState::new);
    this.chatManagerProvider = DoubleCheck.provider((Provider<ChatManager>) () -> {
      PnHistoryFetcherUtils historyFetcherUtils = new PnHistoryFetcherUtils(pnMessageParserProvider.get(), rxSchedulersProvider.get());
      return ServiceComponentFactory.provideServiceComponent(coreComponent.gson(), coreComponent.userPreferences(),
          coreComponent.chatRepository(), coreComponent.userCache(), channelRepositoryProvider.get(),
          chatStorageProvider.get(), messageServiceProvider.get(), pnManagerProvider.get(),
          coreComponent.analyticsTracker(), stringProviderProvider.get(), rxSchedulersProvider.get(),
          new ConnectivityMonitor(stateHolderProvider.get()), dispatcherProviderProvider.get(),
          new IncomingMessageHandler(pnConversationRepositoryProvider.get(), coreComponent.userCache(), chatStorageProvider.get(), coreComponent.userPreferences(), coreComponent.chatRepository(), pnMessageParserProvider.get()),
          new ChannelHistoryFetcher(messageServiceProvider.get(), coreComponent.userCache(), pnConversationRepositoryProvider.get(), pnManagerProvider.get(), historyFetcherUtils, rxSchedulersProvider.get()),
          new AnnouncementHistoryFetcher(pnConversationRepositoryProvider.get(), messageServiceProvider.get(), pnManagerProvider.get(), historyFetcherUtils),
          pnConversationRepositoryProvider.get(), pnMessageParserProvider.get(),
          new GetDeviceTokenUseCase(deviceTokenManagerProvider.get()), coreComponent.userFilterRepository());
    });
    this.sessionManagerProvider = DoubleCheck.provider((Provider<SessionManager>) () -> new SessionManager(coreComponent.serviceManager(), coreComponent.userPreferences(), notificationManagerProvider.get(), chatManagerProvider.get(), appShortcutManagerProvider.get(), rxSchedulersProvider.get()));
    this.deepLinkManagerProvider = DoubleCheck.provider((Provider<DeepLinkManager>) () -> new DeepLinkManager(chatManagerProvider.get(), coreComponent.currentUserRouter(), coreComponent.userPreferences(), coreComponent.serviceManager(), rxSchedulersProvider.get(), dispatcherProviderProvider.get()));
    this.newsBadgeManagerProvider = DoubleCheck.provider((Provider<NewsBadgeManager>) () -> new NewsBadgeManager((Application) context, coreComponent.articleRepository(), coreComponent.currentUserRouter(), coreComponent.userPreferences(), unreadBadgeCountsProvider.get(), timeFormatterProvider.get(), rxSchedulersProvider.get()));
    this.ratingPromptManagerProvider = DoubleCheck.provider((Provider<RatingPromptManager>) () -> new RatingPromptManager(context, coreComponent.userPreferences()));
    this.surveyManagerProvider = DoubleCheck.provider((Provider<SurveyManager>) () -> new SurveyManager(coreComponent.userPreferences(), surveyRepositoryProvider.get(), coreComponent.currentUserRouter(), workManagerProvider.get(), rxSchedulersProvider.get(), dispatcherProviderProvider.get(), timeFormatterProvider.get(), coreComponent.analyticsTracker()));
    this.callAudioControllerProvider = DoubleCheck.provider((Provider<CallAudioController>) () -> new CallAudioController(context, audioManagerProvider.get()));
    this.voiceManagerProvider = DoubleCheck.provider((Provider<VoiceManager>) () -> new VoiceManager(context, coreComponent.voiceTokenApi(), notificationManagerProvider.get(), rxSchedulersProvider.get()));
    this.chatNotificationHandlerProvider = DoubleCheck.provider((Provider<ChatNotificationHandler>) () -> new ChatNotificationHandler(coreComponent.userPreferences(), pnConversationStateProvider.get(), chatStorageProvider.get(), messageCacheProvider.get(), notificationManagerProvider.get(), chatManagerProvider.get(), dispatcherProviderProvider.get()));
    this.voipNotificationHandlerProvider = DoubleCheck.provider((Provider<VoipNotificationHandler>) () -> new VoipNotificationHandler(coreComponent.userCache(), callAudioControllerProvider.get(), voiceManagerProvider.get(), notificationManagerProvider.get(), dispatcherProviderProvider.get(), rxSchedulersProvider.get()));
    // One badge source for Home and the profile sheet.
    this.navDrawerViewModelProvider = DoubleCheck.provider(new NavDrawerViewModelFactory(new ProfileNavigationModule(), coreComponent::contractorSession, coreComponent::currentUserRouter, this::profileDataSetInteractor));
    this.viewModelCreatorsProvider = DoubleCheck.provider((Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>) this::viewModelCreators);
    this.activityInjectorProvider = DoubleCheck.provider((Provider<DispatchingAndroidInjector<Activity>>) () -> DispatchingAndroidInjector_Factory.newInstance(activityInjectorFactories(), Collections.emptyMap()));
    this.fragmentInjectorProvider = DoubleCheck.provider((Provider<DispatchingAndroidInjector<Fragment>>) () -> DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorFactories(), Collections.emptyMap()));
    this.serviceInjectorProvider = DoubleCheck.provider((Provider<DispatchingAndroidInjector<Service>>) () -> DispatchingAndroidInjector_Factory.newInstance(serviceInjectorFactories(), Collections.emptyMap()));
    // The receivers the application registers are built here with their fields; none injects
    // itself, so this injector holds no factories.
    this.broadcastReceiverInjectorProvider = DoubleCheck.provider((Provider<DispatchingAndroidInjector<BroadcastReceiver>>) () -> DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap()));
  }

  @Override
  public void inject(RyaltoApplication instance) {
    RyaltoApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    RyaltoApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    RyaltoApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    RyaltoApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    RyaltoApplication_MembersInjector.injectPreferenceStore(instance, coreComponent.analyticsTracker());
    RyaltoApplication_MembersInjector.injectAnalyticsTracker(instance, coreComponent.baseAnalyticsTracker());
    RyaltoApplication_MembersInjector.injectNotificationChannelHelper(instance, new LocaleChangeReceiver(coreComponent.userPreferences(), appShortcutManagerProvider.get()));
    RyaltoApplication_MembersInjector.injectPubnubHelper(instance, new VoipReceiver(notificationManagerProvider.get(), callAudioControllerProvider.get(), voiceManagerProvider.get()));
    RyaltoApplication_MembersInjector.injectNetworkStatus(instance, stateHolderProvider.get());
    RyaltoApplication_MembersInjector.injectSessionManager(instance, ratingPromptManagerProvider.get());
    RyaltoApplication_MembersInjector.injectNewsRepository(instance, newsBadgeManagerProvider.get());
    RyaltoApplication_MembersInjector.injectConfigStore(instance, coreComponent.localeManager());
    // Last: tells the application its fields are set.
    RyaltoApplication_MembersInjector.setInjected(instance);
  }

  @Override
  public WorkerInjector workerInjector() {
    return this;
  }

  @Override
  public void injectDeleteFromDatabaseWorker(SurveyDeleteFromDatabaseWorker worker) {
    SurveyDeleteWorkerInjector.injectDatabase(worker, surveyRepositoryProvider.get());
  }

  @Override
  public void injectPeriodicSurveyWorker(SurveyManager.PeriodicSurveyWorker worker) {
    PeriodicSurveyWorkerInjector.injectWorkerParams(worker, workManagerProvider.get());
  }

  @Override
  public void injectScheduleNextMondayWorker(SurveyManager.ScheduleSurveyToNextMondayWorker worker) {
    ScheduleSurveyToNextMondayWorkerInjector.injectWorkerParams(worker, workManagerProvider.get());
  }

  @Override
  public void injectSaveToDatabaseWorker(SurveySaveToDatabaseWorker worker) {
    SurveySaveWorkerInjector.injectDatabase(worker, surveyRepositoryProvider.get());
    SurveySaveWorkerInjector.injectGson(worker, coreComponent.gson());
  }

  @Override
  public void injectSurveyPollWorker(SurveyPollWorker worker) {
    SurveyPollWorkerInjector.injectRepository(worker, coreComponent.surveyApi());
    SurveyPollWorkerInjector.injectGson(worker, coreComponent.gson());
  }

  @Override
  public void injectSurveySubmitWorker(SurveySubmitWorker worker) {
    SurveySubmitWorkerInjector.injectClient(worker, timeFormatterProvider.get());
    SurveySubmitWorkerInjector.injectRepository(worker, coreComponent.surveyApi());
  }

  // region Dispatching injectors

  private static <T> void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> key,
      AndroidInjector<T> injector) {
    AndroidInjector.Factory<T> factory = instance -> injector;
    map.put(key, () -> factory);
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    put(map, LauncherActivity.class, (LauncherActivitySubcomponent) this::injectLauncherActivity);
    put(map, AnnouncementInfoActivity.class, (AnnouncementInfoActivitySubcomponent) this::injectAnnouncementInfoActivity);
    put(map, AnnouncementsActivity.class, (AnnouncementsActivitySubcomponent) this::injectAnnouncementsActivity);
    put(map, AreaOfWorkSelectorActivity.class, (AreaOfWorkSelectorActivitySubcomponent) this::injectAreaOfWorkSelectorActivity);
    put(map, ArticleCommentListActivity.class, (ArticleCommentListActivitySubcomponent) this::injectArticleCommentListActivity);
    put(map, ArticleDetailActivity.class, (ArticleDetailActivitySubcomponent) this::injectArticleDetailActivity);
    put(map, ArticleShareActivity.class, (ArticleShareActivitySubcomponent) this::injectArticleShareActivity);
    put(map, BandOrGradeSearchCriteriaSelectorActivity.class, (BandOrGradeSearchCriteriaSelectorActivitySubcomponent) this::injectBandOrGradeSearchCriteriaSelectorActivity);
    put(map, BandOrGradeSelectorActivity.class, this::injectBandOrGradeSelectorActivity);
    put(map, ChangePasswordActivity.class, (ChangePasswordActivitySubcomponent) this::injectChangePasswordActivity);
    put(map, ChatContactsPickerActivity.class, (ChatContactsPickerActivitySubcomponent) this::injectChatContactsPickerActivity);
    put(map, ChatDetailActivity.class, this::injectChatDetailActivity);
    put(map, ChatImagePreviewActivity.class, this::injectChatImagePreviewActivity);
    put(map, ChatSettingsActivity.class, this::injectChatSettingsActivity);
    put(map, ContractorSignUpWizardActivity.class, this::injectContractorSignUpWizardActivity);
    put(map, ConversationSearchActivity.class, this::injectConversationSearchActivity);
    put(map, CountrySignUpSelectorActivity.class, this::injectCountrySignUpSelectorActivity);
    put(map, CreateShiftOfferActivity.class, this::injectCreateShiftOfferActivity);
    put(map, CropActivity.class, this::injectCropActivity);
    put(map, EditProfileActivity.class, this::injectEditProfileActivity);
    put(map, ExoVideoPlayerActivity.class, this::injectExoVideoPlayerActivity);
    put(map, FavoritesActivity.class, this::injectFavoritesActivity);
    put(map, HertsPilotInfoActivity.class, this::injectHertsPilotInfoActivity);
    put(map, HomeActivity.class, this::injectHomeActivity);
    put(map, HospitalSelectorActivity.class, this::injectHospitalSelectorActivity);
    put(map, HospitalUpdateActivity.class, this::injectHospitalUpdateActivity);
    put(map, InductionDirectoryActivity.class, this::injectInductionDirectoryActivity);
    put(map, LandingActivity.class, (LandingActivitySubcomponent) this::injectLandingActivity);
    put(map, LanguageSearchCriteriaSelectorActivity.class, (LanguageSearchCriteriaSelectorActivitySubcomponent) this::injectLanguageSearchCriteriaSelectorActivity);
    put(map, LanguageSelectorActivity.class, (LanguageSelectorActivitySubcomponent) this::injectLanguageSelectorActivity);
    put(map, LoginActivity.class, (LoginActivitySubcomponent) this::injectLoginActivity);
    put(map, MembershipSearchCriteriaSelectorActivity.class, (MembershipSearchCriteriaSelectorActivitySubcomponent) this::injectMembershipSearchCriteriaSelectorActivity);
    put(map, MembershipSelectorActivity.class, (MembershipSelectorActivitySubcomponent) this::injectMembershipSelectorActivity);
    put(map, MinBandOrGradeSelectorActivity.class, this::injectMinBandOrGradeSelectorActivity);
    put(map, NewAnnouncementActivity.class, (NewAnnouncementActivitySubcomponent) this::injectNewAnnouncementActivity);
    put(map, NewGroupActivity.class, this::injectNewGroupActivity);
    put(map, NewLiveGroupActivity.class, (NewLiveGroupActivitySubcomponent) this::injectNewLiveGroupActivity);
    put(map, NewsFeedSearchActivity.class, (NewsFeedSearchActivitySubcomponent) this::injectNewsFeedSearchActivity);
    put(map, NhspTimesheetDetailActivity.class, this::injectNhspTimesheetDetailActivity);
    put(map, NhspTimesheetQueryActivity.class, this::injectNhspTimesheetQueryActivity);
    put(map, NotificationsActivity.class, this::injectNotificationsActivity);
    put(map, OfferDailyActivity.class, this::injectOfferDailyActivity);
    put(map, OfferDetailActivity.class, this::injectOfferDetailActivity);
    put(map, OfferReplyActivity.class, this::injectOfferReplyActivity);
    put(map, OtherProfileActivity.class, this::injectOtherProfileActivity);
    put(map, PlaceProfileActivity.class, this::injectPlaceProfileActivity);
    put(map, ProfileActivity.class, this::injectProfileActivity);
    put(map, ProfileSetupWizardCongratulationActivity.class, this::injectProfileSetupWizardCongratulationActivity);
    put(map, ProfileWizardActivity.class, this::injectProfileWizardActivity);
    put(map, ProfileWizardReminderActivity.class, this::injectProfileWizardReminderActivity);
    put(map, ResetPasswordActivity.class, this::injectResetPasswordActivity);
    put(map, RoleSearchCriteriaSelectorActivity.class, this::injectRoleSearchCriteriaSelectorActivity);
    put(map, RoleSelectorActivity.class, this::injectRoleSelectorActivity);
    put(map, SearchPreferencesActivity.class, (SearchPreferencesActivitySubcomponent) this::injectSearchPreferencesActivity);
    put(map, SearchResultsActivity.class, (SearchResultsActivitySubcomponent) this::injectSearchResultsActivity);
    put(map, SettingsActivity.class, (SettingsActivitySubcomponent) this::injectSettingsActivity);
    put(map, ShiftDetailActivity.class, (ShiftDetailActivitySubcomponent) this::injectShiftDetailActivity);
    put(map, ShiftFilterResultActivity.class, (ShiftFilterResultActivitySubcomponent) this::injectShiftFilterResultActivity);
    put(map, ShiftListFilterActivity.class, (ShiftListFilterActivitySubcomponent) this::injectShiftListFilterActivity);
    put(map, ShiftSelectionActivity.class, (ShiftSelectionActivitySubcomponent) this::injectShiftSelectionActivity);
    put(map, SkillSearchCriteriaSelectorActivity.class, (SkillSearchCriteriaSelectorActivitySubcomponent) this::injectSkillSearchCriteriaSelectorActivity);
    put(map, SkillSelectorActivity.class, (SkillSelectorActivitySubcomponent) this::injectSkillSelectorActivity);
    put(map, SortCriteriaSelectorActivity.class, (SortCriteriaSelectorActivitySubcomponent) this::injectSortCriteriaSelectorActivity);
    put(map, SsoCompleteProfileActivity.class, this::injectSsoCompleteProfileActivity);
    put(map, SsoLoginActivity.class, this::injectSsoLoginActivity);
    put(map, SsoOrganizationActivity.class, this::injectSsoOrganizationActivity);
    put(map, SupportActivity.class, this::injectSupportActivity);
    put(map, TrustSelectorActivity.class, this::injectTrustSelectorActivity);
    put(map, TutorialActivity.class, this::injectTutorialActivity);
    put(map, UserTypeSearchCriteriaSelectorActivity.class, this::injectUserTypeSearchCriteriaSelectorActivity);
    put(map, VoiceCallActivity.class, this::injectVoiceCallActivity);
    put(map, WardFilterSelectorActivity.class, this::injectWardFilterSelectorActivity);
    put(map, WardSearchCriteriaSelectorActivity.class, this::injectWardSearchCriteriaSelectorActivity);
    put(map, WebActivity.class, this::injectWebActivity);
    return map;
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    put(map, ArticleListFragment.class, this::injectArticleListFragment);
    put(map, ChatContactPreviewFragment.class, this::injectChatContactPreviewFragment);
    put(map, ChatContactsFragment.class, this::injectChatContactsFragment);
    put(map, ClinicalRoleSignUpListFragment.class, this::injectClinicalRoleSignUpListFragment);
    put(map, ContactListFragment.class, this::injectContactListFragment);
    put(map, ContractorPersonalSignUpFragment.class, this::injectContractorPersonalSignUpFragment);
    put(map, DailyNhspTimesheetListFragment.class, this::injectDailyNhspTimesheetListFragment);
    put(map, DailyOfferListFragment.class, this::injectDailyOfferListFragment);
    put(map, DirectoryFragment.class, this::injectDirectoryFragment);
    put(map, DiscoverFragment.class, this::injectDiscoverFragment);
    put(map, EditProfileAccountFragment.class, this::injectEditProfileAccountFragment);
    put(map, EditProfileCompetenciesFragment.class, this::injectEditProfileCompetenciesFragment);
    put(map, GroupAvatarAndNamePickerFragment.class, this::injectGroupAvatarAndNamePickerFragment);
    put(map, GroupDetailPickerFragment.class, this::injectGroupDetailPickerFragment);
    put(map, GroupSelectedContactsFragment.class, this::injectGroupSelectedContactsFragment);
    put(map, HospitalSelectorFragment.class, (HospitalSelectorFragmentSubcomponent) this::injectHospitalSelectorFragment);
    put(map, HospitalSignUpListFragment.class, (HospitalSignUpListFragmentSubcomponent) this::injectHospitalSignUpListFragment);
    put(map, MembershipSignUpListFragment.class, (MembershipSignUpListFragmentSubcomponent) this::injectMembershipSignUpListFragment);
    put(map, MessagesFragment.class, (MessagesFragmentSubcomponent) this::injectMessagesFragment);
    put(map, NewsFeedPageFragment.class, (NewsFeedPageFragmentSubcomponent) this::injectNewsFeedPageFragment);
    put(map, NhspLoginFragment.class, (NhspLoginFragmentSubcomponent) this::injectNhspLoginFragment);
    put(map, NhspTimesheetListFragment.class, this::injectNhspTimesheetListFragment);
    put(map, OfferCalendarFragment.class, (OfferCalendarFragmentSubcomponent) this::injectOfferCalendarFragment);
    put(map, OfferFilterBottomSheet.class, (OfferFilterBottomSheetSubcomponent) this::injectOfferFilterBottomSheet);
    put(map, OfferListFragment.class, (OfferListFragmentSubcomponent) this::injectOfferListFragment);
    put(map, OfferPagesFragment.class, this::injectOfferPagesFragment);
    put(map, PinSignUpFragment.class, this::injectPinSignUpFragment);
    put(map, ProfileNavigationBottomSheet.class, (ProfileNavigationSheetInjector) this::injectProfileNavigationBottomSheet);
    put(map, ProfilePictureWizardFragment.class, this::injectProfilePictureWizardFragment);
    put(map, ProfileWizardItemFragment.class, this::injectProfileWizardItemFragment);
    put(map, RoleSignUpListFragment.class, this::injectRoleSignUpListFragment);
    put(map, SearchPreferenceFragment.class, this::injectSearchPreferenceFragment);
    put(map, SearchResultFragment.class, this::injectSearchResultFragment);
    put(map, SettingsFragment.class, this::injectSettingsFragment);
    put(map, ShiftListFragment.class, this::injectShiftListFragment);
    put(map, ShiftPagesFragment.class, this::injectShiftPagesFragment);
    put(map, TrustSignUpListFragment.class, this::injectTrustSignUpListFragment);
    put(map, UserFilterBottomSheet.class, this::injectUserFilterBottomSheet);
    put(map, UserSearchFragment.class, this::injectUserSearchFragment);
    put(map, UserTypeSelectorFragment.class, this::injectUserTypeSelectorFragment);
    put(map, WardSelectorBottomSheet.class, this::injectWardSelectorBottomSheet);
    return map;
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> serviceInjectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    put(map, ImageUploadService.class, (ImageUploadServiceSubcomponent) this::injectImageUploadService);
    put(map, DeviceTokenService.class, (DeviceTokenServiceSubcomponent) this::injectDeviceTokenService);
    put(map, NotificationMessagingService.class, (NotificationMessagingServiceSubcomponent) this::injectNotificationMessagingService);
    return map;
  }

  // endregion

  // region Base classes

  private void injectInjectableRyaltoActivity(InjectableRyaltoActivity instance) {
    BaseFeatureMembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
    BaseFeatureMembersInjector.injectSurveyManager(instance, surveyManagerProvider.get());
  }

  private void injectDaggerAppCompatActivity(DaggerAppCompatActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap()));
  }

  private void injectRyaltoFragment(RyaltoFragment instance) {
    RyaltoFragmentMembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
  }

  // endregion

  // region Members injection

  private void injectLauncherActivity(LauncherActivity instance) {
    LauncherActivityInjector.injectDependency(instance, coreComponent.userPreferences());
  }

  private void injectAnnouncementInfoActivity(AnnouncementInfoActivity instance) {
    injectInjectableRyaltoActivity(instance);
    AnnouncementInfoActivityInjector.injectViewModelFactory(instance, announcementInfoViewModelFactory());
    AnnouncementInfoActivityInjector.injectPreview(instance, chatContactPreviewViewModelFactory());
  }

  private void injectAnnouncementsActivity(AnnouncementsActivity instance) {
    injectInjectableRyaltoActivity(instance);
    AnnouncementsActivityInjector.injectAnalyticsManager(instance, coreComponent.analyticsTracker());
    AnnouncementsActivityInjector.injectBus(instance, eventBusProvider.get());
    AnnouncementsActivityInjector.injectDispatchers(instance, dispatcherProviderProvider.get());
    AnnouncementsActivityInjector.injectSession(instance, coreComponent.userPreferences());
    AnnouncementsActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectAreaOfWorkSelectorActivity(AreaOfWorkSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    AreaOfWorkSelectorInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectArticleCommentListActivity(ArticleCommentListActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ArticleCommentListActivityMembers.setPreferences(instance, timeFormatterProvider.get());
    ArticleCommentListActivityMembers.setImageLoader(instance, stringProviderProvider.get());
    ArticleCommentListActivityMembers.setViewModelFactory(instance, articleCommentFactoryProvider());
  }

  private void injectArticleDetailActivity(ArticleDetailActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ArticleDetailActivityMembers.setSessionManager(instance, ratingPromptManagerProvider.get());
    ArticleDetailActivityMembers.setViewModelFactory(instance, articleDetailFactoryProvider());
  }

  private void injectArticleShareActivity(ArticleShareActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ArticleShareActivityInjector.injectArticleShareFactory(instance, articleShareViewModelFactory());
    ArticleShareActivityInjector.injectBus(instance, eventBusProvider.get());
    ArticleShareActivityInjector.injectStringProvider(instance, stringProviderProvider.get());
  }

  private void injectBandOrGradeSearchCriteriaSelectorActivity(BandOrGradeSearchCriteriaSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    BandOrGradeCriteriaInjector.bind(instance, bandOrGradeFactory());
  }

  private void injectBandOrGradeSelectorActivity(BandOrGradeSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    BandOrGradeSelectorInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectChangePasswordActivity(ChangePasswordActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ChangePasswordActivityInjector.setViewModelFactory(instance, viewModelFactory());
  }

  private void injectChatContactsPickerActivity(ChatContactsPickerActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ChatContactsPickerActivityInjector.injectSession(instance, coreComponent.userPreferences());
    ChatContactsPickerActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectChatDetailActivity(ChatDetailActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ChatDetailActivityInjector.setChatManager(instance, chatManagerProvider.get());
    ChatDetailActivityInjector.setDeepLinkManager(instance, deepLinkManagerProvider.get());
    ChatDetailActivityInjector.setPnPushGuard(instance, pnConversationStateProvider.get());
    ChatDetailActivityInjector.setViewModelFactory(instance, chatDetailViewModelFactory());
    ChatDetailActivityInjector.setSharedPreferencesManager(instance, coreComponent.userPreferences());
  }

  private void injectChatImagePreviewActivity(ChatImagePreviewActivity instance) {
    injectInjectableRyaltoActivity(instance);
  }

  private void injectChatSettingsActivity(ChatSettingsActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ChatSettingsActivityInjector.setChatManager(instance, chatManagerProvider.get());
    ChatSettingsActivityInjector.setViewModelFactory(instance, chatSettingsViewModelFactory());
  }

  private void injectContractorSignUpWizardActivity(ContractorSignUpWizardActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ContractorSignUpWizardActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectConversationSearchActivity(ConversationSearchActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ConversationSearchActivityInjector.injectSharedPrefManager(instance, coreComponent.userPreferences());
    ConversationSearchActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectCountrySignUpSelectorActivity(CountrySignUpSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    CountrySignUpSelectorActivityInjector.injectFactory(instance, countrySignUpSelectorFactory());
  }

  private void injectCreateShiftOfferActivity(CreateShiftOfferActivity instance) {
    injectInjectableRyaltoActivity(instance);
    CreateShiftOfferActivityInjector.injectFactories(instance, createShiftOfferFactoryProvider());
  }

  private void injectCropActivity(CropActivity instance) {
    injectInjectableRyaltoActivity(instance);
    PictureCropInjector.bind(instance, rxSchedulersProvider.get());
  }

  private void injectEditProfileActivity(EditProfileActivity instance) {
    injectInjectableRyaltoActivity(instance);
    EditProfileActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectExoVideoPlayerActivity(ExoVideoPlayerActivity instance) {
    injectInjectableRyaltoActivity(instance);
  }

  private void injectFavoritesActivity(FavoritesActivity instance) {
    injectInjectableRyaltoActivity(instance);
    FavoritesActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectHertsPilotInfoActivity(HertsPilotInfoActivity instance) {
    injectInjectableRyaltoActivity(instance);
    HertsPilotInfoActivityInjector.setPilotInfoHelper(instance, coreComponent.analyticsTracker());
    HertsPilotInfoActivityInjector.setPilotInfoRepository(instance, coreComponent.userPreferences());
  }

  private void injectHomeActivity(HomeActivity instance) {
    injectInjectableRyaltoActivity(instance);
    HomeActivityInjector.injectAppComponent(instance, coreComponent.analyticsTracker());
    HomeActivityInjector.injectPreferences(instance, appShortcutManagerProvider.get());
    HomeActivityInjector.injectHomeComponent(instance, dispatcherProviderProvider.get());
    HomeActivityInjector.injectDeepLinkManager(instance, deepLinkManagerProvider.get());
    HomeActivityInjector.injectNewsViewModel(instance, newsBadgeManagerProvider.get());
    HomeActivityInjector.injectManagerViewModel(instance, sessionManagerProvider.get());
    HomeActivityInjector.injectRepository(instance, coreComponent.userPreferences());
    HomeActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectHospitalSelectorActivity(HospitalSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    HospitalSelectorInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectHospitalUpdateActivity(HospitalUpdateActivity instance) {
    injectInjectableRyaltoActivity(instance);
    HospitalUpdateActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectInductionDirectoryActivity(InductionDirectoryActivity instance) {
    injectInjectableRyaltoActivity(instance);
    InductionDirectoryActivityInjector.injectRepository(instance, coreComponent.userPreferences());
    InductionDirectoryActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectLandingActivity(LandingActivity instance) {
    injectInjectableRyaltoActivity(instance);
    LandingActivityInjector.injectUserManager(instance, sessionManagerProvider.get());
    LandingActivityInjector.injectCallbacks(instance, coreComponent.analyticsTracker());
  }

  private void injectLanguageSearchCriteriaSelectorActivity(LanguageSearchCriteriaSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    LanguageCriteriaInjector.bind(instance, languageFactory());
  }

  private void injectLanguageSelectorActivity(LanguageSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    LanguageSelectorInjector.injectDataSource(instance, coreComponent.userPreferences());
    LanguageSelectorInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectLoginActivity(LoginActivity instance) {
    injectInjectableRyaltoActivity(instance);
    LoginActivityMembersInjector.injectViewModelFactory(instance, loginViewModelFactory());
  }

  private void injectMembershipSearchCriteriaSelectorActivity(MembershipSearchCriteriaSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    MembershipCriteriaInjector.bind(instance, membershipFactory());
  }

  private void injectMembershipSelectorActivity(MembershipSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    MembershipSelectorInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectMinBandOrGradeSelectorActivity(MinBandOrGradeSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    MinBandOrGradeSelectorInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectNewAnnouncementActivity(NewAnnouncementActivity instance) {
    injectInjectableRyaltoActivity(instance);
    NewAnnouncementActivityInjector.injectSession(instance, coreComponent.userPreferences());
    NewAnnouncementActivityInjector.injectViewModelFactory(instance, newAnnouncementViewModelFactory());
  }

  private void injectNewGroupActivity(NewGroupActivity instance) {
    injectInjectableRyaltoActivity(instance);
  }

  private void injectNewLiveGroupActivity(NewLiveGroupActivity instance) {
    injectInjectableRyaltoActivity(instance);
    NewLiveGroupActivityInjector.injectPreviewFactory(instance, chatContactPreviewViewModelFactory());
    NewLiveGroupActivityInjector.injectLiveGroupFactory(instance, liveGroupViewModelFactory());
    NewLiveGroupActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectNewsFeedSearchActivity(NewsFeedSearchActivity instance) {
    injectInjectableRyaltoActivity(instance);
    NewsFeedSearchActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectNhspTimesheetDetailActivity(NhspTimesheetDetailActivity instance) {
    injectInjectableRyaltoActivity(instance);
    TimesheetDetailActivityInjector.injectFactory(instance, timesheetDetailFactory());
  }

  private void injectNhspTimesheetQueryActivity(NhspTimesheetQueryActivity instance) {
    injectInjectableRyaltoActivity(instance);
    TimesheetQueryActivityInjector.injectFactory(instance, timesheetQueryFactory());
  }

  private void injectNotificationsActivity(NotificationsActivity instance) {
    injectInjectableRyaltoActivity(instance);
    NotificationsActivityInjector.injectViewModelFactory(instance, viewModelFactory());
    NotificationsActivityInjector.injectEventTracker(instance, coreComponent.userPreferences());
    NotificationsActivityInjector.injectErrorHandler(instance, timeFormatterProvider.get());
  }

  private void injectOfferDailyActivity(OfferDailyActivity instance) {
    injectInjectableRyaltoActivity(instance);
    OfferDailyActivityInjector.injectNavigator(instance, coreComponent.analyticsTracker());
    OfferDailyActivityInjector.injectComponent(instance, eventBusProvider.get());
    OfferDailyActivityInjector.injectUtils(instance, timeFormatterProvider.get());
    OfferDailyActivityInjector.injectDailyFactory(instance, coreComponent.userPreferences());
  }

  private void injectOfferDetailActivity(OfferDetailActivity instance) {
    injectInjectableRyaltoActivity(instance);
    OfferDetailActivityInjector.injectViewModelFactory(instance, offerDetailViewModelFactory());
    OfferDetailActivityInjector.injectSession(instance, coreComponent.analyticsTracker());
    OfferDetailActivityInjector.injectDeepLinkManager(instance, deepLinkManagerProvider.get());
    OfferDetailActivityInjector.injectUserPreferences(instance, ratingPromptManagerProvider.get());
  }

  private void injectOfferReplyActivity(OfferReplyActivity instance) {
    injectInjectableRyaltoActivity(instance);
    OfferReplyActivityInjector.injectPresenter(instance, offerReplyViewModelFactory());
  }

  private void injectOtherProfileActivity(OtherProfileActivity instance) {
    injectInjectableRyaltoActivity(instance);
    OtherProfileActivityInjector.injectFactory(instance, otherProfileFactory());
  }

  private void injectPlaceProfileActivity(PlaceProfileActivity instance) {
    injectInjectableRyaltoActivity(instance);
    PlaceProfileActivityInjector.injectFactory(instance, placeProfileFactory());
  }

  private void injectProfileActivity(ProfileActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ProfileActivityInjector.setViewModelFactory(instance, viewModelFactory());
  }

  private void injectProfileSetupWizardCongratulationActivity(ProfileSetupWizardCongratulationActivity instance) {
    injectDaggerAppCompatActivity(instance);
  }

  private void injectProfileWizardActivity(ProfileWizardActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ProfileWizardActivityInjector.setWizardHelper(instance, coreComponent.analyticsTracker());
    ProfileWizardActivityInjector.setViewModelFactory(instance, viewModelFactory());
  }

  private void injectProfileWizardReminderActivity(ProfileWizardReminderActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ProfileWizardReminderActivityInjector.setReminderRepository(instance, coreComponent.userPreferences());
  }

  private void injectResetPasswordActivity(ResetPasswordActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ResetPasswordActivityInjector.injectViewModelFactory(instance, resetPasswordFactory());
  }

  private void injectRoleSearchCriteriaSelectorActivity(RoleSearchCriteriaSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    RoleCriteriaInjector.bind(instance, roleFactory());
  }

  private void injectRoleSelectorActivity(RoleSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    RoleSelectorInjector.injectDataSource(instance, coreComponent.userPreferences());
    RoleSelectorInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectSearchPreferencesActivity(SearchPreferencesActivity instance) {
    injectInjectableRyaltoActivity(instance);
    SearchPreferencesActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectSearchResultsActivity(SearchResultsActivity instance) {
    injectInjectableRyaltoActivity(instance);
    SearchResultsActivityInjector.injectDeepLinkManager(instance, deepLinkManagerProvider.get());
  }

  private void injectSettingsActivity(SettingsActivity instance) {
    injectInjectableRyaltoActivity(instance);
    SettingsActivityInjector.setViewModelFactory(instance, viewModelFactory());
  }

  private void injectShiftDetailActivity(ShiftDetailActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ShiftDetailActivityInjector.setDeepLinkManager(instance, deepLinkManagerProvider.get());
    ShiftDetailActivityInjector.setViewModelFactory(instance, viewModelFactory());
  }

  private void injectShiftFilterResultActivity(ShiftFilterResultActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ShiftFilterResultActivityInjector.setFilterHelper(instance, eventBusProvider.get());
    ShiftFilterResultActivityInjector.setFilterRepository(instance, coreComponent.userPreferences());
  }

  private void injectShiftListFilterActivity(ShiftListFilterActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ShiftListFilterActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectShiftSelectionActivity(ShiftSelectionActivity instance) {
    injectInjectableRyaltoActivity(instance);
    ShiftSelectionActivityInjector.injectFactories(instance, shiftSelectionFactoryProvider());
  }

  private void injectSkillSearchCriteriaSelectorActivity(SkillSearchCriteriaSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    SkillCriteriaInjector.bind(instance, skillFactory());
  }

  private void injectSkillSelectorActivity(SkillSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    SkillSelectorInjector.injectDataSource(instance, coreComponent.userPreferences());
    SkillSelectorInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectSortCriteriaSelectorActivity(SortCriteriaSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    SortCriteriaInjector.bind(instance, viewModelFactory());
  }

  private void injectSsoCompleteProfileActivity(SsoCompleteProfileActivity instance) {
    injectInjectableRyaltoActivity(instance);
    SsoCompleteProfileActivityInjector.injectViewModel(instance, ssoCompleteProfileViewModelFactory());
  }

  private void injectSsoLoginActivity(SsoLoginActivity instance) {
    injectInjectableRyaltoActivity(instance);
    SsoLoginActivityInjector.injectViewModelFactory(instance, ssoLoginViewModelFactory());
  }

  private void injectSsoOrganizationActivity(SsoOrganizationActivity instance) {
    injectInjectableRyaltoActivity(instance);
    SsoOrganizationActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectSupportActivity(SupportActivity instance) {
    injectInjectableRyaltoActivity(instance);
    SupportActivityInjector.injectViewModelFactory(instance, supportViewModelFactory());
  }

  private void injectTrustSelectorActivity(TrustSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    TrustSelectorInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectTutorialActivity(TutorialActivity instance) {
    injectInjectableRyaltoActivity(instance);
  }

  private void injectUserTypeSearchCriteriaSelectorActivity(UserTypeSearchCriteriaSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    UserTypeCriteriaInjector.bind(instance, viewModelFactory());
  }

  private void injectVoiceCallActivity(VoiceCallActivity instance) {
    injectInjectableRyaltoActivity(instance);
    VoiceCallActivityInjector.injectCallDependency(instance, coreComponent.userPreferences());
    VoiceCallActivityInjector.injectViewModelFactory(instance, voiceCallFactoryProvider());
  }

  private void injectWardFilterSelectorActivity(WardFilterSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    WardFilterSelectorActivityInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectWardSearchCriteriaSelectorActivity(WardSearchCriteriaSelectorActivity instance) {
    injectInjectableRyaltoActivity(instance);
    WardCriteriaInjector.bind(instance, wardFactory());
  }

  private void injectWebActivity(WebActivity instance) {
    injectInjectableRyaltoActivity(instance);
  }

  private void injectArticleListFragment(ArticleListFragment instance) {
    injectRyaltoFragment(instance);
    ArticleListFragmentMembers.setAnalytics(instance, coreComponent.analyticsTracker());
    ArticleListFragmentMembers.setViewModelFactory(instance, articleListFactoryProvider());
  }

  private void injectChatContactPreviewFragment(ChatContactPreviewFragment instance) {
    injectRyaltoFragment(instance);
  }

  private void injectChatContactsFragment(ChatContactsFragment instance) {
    injectRyaltoFragment(instance);
    ChatContactsFragmentInjector.injectBus(instance, eventBusProvider.get());
    ChatContactsFragmentInjector.injectContactsFactory(instance, chatContactsViewModelFactory());
    ChatContactsFragmentInjector.injectViewModelProviderFactory(instance, viewModelFactory());
  }

  private void injectClinicalRoleSignUpListFragment(ClinicalRoleSignUpListFragment instance) {
    injectRyaltoFragment(instance);
    ClinicalRoleSignUpListFragmentInjector.injectFactory(instance, clinicalRoleSignUpListFactory());
  }

  private void injectContactListFragment(ContactListFragment instance) {
    injectRyaltoFragment(instance);
    ContactListFragmentInjector.setBus(instance, eventBusProvider.get());
    ContactListFragmentInjector.setViewModelFactory(instance, contactListViewModelFactory());
  }

  private void injectContractorPersonalSignUpFragment(ContractorPersonalSignUpFragment instance) {
    injectRyaltoFragment(instance);
    ContractorPersonalSignUpFragmentInjector.injectViewModelFactory(instance, contractorPersonalSignUpViewModelFactory());
  }

  private void injectDailyNhspTimesheetListFragment(DailyNhspTimesheetListFragment instance) {
    injectRyaltoFragment(instance);
    DailyNhspTimesheetListFragmentInjector.injectViewModelFactory(instance, dailyNhspTimesheetListViewModelFactory());
    DailyNhspTimesheetListFragmentInjector.injectSession(instance, coreComponent.analyticsTracker());
  }

  private void injectDailyOfferListFragment(DailyOfferListFragment instance) {
    injectRyaltoFragment(instance);
    DailyOfferListFragmentInjector.injectViewModelFactory(instance, dailyOfferListFactoryProvider());
    DailyOfferListFragmentInjector.injectOfferPresenter(instance, offerListFragmentRouter());
  }

  private void injectDirectoryFragment(DirectoryFragment instance) {
    injectRyaltoFragment(instance);
    DirectoryFragmentInjector.injectNavigator(instance, eventBusProvider.get());
    DirectoryFragmentInjector.injectViewModelFactory(instance, directoryViewModelFactory());
    DirectoryFragmentInjector.injectPreferences(instance, chatManagerProvider.get());
  }

  private void injectDiscoverFragment(DiscoverFragment instance) {
    injectRyaltoFragment(instance);
    DiscoverFragmentInjector.injectStore(instance, coreComponent.analyticsTracker());
    DiscoverFragmentInjector.injectContractorFactory(instance, contractorViewModelFactory());
    DiscoverFragmentInjector.injectNavigator(instance, dispatcherProviderProvider.get());
    DiscoverFragmentInjector.injectPreferences(instance, chatManagerProvider.get());
    DiscoverFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectEditProfileAccountFragment(EditProfileAccountFragment instance) {
    injectRyaltoFragment(instance);
    EditProfileAccountFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectEditProfileCompetenciesFragment(EditProfileCompetenciesFragment instance) {
    injectRyaltoFragment(instance);
    EditProfileCompetenciesFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectGroupAvatarAndNamePickerFragment(GroupAvatarAndNamePickerFragment instance) {
    injectRyaltoFragment(instance);
  }

  private void injectGroupDetailPickerFragment(GroupDetailPickerFragment instance) {
    injectRyaltoFragment(instance);
    GroupDetailPickerFragmentInjector.injectViewModelFactory(instance, groupDetailViewModelFactory());
    GroupDetailPickerFragmentInjector.injectStringProvider(instance, stringProviderProvider.get());
  }

  private void injectGroupSelectedContactsFragment(GroupSelectedContactsFragment instance) {
    injectRyaltoFragment(instance);
  }

  private void injectHospitalSelectorFragment(HospitalSelectorFragment instance) {
    injectRyaltoFragment(instance);
    HospitalSelectorFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectHospitalSignUpListFragment(HospitalSignUpListFragment instance) {
    injectRyaltoFragment(instance);
    HospitalSignUpListFragmentInjector.injectSharedFactory(instance, coreComponent.analyticsTracker());
    HospitalSignUpListFragmentInjector.injectCoreComponent(instance, eventBusProvider.get());
  }

  private void injectMembershipSignUpListFragment(MembershipSignUpListFragment instance) {
    injectRyaltoFragment(instance);
    MembershipSignUpListFragmentInjector.injectSharedFactory(instance, coreComponent.analyticsTracker());
    MembershipSignUpListFragmentInjector.injectCoreComponent(instance, eventBusProvider.get());
  }

  private void injectMessagesFragment(MessagesFragment instance) {
    injectRyaltoFragment(instance);
    MessagesFragmentInjector.injectBus(instance, eventBusProvider.get());
    MessagesFragmentInjector.injectDateHandler(instance, timeFormatterProvider.get());
    MessagesFragmentInjector.injectPnPushGuard(instance, pnConversationStateProvider.get());
    MessagesFragmentInjector.injectSharedPreferencesManager(instance, coreComponent.userPreferences());
    MessagesFragmentInjector.injectStringProvider(instance, stringProviderProvider.get());
    MessagesFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectNewsFeedPageFragment(NewsFeedPageFragment instance) {
    injectRyaltoFragment(instance);
    NewsFeedPageFragmentMembers.setEventTracker(instance, coreComponent.analyticsTracker());
    NewsFeedPageFragmentMembers.setArticleRepository(instance, coreComponent.userPreferences());
    NewsFeedPageFragmentMembers.setDependencies(instance, unreadBadgeCountsProvider.get());
    NewsFeedPageFragmentMembers.setViewModelFactory(instance, viewModelFactory());
  }

  private void injectNhspLoginFragment(NhspLoginFragment instance) {
    injectRyaltoFragment(instance);
    NhspLoginFragmentInjector.injectViewModelFactor(instance, viewModelFactory());
  }

  private void injectNhspTimesheetListFragment(NhspTimesheetListFragment instance) {
    injectRyaltoFragment(instance);
    TimesheetListFragmentInjector.injectPresenter(instance, coreComponent.analyticsTracker());
    TimesheetListFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectOfferCalendarFragment(OfferCalendarFragment instance) {
    injectRyaltoFragment(instance);
    OfferCalendarFragmentInjector.injectComponent(instance, eventBusProvider.get());
    OfferCalendarFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectOfferFilterBottomSheet(OfferFilterBottomSheet instance) {
    OfferFilterBottomSheetInjector.injectSession(instance, eventBusProvider.get());
    OfferFilterBottomSheetInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectOfferListFragment(OfferListFragment instance) {
    injectRyaltoFragment(instance);
    OfferListFragmentInjector.injectViewModelFactory(instance, offerListViewModelFactory());
    OfferListFragmentInjector.injectPresenter(instance, offerListFragmentRouter());
  }

  private void injectOfferPagesFragment(OfferPagesFragment instance) {
    injectRyaltoFragment(instance);
    OfferPagesFragmentInjector.injectViewModelFactory(instance, offerViewModelFactory());
    OfferPagesFragmentInjector.injectEventTracker(instance, coreComponent.userPreferences());
    OfferPagesFragmentInjector.injectImageLoader(instance, eventBusProvider.get());
    OfferPagesFragmentInjector.injectNetworkMonitor(instance, coreComponent.analyticsTracker());
  }

  private void injectPinSignUpFragment(PinSignUpFragment instance) {
    injectRyaltoFragment(instance);
    PinSignUpFragmentInjector.injectViewModelFactory(instance, pinSignUpViewModelFactory());
  }

  private void injectProfileNavigationBottomSheet(ProfileNavigationBottomSheet instance) {
    ProfileNavigationBottomSheetInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectProfilePictureWizardFragment(ProfilePictureWizardFragment instance) {
    injectRyaltoFragment(instance);
    ProfilePictureWizardFragmentInjector.setPictureHelper(instance, coreComponent.analyticsTracker());
  }

  private void injectProfileWizardItemFragment(ProfileWizardItemFragment instance) {
    injectRyaltoFragment(instance);
    ProfileWizardItemFragmentInjector.setItemFactoryProvider(instance, profileWizardItemFactoryProvider());
  }

  private void injectRoleSignUpListFragment(RoleSignUpListFragment instance) {
    injectRyaltoFragment(instance);
    RoleSignUpListFragmentInjector.injectFactory(instance, roleSignUpListFactory());
  }

  private void injectSearchPreferenceFragment(SearchPreferenceFragment instance) {
    injectRyaltoFragment(instance);
    SearchPreferenceFragmentInjector.injectRepository(instance, coreComponent.analyticsTracker());
    SearchPreferenceFragmentInjector.injectPreferenceStore(instance, coreComponent.userPreferences());
    SearchPreferenceFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectSearchResultFragment(SearchResultFragment instance) {
    injectRyaltoFragment(instance);
    SearchResultFragmentInjector.injectEventBus(instance, dispatcherProviderProvider.get());
    SearchResultFragmentInjector.injectViewModelFactory(instance, searchResultViewModelFactory());
  }

  private void injectSettingsFragment(SettingsFragment instance) {
    injectRyaltoFragment(instance);
    SettingsFragmentInjector.setViewModelFactory(instance, viewModelFactory());
  }

  private void injectShiftListFragment(ShiftListFragment instance) {
    injectRyaltoFragment(instance);
    ShiftListFragmentInjector.setListHelper(instance, coreComponent.analyticsTracker());
    ShiftListFragmentInjector.setListResources(instance, eventBusProvider.get());
    ShiftListFragmentInjector.setItemFactoryProvider(instance, shiftItemFactoryProvider());
  }

  private void injectShiftPagesFragment(ShiftPagesFragment instance) {
    injectRyaltoFragment(instance);
    ShiftPagesFragmentInjector.setPagesHelper(instance, coreComponent.analyticsTracker());
    ShiftPagesFragmentInjector.setPagesManager(instance, appShortcutManagerProvider.get());
    ShiftPagesFragmentInjector.setPagesResources(instance, eventBusProvider.get());
    ShiftPagesFragmentInjector.setPagesRepository(instance, coreComponent.userPreferences());
    ShiftPagesFragmentInjector.setViewModelFactory(instance, viewModelFactory());
  }

  private void injectTrustSignUpListFragment(TrustSignUpListFragment instance) {
    TrustSignUpListFragmentInjector.injectFactory(instance, trustSignUpListFactory());
    TrustSignUpListFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectUserFilterBottomSheet(UserFilterBottomSheet instance) {
    UserFilterBottomSheetInjector.injectViewModelFactory(instance, userFilterFactoryProvider());
    UserFilterBottomSheetInjector.injectComponent(instance, eventBusProvider.get());
  }

  private void injectUserSearchFragment(UserSearchFragment instance) {
    injectRyaltoFragment(instance);
    UserSearchFragmentInjector.injectRepository(instance, coreComponent.analyticsTracker());
    UserSearchFragmentInjector.injectViewModelFactory(instance, userSearchViewModelFactory());
  }

  private void injectUserTypeSelectorFragment(UserTypeSelectorFragment instance) {
    injectRyaltoFragment(instance);
  }

  private void injectWardSelectorBottomSheet(WardSelectorBottomSheet instance) {
    WardSelectorBottomSheetInjector.injectViewModelFactory(instance, viewModelFactory());
  }

  private void injectImageUploadService(ImageUploadService instance) {
    ImageUploadService_MembersInjector.injectServiceComponent(instance, chatManagerProvider.get());
    ImageUploadService_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    ImageUploadService_MembersInjector.injectNotificationRepository(instance, channelRepositoryProvider.get());
  }

  private void injectDeviceTokenService(DeviceTokenService instance) {
    DeviceTokenServiceMembersInjector.setPreferences(instance, deviceTokenManagerProvider.get());
    DeviceTokenServiceMembersInjector.setAuthenticationManager(instance, coreComponent.authApi());
    DeviceTokenServiceMembersInjector.setDeviceTokenRepository(instance, rxSchedulersProvider.get());
  }

  private void injectNotificationMessagingService(NotificationMessagingService instance) {
    NotificationMessagingServiceMembersInjector.setSettingsManager(instance, appShortcutManagerProvider.get());
    NotificationMessagingServiceMembersInjector.setNotificationRepository(instance, chatNotificationHandlerProvider.get());
    NotificationMessagingServiceMembersInjector.setNotificationManager(instance, notificationManagerProvider.get());
    NotificationMessagingServiceMembersInjector.setAnalyticsTracker(instance, coreComponent.userPreferences());
    NotificationMessagingServiceMembersInjector.setUserRepository(instance, coreComponent.currentUserRouter());
    NotificationMessagingServiceMembersInjector.setMessageHandler(instance, voipNotificationHandlerProvider.get());
  }

  // endregion

  // region View models

  /**
   * The one factory behind every screen that asks for a plain ViewModelProvider.Factory: it builds
   * the view models that need nothing but the graph.
   */
  private ViewModelProvider.Factory viewModelFactory() {
    return new ViewModelFactory(viewModelCreatorsProvider.get());
  }

  private static void putViewModel(Map<Class<? extends ViewModel>, Provider<ViewModel>> map,
      Class<? extends ViewModel> key, Provider<ViewModel> creator) {
    map.put(key, creator);
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators() {
    Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
    putViewModel(map, AccountVerificationViewModel.class, () -> new AccountVerificationViewModel(coreComponent.userPreferences(), phoneNumberManager(), coreComponent.analyticsTracker(), coreComponent.profileUpdateRepository(), coreComponent.currentUserRouter(), rxSchedulersProvider.get(), new ColorProvider(context)));
    putViewModel(map, AnnouncementDetailViewModel.class, () -> new AnnouncementDetailViewModel(coreComponent.currentUserRouter(), coreComponent.userPreferences(), chatManagerProvider.get(), rxSchedulersProvider.get()));
    putViewModel(map, AreaOfWorkViewModel.class, () -> new AreaOfWorkViewModel(coreComponent.profileCache(), coreComponent.trustAreaCache(), coreComponent.userPreferences(), coreComponent.contractorSession(), coreComponent.userUpdateService(), coreComponent.analyticsTracker(), rxSchedulersProvider.get()));
    putViewModel(map, BandOrGradeViewModel.class, (Provider) new BandOrGradeViewModelFactory(coreComponent::profileCache, coreComponent::contractorSession, coreComponent::userUpdateService, coreComponent::analyticsTracker, rxSchedulersProvider, coreComponent::userPreferences));
    putViewModel(map, ChangePasswordViewModel.class, () -> new ChangePasswordViewModel(coreComponent.resetPasswordApi(), coreComponent.analyticsTracker(), stringProviderProvider.get(), rxSchedulersProvider.get()));
    putViewModel(map, CompetenciesViewModel.class, () -> new CompetenciesViewModel(coreComponent.contractorSession(), rxSchedulersProvider.get()));
    putViewModel(map, ContractorSignUpWizardViewModel.class, () -> new ContractorSignUpWizardViewModel(coreComponent.localeManager(), eventBusProvider.get(), coreComponent.signUpRepository(), coreComponent.signUpEmailRepository(), coreComponent.trustHospitalLoader(), coreComponent.analyticsTracker(), coreComponent.roleCache(), coreComponent.countryRoleLoader(), coreComponent.membershipCache(), rxSchedulersProvider.get(), coreComponent.userPreferences(), sessionManagerProvider.get(), coreComponent.contractorSession(), new GetDeviceTokenUseCase(deviceTokenManagerProvider.get()), timeFormatterProvider.get(), new SignUpValidator(phoneNumberManager())));
    putViewModel(map, ConversationSearchViewModel.class, () -> new ConversationSearchViewModel(coreComponent.currentUserRouter(), chatManagerProvider.get(), dispatcherProviderProvider.get()));
    putViewModel(map, DiscoverViewModel.class, () -> new DiscoverViewModel(coreComponent.currentUserRouter(), coreComponent.favoriteRepository(), coreComponent.discoverRepository(), coreComponent.analyticsTracker(), timeFormatterProvider.get(), dispatcherProviderProvider.get(), rxSchedulersProvider.get(), coreComponent.userPreferences()));
    putViewModel(map, FavoritesViewModel.class, () -> new FavoritesViewModel(coreComponent.currentUserRouter(), coreComponent.userPreferences(), coreComponent.favoriteRepository(), coreComponent.discoverRepository(), rxSchedulersProvider.get()));
    putViewModel(map, GroupAvatarAndNameViewModel.class, GroupAvatarAndNameViewModel::new);
    putViewModel(map, HomeViewModel.class, () -> new HomeViewModel(chatManagerProvider.get(), coreComponent.currentUserRouter(), coreComponent.userPreferences(), coreComponent.localeManager(), rxSchedulersProvider.get(), dispatcherProviderProvider.get(), eventBusProvider.get(), surveyManagerProvider.get(), voiceManagerProvider.get(), profileDataSetInteractor(), navDrawerViewModelProvider.get()));
    putViewModel(map, HospitalSelectorViewModel.class, () -> new HospitalSelectorViewModel(coreComponent.trustHospitalLoader(), coreComponent.contractorSession(), coreComponent.userUpdateService(), coreComponent.analyticsTracker(), rxSchedulersProvider.get()));
    putViewModel(map, HospitalUpdateViewModel.class, () -> new HospitalUpdateViewModel(coreComponent.userPreferences(), coreComponent.trustHospitalLoader(), coreComponent.currentUserRouter(), new ProfileUpdateUseCase(coreComponent.profileUpdateRepository(), coreComponent.currentUserRouter()), rxSchedulersProvider.get()));
    putViewModel(map, InductionDirectoryViewModel.class, () -> new InductionDirectoryViewModel(coreComponent.userHospitalsLoader(), coreComponent.analyticsTracker(), rxSchedulersProvider.get()));
    putViewModel(map, LanguageSelectorViewModel.class, () -> new LanguageSelectorViewModel(coreComponent.profileCache(), coreComponent.contractorSession(), coreComponent.userUpdateService(), coreComponent.analyticsTracker(), rxSchedulersProvider.get()));
    putViewModel(map, com.lornelin.feature.home.offer.nhsp.LoginViewModel.class, () -> new com.lornelin.feature.home.offer.nhsp.LoginViewModel(coreComponent.userPreferences(), coreComponent.profileUpdateRepository(), coreComponent.currentUserRouter(), coreComponent.analyticsTracker(), rxSchedulersProvider.get()));
    putViewModel(map, MembershipSelectorViewModel.class, () -> new MembershipSelectorViewModel(coreComponent.membershipCache(), coreComponent.contractorSession(), coreComponent.userUpdateService(), coreComponent.analyticsTracker(), rxSchedulersProvider.get()));
    putViewModel(map, MessagesViewModel.class, () -> new MessagesViewModel(chatManagerProvider.get(), coreComponent.analyticsTracker(), coreComponent.currentUserRouter(), rxSchedulersProvider.get(), dispatcherProviderProvider.get(), chatStorageProvider.get()));
    putViewModel(map, MinBandOrGradeViewModel.class, () -> new MinBandOrGradeViewModel(coreComponent.profileCache(), coreComponent.contractorSession(), coreComponent.userUpdateService(), coreComponent.userPreferences(), coreComponent.analyticsTracker(), rxSchedulersProvider.get()));
    putViewModel(map, NewsSearchViewModel.class, () -> new NewsSearchViewModel(coreComponent.analyticsTracker(), coreComponent.articleRepository(), rxSchedulersProvider.get(), coreComponent.userPreferences(), coreComponent.currentUserRouter()));
    putViewModel(map, NewsViewModel.class, NewsViewModel::new);
    putViewModel(map, NotificationViewModel.class, () -> new NotificationViewModel(rxSchedulersProvider.get(), coreComponent.notificationRepository(), coreComponent.currentUserRouter(), coreComponent.analyticsTracker(), coreComponent.userPreferences(), coreComponent.articleRepository()));
    putViewModel(map, OfferCalendarViewModel.class, () -> new OfferCalendarViewModel(coreComponent.currentUserRouter(), coreComponent.offerRepository(), coreComponent.userPreferences(), coreComponent.analyticsTracker(), rxSchedulersProvider.get()));
    putViewModel(map, OfferFilterViewModel.class, () -> new OfferFilterViewModel(coreComponent.analyticsTracker(), coreComponent.userPreferences(), stringProviderProvider.get(), timeFormatterProvider.get(), coreComponent.currentUserRouter(), rxSchedulersProvider.get()));
    putViewModel(map, OrganizationsViewModel.class, () -> new OrganizationsViewModel(context, coreComponent.gson()));
    putViewModel(map, PhoneBookViewModel.class, () -> new PhoneBookViewModel(coreComponent.currentUserRouter(), rxSchedulersProvider.get(), coreComponent.userHospitalsLoader()));
    putViewModel(map, ProfileEditViewModel.class, () -> new ProfileEditViewModel(new ProfileUpdateUseCase(coreComponent.profileUpdateRepository(), coreComponent.currentUserRouter()), coreComponent.currentUserRouter(), phoneNumberManager(), coreComponent.analyticsTracker(), eventBusProvider.get(), rxSchedulersProvider.get()));
    putViewModel(map, ProfileViewModel.class, () -> new ProfileViewModel(coreComponent.currentUserRouter(), rxSchedulersProvider.get(), navDrawerViewModelProvider.get(), eventBusProvider.get()));
    putViewModel(map, ProfileWizardViewModel.class, () -> new ProfileWizardViewModel(coreComponent.userPreferences(), rxSchedulersProvider.get(), coreComponent.contractorSession(), coreComponent.profileUpdateRepository(), profileDataSetInteractor(), eventBusProvider.get()));
    putViewModel(map, RoleSelectorViewModel.class, () -> new RoleSelectorViewModel(coreComponent.roleCache(), coreComponent.profileCache(), coreComponent.userPreferences(), coreComponent.contractorSession(), coreComponent.userUpdateService(), coreComponent.analyticsTracker(), rxSchedulersProvider.get()));
    putViewModel(map, SettingsViewModel.class, () -> new SettingsViewModel(coreComponent.currentUserRouter(), sessionManagerProvider.get(), chatManagerProvider.get(), coreComponent.analyticsTracker(), coreComponent.userPreferences(), stringProviderProvider.get(), rxSchedulersProvider.get(), deviceTokenStoreProvider.get(), dispatcherProviderProvider.get()));
    putViewModel(map, ShiftDetailViewModel.class, () -> new ShiftDetailViewModel(notificationManagerProvider.get(), coreComponent.userPreferences(), coreComponent.shiftRepository(), coreComponent.currentUserRouter(), rxSchedulersProvider.get()));
    putViewModel(map, ShiftListFilterViewModel.class, () -> new ShiftListFilterViewModel(coreComponent.analyticsTracker(), coreComponent.shiftRepository(), coreComponent.userPreferences(), stringProviderProvider.get(), timeFormatterProvider.get(), coreComponent.currentUserRouter(), rxSchedulersProvider.get()));
    putViewModel(map, SkillSelectorViewModel.class, (Provider) new SkillViewModelFactory(coreComponent::profileCache, coreComponent::contractorSession, coreComponent::userUpdateService, coreComponent::analyticsTracker, rxSchedulersProvider, coreComponent::userPreferences));
    putViewModel(map, SortCriteriaViewModel.class, () -> new SortCriteriaViewModel(rxSchedulersProvider.get(), stringProviderProvider.get()));
    putViewModel(map, SsoHospitalSelectorViewModel.class, () -> new SsoHospitalSelectorViewModel(coreComponent.getHospitalsForSsoAuthenticationUseCase()));
    putViewModel(map, TimesheetViewModel.class, () -> new TimesheetViewModel(timeFormatterProvider.get(), coreComponent.userPreferences(), rxSchedulersProvider.get(), coreComponent.timesheetRepository(), coreComponent.currentUserRouter()));
    putViewModel(map, TrustListViewModel.class, () -> new TrustListViewModel(coreComponent.trustCache(), coreComponent.userPreferences(), coreComponent.contractorSession(), coreComponent.userUpdateService(), coreComponent.analyticsTracker(), rxSchedulersProvider.get()));
    putViewModel(map, UserTypeSearchViewModel.class, () -> new UserTypeSearchViewModel(rxSchedulersProvider.get(), stringProviderProvider.get()));
    putViewModel(map, UserViewModel.class, () -> new UserViewModel(coreComponent.currentUserRouter(), rxSchedulersProvider.get()));
    putViewModel(map, WardFilterViewModel.class, () -> new WardFilterViewModel(coreComponent.contractorSession(), coreComponent.userUpdateService(), coreComponent.analyticsTracker(), rxSchedulersProvider.get(), coreComponent.trustAreaCache(), coreComponent.userPreferences()));
    putViewModel(map, WardSelectorViewModel.class, () -> new WardSelectorViewModel(coreComponent.trustAreaCache(), coreComponent.userPreferences(), rxSchedulersProvider.get()));
    putViewModel(map, YoursViewModel.class, () -> new YoursViewModel(coreComponent.currentUserRouter(), rxSchedulersProvider.get(), stringProviderProvider.get(), coreComponent.analyticsTracker(), profileDataSetInteractor(), coreComponent.userPreferences()));
    return map;
  }

  private AnnouncementInfoViewModelFactory announcementInfoViewModelFactory() {
    return new AnnouncementInfoViewModelFactory();
  }

  private ArticleCommentFactoryProvider articleCommentFactoryProvider() {
    return new ArticleCommentFactoryProvider(coreComponent.currentUserRouter(), new CommentsInteractor(coreComponent.postApi(), coreComponent.userCache()), new ArticleCommentInteractor(coreComponent.postApi(), coreComponent.articleRepository()), rxSchedulersProvider.get());
  }

  private ArticleDetailFactoryProvider articleDetailFactoryProvider() {
    return new ArticleDetailFactoryProvider(coreComponent.userPreferences(), coreComponent.analyticsTracker(), coreComponent.articleRepository(), rxSchedulersProvider.get(), coreComponent.currentUserRouter(), stringProviderProvider.get());
  }

  private ArticleListFactoryProvider articleListFactoryProvider() {
    return new ArticleListFactoryProvider(rxSchedulersProvider.get(), coreComponent.userPreferences(), coreComponent.currentUserRouter(), coreComponent.articleRepository(), coreComponent.analyticsTracker());
  }

  private ArticleShareViewModelFactory articleShareViewModelFactory() {
    return new ArticleShareViewModelFactory(coreComponent.userPreferences(), coreComponent.currentUserRouter(), coreComponent.userFilterRepository(), chatManagerProvider.get(), rxSchedulersProvider.get(), dispatcherProviderProvider.get());
  }

  private BandOrGradeFactory bandOrGradeFactory() {
    return new BandOrGradeFactory(rxSchedulersProvider.get(), coreComponent.profileCache(), stringProviderProvider.get());
  }

  private ChatContactPreviewViewModelFactory chatContactPreviewViewModelFactory() {
    return new ChatContactPreviewViewModelFactory(coreComponent.userPreferences(), coreComponent.userFilterRepository(), eventBusProvider.get(), rxSchedulersProvider.get());
  }

  private ChatContactsViewModelFactory chatContactsViewModelFactory() {
    return new ChatContactsViewModelFactory(context, coreComponent.currentUserRouter(), coreComponent.userPreferences(), chatManagerProvider.get(), channelRepositoryProvider.get(), rxSchedulersProvider.get(), dispatcherProviderProvider.get());
  }

  private ChatDetailViewModelFactory chatDetailViewModelFactory() {
    return new ChatDetailViewModelFactory(context, coreComponent.userPreferences(), coreComponent.userCache(), coreComponent.analyticsTracker(), rxSchedulersProvider.get(), dispatcherProviderProvider.get(), chatManagerProvider.get(), chatStorageProvider.get(), coreComponent.currentUserRouter(), notificationManagerProvider.get(), messageCacheProvider.get());
  }

  private ChatSettingsViewModelFactory chatSettingsViewModelFactory() {
    return new ChatSettingsViewModelFactory(chatManagerProvider.get(), stringProviderProvider.get(), channelRepositoryProvider.get(), coreComponent.userCache(), rxSchedulersProvider.get(), dispatcherProviderProvider.get());
  }

  private ClinicalRoleSignUpListFactory clinicalRoleSignUpListFactory() {
    return new ClinicalRoleSignUpListFactory(eventBusProvider.get(), coreComponent.analyticsTracker());
  }

  private ContactListViewModelFactory contactListViewModelFactory() {
    return new ContactListViewModelFactory(coreComponent.userPreferences(), new ContactSearchPager(coreComponent.userFilterRepository()), rxSchedulersProvider.get());
  }

  private ContractorPersonalSignUpViewModelFactory contractorPersonalSignUpViewModelFactory() {
    return new ContractorPersonalSignUpViewModelFactory(phoneNumberManager(), eventBusProvider.get());
  }

  private ContractorViewModelFactory contractorViewModelFactory() {
    return new ContractorViewModelFactory(coreComponent.userUpdateService(), coreComponent.bankAdminSession(), rxSchedulersProvider.get());
  }

  private CountrySignUpSelectorFactory countrySignUpSelectorFactory() {
    return new CountrySignUpSelectorFactory(coreComponent.localeManager(), coreComponent.analyticsTracker());
  }

  private CreateShiftOfferFactoryProvider createShiftOfferFactoryProvider() {
    return new CreateShiftOfferFactoryProvider(coreComponent.shiftApi(), rxSchedulersProvider.get());
  }

  private DailyNhspTimesheetListViewModelFactory dailyNhspTimesheetListViewModelFactory() {
    return new DailyNhspTimesheetListViewModelFactory(timeFormatterProvider.get(), coreComponent.userPreferences(), rxSchedulersProvider.get(), coreComponent.timesheetRepository());
  }

  private DailyOfferListFactoryProvider dailyOfferListFactoryProvider() {
    return new DailyOfferListFactoryProvider(coreComponent.currentUserRouter(), coreComponent.offerListRepository(), rxSchedulersProvider.get(), dispatcherProviderProvider.get(), coreComponent.userPreferences());
  }

  private DirectoryViewModelFactory directoryViewModelFactory() {
    return new DirectoryViewModelFactory(coreComponent.directoryRepository(), coreComponent.currentUserRouter(), coreComponent.userPreferences(), rxSchedulersProvider.get(), coreComponent.userHospitalsLoader(), coreComponent.analyticsTracker(), stringProviderProvider.get(), dispatcherProviderProvider.get());
  }

  private GroupDetailViewModelFactory groupDetailViewModelFactory() {
    return new GroupDetailViewModelFactory(context, coreComponent.currentUserRouter(), chatManagerProvider.get(), stringProviderProvider.get(), rxSchedulersProvider.get(), dispatcherProviderProvider.get());
  }

  private LanguageFactory languageFactory() {
    return new LanguageFactory(rxSchedulersProvider.get(), coreComponent.profileCache(), stringProviderProvider.get());
  }

  private LiveGroupViewModelFactory liveGroupViewModelFactory() {
    return new LiveGroupViewModelFactory(context, chatManagerProvider.get(), dispatcherProviderProvider.get());
  }

  private LoginViewModelFactory loginViewModelFactory() {
    return new LoginViewModelFactory(coreComponent.serviceManager(), coreComponent.authApi(), coreComponent.userPreferences(), coreComponent.analyticsTracker(), timeFormatterProvider.get(), rxSchedulersProvider.get());
  }

  private MembershipFactory membershipFactory() {
    return new MembershipFactory(rxSchedulersProvider.get(), stringProviderProvider.get(), coreComponent.membershipCache());
  }

  private NewAnnouncementViewModelFactory newAnnouncementViewModelFactory() {
    return new NewAnnouncementViewModelFactory(eventBusProvider.get(), coreComponent.announcementService(), rxSchedulersProvider.get(), coreComponent.currentUserRouter(), coreComponent.analyticsTracker());
  }

  private OfferDetailViewModelFactory offerDetailViewModelFactory() {
    return new OfferDetailViewModelFactory(coreComponent.userCache(), coreComponent.currentUserRouter(), coreComponent.userPreferences(), coreComponent.shiftRepository(), notificationManagerProvider.get(), timeFormatterProvider.get(), rxSchedulersProvider.get());
  }

  private OfferListFragmentRouter offerListFragmentRouter() {
    return new OfferListFragmentRouter(eventBusProvider.get(), coreComponent.analyticsTracker(), coreComponent.userPreferences());
  }

  private OfferListViewModelFactory offerListViewModelFactory() {
    return new OfferListViewModelFactory(coreComponent.currentUserRouter(), coreComponent.offerListRepository(), rxSchedulersProvider.get(), dispatcherProviderProvider.get(), coreComponent.userPreferences(), ratingPromptManagerProvider.get());
  }

  private OfferReplyViewModelFactory offerReplyViewModelFactory() {
    return new OfferReplyViewModelFactory(coreComponent.analyticsTracker(), coreComponent.offerReplyRepository(), coreComponent.offerStatusCache(), coreComponent.cancelOptionsRepository(), coreComponent.currentUserRouter(), coreComponent.userPreferences(), coreComponent.shiftRepository(), ratingPromptManagerProvider.get(), stringProviderProvider.get(), rxSchedulersProvider.get());
  }

  private OfferViewModelFactory offerViewModelFactory() {
    return new OfferViewModelFactory(coreComponent.currentUserRouter(), rxSchedulersProvider.get(), appShortcutManagerProvider.get(), coreComponent.analyticsTracker());
  }

  private OtherProfileFactory otherProfileFactory() {
    return new OtherProfileFactory(coreComponent.currentUserRouter(), new UserFetcher(coreComponent.userCache(), coreComponent.userApi()), rxSchedulersProvider.get(), chatManagerProvider.get(), coreComponent.analyticsTracker(), stringProviderProvider.get(), dispatcherProviderProvider.get());
  }

  private PinSignUpViewModelFactory pinSignUpViewModelFactory() {
    return new PinSignUpViewModelFactory();
  }

  private PlaceProfileFactory placeProfileFactory() {
    return new PlaceProfileFactory(coreComponent.placeRepository(), coreComponent.directoryRepository(), rxSchedulersProvider.get());
  }

  private ProfileWizardItemFactoryProvider profileWizardItemFactoryProvider() {
    return new ProfileWizardItemFactoryProvider(eventBusProvider.get(), profileDataSetInteractor(), coreComponent.analyticsTracker(), rxSchedulersProvider.get(), coreComponent.userPreferences());
  }

  private ResetPasswordFactory resetPasswordFactory() {
    return new ResetPasswordFactory(coreComponent.authApi(), stringProviderProvider.get(), rxSchedulersProvider.get());
  }

  private RoleFactory roleFactory() {
    return new RoleFactory(stringProviderProvider.get(), rxSchedulersProvider.get(), coreComponent.roleCache());
  }

  private SearchResultViewModelFactory searchResultViewModelFactory() {
    return new SearchResultViewModelFactory(coreComponent.analyticsTracker(), coreComponent.currentUserRouter(), chatManagerProvider.get(), coreComponent.userPreferences(), coreComponent.discoveryApi(), coreComponent.contractorShiftApi(), coreComponent.favoriteRepository(), timeFormatterProvider.get(), stringProviderProvider.get(), rxSchedulersProvider.get());
  }

  private ShiftItemFactoryProvider shiftItemFactoryProvider() {
    return new ShiftItemFactoryProvider(coreComponent.shiftRepository(), coreComponent.bankAdminSession(), rxSchedulersProvider.get());
  }

  private ShiftSelectionFactoryProvider shiftSelectionFactoryProvider() {
    return new ShiftSelectionFactoryProvider(coreComponent.shiftApi(), coreComponent.currentUserRouter(), rxSchedulersProvider.get());
  }

  private SkillFactory skillFactory() {
    return new SkillFactory(rxSchedulersProvider.get(), coreComponent.profileCache(), stringProviderProvider.get());
  }

  private SsoCompleteProfileViewModelFactory ssoCompleteProfileViewModelFactory() {
    return new SsoCompleteProfileViewModelFactory(coreComponent.completeSsoLoginUseCase(), loginSessionSaver());
  }

  private SsoLoginViewModelFactory ssoLoginViewModelFactory() {
    return new SsoLoginViewModelFactory(coreComponent.updateSsoLoginUseCase(), loginSessionSaver());
  }

  private SupportViewModelFactory supportViewModelFactory() {
    return new SupportViewModelFactory(coreComponent.supportRepository(), rxSchedulersProvider.get(), coreComponent.analyticsTracker());
  }

  private TimesheetDetailFactory timesheetDetailFactory() {
    return new TimesheetDetailFactory(coreComponent.userPreferences(), coreComponent.timesheetRepository(), coreComponent.timesheetStatusCache(), rxSchedulersProvider.get(), timeFormatterProvider.get(), coreComponent.analyticsTracker());
  }

  private TimesheetQueryFactory timesheetQueryFactory() {
    return new TimesheetQueryFactory(coreComponent.timesheetRepository(), coreComponent.timesheetStatusCache(), rxSchedulersProvider.get(), coreComponent.analyticsTracker());
  }

  private TrustSignUpListFactory trustSignUpListFactory() {
    return new TrustSignUpListFactory(eventBusProvider.get(), coreComponent.countryCache(), coreComponent.trustCache(), rxSchedulersProvider.get(), coreComponent.localeManager(), coreComponent.userPreferences(), coreComponent.analyticsTracker());
  }

  private UserFilterFactoryProvider userFilterFactoryProvider() {
    return new UserFilterFactoryProvider(coreComponent.currentUserRouter(), coreComponent.directoryRepository(), rxSchedulersProvider.get(), new DrawableProvider(context), stringProviderProvider.get());
  }

  private UserSearchViewModelFactory userSearchViewModelFactory() {
    return new UserSearchViewModelFactory(stringProviderProvider.get(), coreComponent.currentUserRouter(), coreComponent.userPreferences(), rxSchedulersProvider.get());
  }

  private VoiceCallFactoryProvider voiceCallFactoryProvider() {
    return new VoiceCallFactoryProvider(callAudioControllerProvider.get(), audioManagerProvider.get(), stringProviderProvider.get(), timeFormatterProvider.get(), voiceManagerProvider.get(), coreComponent.currentUserRouter(), stateHolderProvider.get(), rxSchedulersProvider.get());
  }

  private WardFactory wardFactory() {
    return new WardFactory(stringProviderProvider.get(), rxSchedulersProvider.get(), coreComponent.trustAreaCache());
  }

  private RoleSignUpListFactory roleSignUpListFactory() {
    return new RoleSignUpListFactory(eventBusProvider.get(), coreComponent.analyticsTracker());
  }


  // endregion

  private ProfileDataSetInteractor profileDataSetInteractor() {
    return new ProfileDataSetInteractor(coreComponent.profileCache(), coreComponent.trustAreaCache());
  }

  private LoginSessionSaver loginSessionSaver() {
    return new LoginSessionSaver(coreComponent.serviceManager(), coreComponent.userPreferences(), timeFormatterProvider.get());
  }

  private PhoneNumberManager phoneNumberManager() {
    return new PhoneNumberManager(phoneNumberUtilProvider.get(), context, coreComponent.localeManager());
  }

  private static final class Builder implements AppComponent.Builder {
    private final String pubNubOrigin;

    private Builder(String pubNubOrigin) {
      this.pubNubOrigin = pubNubOrigin;
    }

    @Override
    public AppComponent build(com.lornelin.di.component.AppComponent coreComponent) {
      Preconditions.checkNotNull(coreComponent);
      return new AppComponentImpl(coreComponent, pubNubOrigin);
    }
  }
}
