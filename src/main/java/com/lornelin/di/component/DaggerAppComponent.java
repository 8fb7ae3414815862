package com.lornelin.di.component;

import android.content.Context;

import com.google.gson.Gson;
import com.lornelin.app.di.component.module.ProvideApiServiceCreatorFactory;
import com.lornelin.app.di.component.module.ProvideAuthenticationApiFactory;
import com.lornelin.app.di.component.module.ProvideAvailabilityApiFactory;
import com.lornelin.app.di.component.module.ProvideCertificateApiFactory;
import com.lornelin.app.di.component.module.ProvideChatApiFactory;
import com.lornelin.app.di.component.module.ProvideChatChannelApiFactory;
import com.lornelin.app.di.component.module.ProvideChatManagerFactory;
import com.lornelin.app.di.component.module.ProvideConfigApiFactory;
import com.lornelin.app.di.component.module.ProvideConsentApiFactory;
import com.lornelin.app.di.component.module.ProvideConsentRepositoryFactory;
import com.lornelin.app.di.component.module.ProvideCountryApiFactory;
import com.lornelin.app.di.component.module.ProvideDeviceApiFactory;
import com.lornelin.app.di.component.module.ProvideDirectoryApiFactory;
import com.lornelin.app.di.component.module.ProvideEventDispatcherFactory;
import com.lornelin.app.di.component.module.ProvideEventFormatterFactory;
import com.lornelin.app.di.component.module.ProvideEventSenderFactory;
import com.lornelin.app.di.component.module.ProvideEventTrackerFactory;
import com.lornelin.app.di.component.module.ProvideExperienceApiFactory;
import com.lornelin.app.di.component.module.ProvideFileApiFactory;
import com.lornelin.app.di.component.module.ProvideFileRepositoryFactory;
import com.lornelin.app.di.component.module.ProvideFileRetrofitFactory;
import com.lornelin.app.di.component.module.ProvideGsonFactory;
import com.lornelin.app.di.component.module.ProvideLoginApiFactory;
import com.lornelin.app.di.component.module.ProvideLoginRepositoryFactory;
import com.lornelin.app.di.component.module.ProvideMainRetrofitFactory;
import com.lornelin.app.di.component.module.ProvideMediaApiFactory;
import com.lornelin.app.di.component.module.ProvideNewsApiFactory;
import com.lornelin.app.di.component.module.ProvideNewsRetrofitFactory;
import com.lornelin.app.di.component.module.ProvideNotificationApiFactory;
import com.lornelin.app.di.component.module.ProvideOfferApiFactory;
import com.lornelin.app.di.component.module.ProvideOkHttpClientFactory;
import com.lornelin.app.di.component.module.ProvidePasswordApiFactory;
import com.lornelin.app.di.component.module.ProvidePasswordRepositoryFactory;
import com.lornelin.app.di.component.module.ProvidePreferenceStoreFactory;
import com.lornelin.app.di.component.module.ProvideReferenceApiFactory;
import com.lornelin.app.di.component.module.ProvideRegistrationApiFactory;
import com.lornelin.app.di.component.module.ProvideRegistrationRepositoryFactory;
import com.lornelin.app.di.component.module.ProvideSessionManagerFactory;
import com.lornelin.app.di.component.module.ProvideShiftApiFactory;
import com.lornelin.app.di.component.module.ProvideSkillApiFactory;
import com.lornelin.app.di.component.module.ProvideSupportApiFactory;
import com.lornelin.app.di.component.module.ProvideTermsApiFactory;
import com.lornelin.app.di.component.module.ProvideTimesheetApiFactory;
import com.lornelin.app.di.component.module.ProvideUserApiFactory;
import com.lornelin.app.di.component.module.ProvideUserDocumentApiFactory;
import com.lornelin.app.di.component.module.ProvideUserDocumentRepositoryFactory;
import com.lornelin.app.di.component.module.ProvideUserLookupApiFactory;
import com.lornelin.app.di.component.module.ProvideUserProfileApiFactory;
import com.lornelin.app.di.component.module.ProvideUserProfileRepositoryFactory;
import com.lornelin.app.di.component.module.ProvideUserSettingsApiFactory;
import com.lornelin.app.di.component.module.ProvideUserSettingsRepositoryFactory;
import com.lornelin.app.di.component.module.ProvideVerificationApiFactory;
import com.lornelin.app.domain.data.availability.AvailabilityRepository;
import com.lornelin.app.domain.data.availability.AvailabilityRepository_Factory;
import com.lornelin.app.domain.data.directory.DirectoryMemorySource_Factory;
import com.lornelin.di.factory.directory.DirectoryRepository;
import com.lornelin.app.domain.data.directory.DirectoryRepository_Factory;
import com.lornelin.app.domain.data.repository.CertificateRepository;
import com.lornelin.app.domain.data.repository.CertificateRepository_Factory;
import com.lornelin.app.domain.data.repository.ChatChannelRepository;
import com.lornelin.app.domain.data.repository.ChatChannelRepository_Factory;
import com.lornelin.app.domain.data.repository.ChatManager;
import com.lornelin.data.repository.ChatRepository;
import com.lornelin.app.domain.data.repository.ChatRepository_Factory;
import com.lornelin.app.domain.data.repository.ChatRepository_MemorySource_Factory;
import com.lornelin.app.domain.data.repository.ChatRepository_RemoteSource_Factory;
import com.lornelin.app.domain.data.repository.ExperienceRepository;
import com.lornelin.app.domain.data.repository.ExperienceRepository_Factory;
import com.lornelin.app.domain.data.repository.FileRepository;
import com.lornelin.di.factory.profile.OfferRepository;
import com.lornelin.app.domain.data.repository.OfferRepository_Factory;
import com.lornelin.app.domain.data.repository.OfferRepository_MemorySource_Factory;
import com.lornelin.app.domain.data.repository.OfferRepository_RemoteSource_Factory;
import com.lornelin.data.repository.ShiftRepository;
import com.lornelin.app.domain.data.repository.ShiftRepository_Factory;
import com.lornelin.app.domain.data.repository.ShiftRepository_MemorySource_Factory;
import com.lornelin.data.repository.NotificationRepository;
import com.lornelin.app.domain.data.repository.notification.NotificationRepository_Factory;
import com.lornelin.app.domain.data.repository.notification.NotificationSettingsRepository;
import com.lornelin.app.domain.data.repository.notification.NotificationSettingsRepository_Factory;
import com.lornelin.app.domain.data.repository.timesheet.TimesheetDraftRepository;
import com.lornelin.app.domain.data.repository.timesheet.TimesheetDraftRepository_Factory;
import com.lornelin.app.domain.data.repository.timesheet.TimesheetDraftRepository_LocalSource_Factory;
import com.lornelin.app.domain.data.repository.timesheet.TimesheetDraftRepository_RemoteSource_Factory;
import com.lornelin.app.domain.data.repository.timesheet.TimesheetListRepository;
import com.lornelin.app.domain.data.repository.timesheet.TimesheetListRepository_Factory;
import com.lornelin.app.domain.data.repository.timesheet.TimesheetListRepository_MemorySource_Factory;
import com.lornelin.di.factory.settings.TimesheetRepository;
import com.lornelin.app.domain.data.repository.timesheet.TimesheetRepository_Factory;
import com.lornelin.app.domain.data.repository.timesheet.TimesheetSignatureRepository;
import com.lornelin.app.domain.data.repository.timesheet.TimesheetStatusRepository;
import com.lornelin.app.domain.data.repository.timesheet.TimesheetStatusRepository_Factory;
import com.lornelin.app.domain.data.user.ConsentRepository;
import com.lornelin.app.domain.data.user.CountryMemoryCache_Factory;
import com.lornelin.app.domain.data.user.CountryRepository;
import com.lornelin.app.domain.data.user.CountryRepository_Factory;
import com.lornelin.app.domain.data.user.CurrentUserRepository;
import com.lornelin.app.domain.data.user.CurrentUserRepository_Factory;
import com.lornelin.app.domain.data.user.LoginRepository;
import com.lornelin.app.domain.data.user.PasswordRepository;
import com.lornelin.app.domain.data.user.RegistrationRepository;
import com.lornelin.app.domain.data.user.SkillRepository;
import com.lornelin.app.domain.data.user.SkillRepository_Factory;
import com.lornelin.app.domain.data.user.SkillRepository_MemorySource_Factory;
import com.lornelin.app.domain.data.user.UserDocumentRepository;
import com.lornelin.app.domain.data.user.UserManager;
import com.lornelin.app.domain.data.user.UserManager_Factory;
import com.lornelin.app.domain.data.user.UserProfileRepository;
import com.lornelin.app.domain.data.user.UserRepository;
import com.lornelin.app.domain.data.user.UserRepository_Factory;
import com.lornelin.app.domain.data.user.UserSessionRepository;
import com.lornelin.app.domain.data.user.UserSessionRepository_Factory;
import com.lornelin.app.domain.data.user.UserSettingsRepository;
import com.lornelin.app.domain.data.user.lookup.DocumentLookupRepository;
import com.lornelin.app.domain.data.user.lookup.DocumentLookupRepository_Factory;
import com.lornelin.app.domain.data.user.lookup.UserLookupRepository;
import com.lornelin.app.domain.usecase.ConsentUseCase;
import com.lornelin.app.domain.usecase.LoadProfileUseCase;
import com.lornelin.app.domain.usecase.LoginUseCase;
import com.lornelin.app.event.tracking.EventDispatcher;
import com.lornelin.app.event.tracking.EventLogger;
import com.lornelin.app.event.tracking.EventTracker;
import com.lornelin.app.feature.auth.SendCodeUseCase;
import com.lornelin.app.feature.auth.VerifyCodeUseCase;
import com.lornelin.app.feature.auth.terms.AcceptTermsUseCase;
import com.lornelin.app.feature.auth.terms.DeclineTermsUseCase;
import com.lornelin.app.feature.auth.terms.GetTermsUseCase;
import com.lornelin.app.remote.api.ConfigApi;
import com.lornelin.app.remote.api.availability.AvailabilityApi;
import com.lornelin.app.remote.api.file.FileApi;
import com.lornelin.app.remote.api.service.ConsentApi;
import com.lornelin.core.networking.feature.authentication.signup.CountryApi;
import com.lornelin.app.remote.api.service.NewsApi;
import com.lornelin.offer.OfferApi;
import com.lornelin.app.remote.api.service.SupportApi;
import com.lornelin.data.api.services.NotificationApi;
import com.lornelin.app.remote.api.service.profile.CertificateApi;
import com.lornelin.app.remote.api.service.profile.ExperienceApi;
import com.lornelin.app.remote.api.service.profile.SkillApi;
import com.lornelin.app.remote.api.service.profile.reference.ReferenceApi;
import com.lornelin.timesheet.service.TimesheetApi;
import com.lornelin.contractor.profile.UserApi;
import com.lornelin.app.remote.api.service.user.UserDocumentApi;
import com.lornelin.app.remote.api.service.user.UserLookupApi;
import com.lornelin.app.remote.api.service.user.UserProfileApi;
import com.lornelin.app.remote.api.service.user.UserSettingsApi;
import com.lornelin.app.remote.http.AuthInterceptor;
import com.lornelin.app.remote.http.AuthInterceptor_Factory;
import com.lornelin.app.service.ApiServiceCreator;
import com.lornelin.app.service.PreferenceStore;
import com.lornelin.app.service.SessionManager;
import com.lornelin.app.storage.AppDatabase;
import com.lornelin.core.data.repository.news.NewsMemorySource_Factory;
import com.lornelin.core.data.repository.news.NewsRepository;
import com.lornelin.core.data.repository.news.NewsRepository_Factory;
import com.lornelin.core.data.repository.news.NewsRepository_RemoteSource_Factory;
import com.lornelin.core.networking.common.error.ErrorInterceptor;
import com.lornelin.core.networking.common.error.ErrorInterceptor_Factory;
import com.lornelin.core.networking.common.error.ErrorMapper_Factory;
import com.lornelin.core.networking.feature.authentication.AuthenticationApi;
import com.lornelin.core.networking.feature.authentication.device.DeviceApi;
import com.lornelin.core.networking.feature.authentication.remote.LoginApi;
import com.lornelin.core.networking.feature.authentication.remote.PasswordApi;
import com.lornelin.core.networking.feature.authentication.remote.RegistrationApi;
import com.lornelin.core.networking.feature.authentication.remote.VerificationApi;
import com.lornelin.core.networking.feature.authentication.terms.TermsApi;
import com.lornelin.core.networking.feature.home.chat.ChatApi;
import com.lornelin.core.networking.feature.home.chat.ChatChannelApi;
import com.lornelin.core.networking.feature.home.chat.media.remote.MediaApi;
import com.lornelin.core.networking.feature.home.directory.DirectoryApi;
import com.lornelin.core.networking.feature.home.shift.ShiftApi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the app-wide object graph. Every getter either returns the one instance held by a
 * memoizing provider or builds a new object on each call. Which it is depends on how the provider
 * was wrapped in initialize(), or on whether the getter calls a constructor itself.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Gson> gsonProvider;

    private Provider<Context> contextProvider;

    private Provider<PreferenceStore> preferenceStoreProvider;

    private Provider<AuthInterceptor> authInterceptorProvider;

    private Provider<ErrorInterceptor> errorInterceptorProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<String> fileBaseUrlProvider;

    private Provider<Retrofit> fileRetrofitProvider;

    private Provider<String> mainBaseUrlProvider;

    private Provider<Retrofit> mainRetrofitProvider;

    private Provider<ApiServiceCreator> apiServiceCreatorProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<EventTracker> eventTrackerProvider;

    private Provider<EventDispatcher.Formatter> eventFormatterProvider;

    private Provider<EventDispatcher.Sender> eventSenderProvider;

    private Provider<EventDispatcher<?, ?>> eventDispatcherProvider;

    private Provider<LoginApi> loginApiProvider;

    private Provider<LoginRepository> loginRepositoryProvider;

    private Provider<FileApi> fileApiProvider;

    private Provider<RegistrationApi> registrationApiProvider;

    private Provider<RegistrationRepository> registrationRepositoryProvider;

    private Provider<PasswordApi> passwordApiProvider;

    private Provider<PasswordRepository> passwordRepositoryProvider;

    private Provider<UserProfileApi> userProfileApiProvider;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    private Provider<UserDocumentApi> userDocumentApiProvider;

    private Provider<UserDocumentRepository> userDocumentRepositoryProvider;

    private Provider<UserSettingsApi> userSettingsApiProvider;

    private Provider<UserSettingsRepository> userSettingsRepositoryProvider;

    private Provider<String> newsBaseUrlProvider;

    private Provider<Retrofit> newsRetrofitProvider;

    private Provider<NewsApi> newsApiProvider;

    private Provider<NewsRepository.RemoteSource> newsRemoteSourceProvider;

    private Provider<NewsRepository> newsRepositoryProvider;

    private Provider<NotificationApi> notificationApiProvider;

    private Provider<NotificationRepository> notificationRepositoryProvider;

    private Provider<ShiftRepository.MemorySource> shiftMemorySourceProvider;

    private Provider<ShiftApi> shiftApiProvider;

    private Provider<TimesheetApi> timesheetApiProvider;

    private Provider<ShiftRepository> shiftRepositoryProvider;

    private Provider<TimesheetRepository> timesheetRepositoryProvider;

    private Provider<TimesheetStatusRepository> timesheetStatusRepositoryProvider;

    private Provider<TimesheetListRepository.MemorySource> timesheetListMemorySourceProvider;

    private Provider<TimesheetListRepository> timesheetListRepositoryProvider;

    private Provider<AppDatabase> appDatabaseProvider;

    private Provider<TimesheetDraftRepository.LocalSource> timesheetDraftLocalSourceProvider;

    private Provider<TimesheetDraftRepository.RemoteSource> timesheetDraftRemoteSourceProvider;

    private Provider<TimesheetDraftRepository> timesheetDraftRepositoryProvider;

    private Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider;

    private Provider<UserApi> userApiProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<OfferRepository.MemorySource> offerMemorySourceProvider;

    private Provider<OfferApi> offerApiProvider;

    private Provider<OfferRepository.RemoteSource> offerRemoteSourceProvider;

    private Provider<OfferRepository> offerRepositoryProvider;

    private Provider<DocumentLookupRepository> documentLookupRepositoryProvider;

    private Provider<UserLookupApi> userLookupApiProvider;

    private Provider<CountryApi> countryApiProvider;

    private Provider<CountryRepository> countryRepositoryProvider;

    private Provider<CurrentUserRepository> currentUserRepositoryProvider;

    private Provider<UserSessionRepository> userSessionRepositoryProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<ConsentApi> consentApiProvider;

    private Provider<ConsentRepository> consentRepositoryProvider;

    private Provider<VerificationApi> verificationApiProvider;

    private Provider<TermsApi> termsApiProvider;

    private Provider<SkillApi> skillApiProvider;

    private Provider<SkillRepository.MemorySource> skillMemorySourceProvider;

    private Provider<SkillRepository> skillRepositoryProvider;

    private Provider<CertificateApi> certificateApiProvider;

    private Provider<CertificateRepository> certificateRepositoryProvider;

    private Provider<ExperienceApi> experienceApiProvider;

    private Provider<ExperienceRepository> experienceRepositoryProvider;

    private Provider<DirectoryApi> directoryApiProvider;

    private Provider<DirectoryRepository> directoryRepositoryProvider;

    private Provider<ChatChannelApi> chatChannelApiProvider;

    private Provider<ChatChannelRepository> chatChannelRepositoryProvider;

    private Provider<AvailabilityApi> availabilityApiProvider;

    private Provider<AvailabilityRepository> availabilityRepositoryProvider;

    private Provider<ChatRepository.MemorySource> chatMemorySourceProvider;

    private Provider<ChatApi> chatApiProvider;

    private Provider<ChatRepository.RemoteSource> chatRemoteSourceProvider;

    private Provider<ChatRepository> chatRepositoryProvider;

    private Provider<ChatManager> chatManagerProvider;

    private Provider<AuthenticationApi> authenticationApiProvider;

    private Provider<DeviceApi> deviceApiProvider;

    private Provider<SupportApi> supportApiProvider;

    private Provider<MediaApi> mediaApiProvider;

    private Provider<ReferenceApi> referenceApiProvider;

    private Provider<ConfigApi> configApiProvider;

    private final Context context;

    /**
     * Nothing is built here. initialize() only wires providers together, and each object is
     * created on its first get(). The context is kept both as a plain field and wrapped in
     * contextProvider, and both hold the same object.
     */
    private DaggerAppComponent(Context context, AppDatabase appDatabase, String mainBaseUrl, String newsBaseUrl, String fileBaseUrl) {
        this.context = context;
        initialize(context, appDatabase, mainBaseUrl, newsBaseUrl, fileBaseUrl);
    }

    /**
     * The constructor is private, so this is the only way in. The returned Factory rejects null
     * arguments before any wiring happens.
     */
    public static AppComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Order matters here. Each factory captures the provider objects it is passed at create()
     * time, so a provider field must be assigned before any later line passes it on. Moving a line
     * above the one that assigns its dependency would hand that factory a null field. Because
     * nothing is built here, this order is about wiring only and says nothing about construction
     * order.
     */
    private void initialize(Context context, AppDatabase appDatabase, String mainBaseUrl, String newsBaseUrl, String fileBaseUrl) {
        // One Gson instance is shared by the preference store, the error interceptor and all three
        // Retrofit instances. Changing its setup changes parsing on every endpoint and in stored
        // preferences alike.
        this.gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create());
        // InstanceFactory wraps an object that already exists. It throws on null, so the Factory's
        // checks only move that failure earlier with a clearer stack.
        this.contextProvider = InstanceFactory.create(context);
        this.preferenceStoreProvider = DoubleCheck.provider(ProvidePreferenceStoreFactory.create(contextProvider, gsonProvider));
        // DoubleCheck keeps one AuthInterceptor per component. The same instance goes into the
        // OkHttp client and into ApiServiceCreator, so both see the same state read from the
        // preference store.
        this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptor_Factory.create(preferenceStoreProvider));
        this.errorInterceptorProvider = DoubleCheck.provider(ErrorInterceptor_Factory.create(gsonProvider, ErrorMapper_Factory.create()));
        // All three Retrofit instances (file, main and news) share this one client. Its
        // interceptors therefore apply to every API, whichever base URL the API uses.
        this.okHttpClientProvider = DoubleCheck.provider(ProvideOkHttpClientFactory.create(authInterceptorProvider, errorInterceptorProvider));
        this.fileBaseUrlProvider = InstanceFactory.create(fileBaseUrl);
        this.fileRetrofitProvider = DoubleCheck.provider(ProvideFileRetrofitFactory.create(okHttpClientProvider, gsonProvider, fileBaseUrlProvider));
        this.mainBaseUrlProvider = InstanceFactory.create(mainBaseUrl);
        this.mainRetrofitProvider = DoubleCheck.provider(ProvideMainRetrofitFactory.create(okHttpClientProvider, gsonProvider, mainBaseUrlProvider));
        // Most APIs below are created through this creator, which is bound to the main Retrofit.
        // The file and news APIs are built from their own Retrofit instances and so talk to the
        // other two base URLs.
        this.apiServiceCreatorProvider = DoubleCheck.provider(ProvideApiServiceCreatorFactory.create(mainRetrofitProvider, authInterceptorProvider));
        // Resolving the session manager pulls in the whole network stack on first use: preference
        // store, interceptors, client, main Retrofit and the creator.
        this.sessionManagerProvider = DoubleCheck.provider(ProvideSessionManagerFactory.create(contextProvider, apiServiceCreatorProvider, preferenceStoreProvider));
        // A single tracker feeds the event formatter, the event sender, both user repositories and
        // every EventLogger that eventLogger() creates.
        this.eventTrackerProvider = DoubleCheck.provider(ProvideEventTrackerFactory.create());
        this.eventFormatterProvider = DoubleCheck.provider(ProvideEventFormatterFactory.create(eventTrackerProvider));
        this.eventSenderProvider = DoubleCheck.provider(ProvideEventSenderFactory.create(eventTrackerProvider));
        this.eventDispatcherProvider = DoubleCheck.provider(ProvideEventDispatcherFactory.create(contextProvider, eventFormatterProvider, eventSenderProvider));
        // SingleCheck caches the first result without locking. If two threads race on the first
        // get(), more than one instance can be created and only one is kept. DoubleCheck, used for
        // the repository on the next line, locks and guarantees exactly one.
        this.loginApiProvider = SingleCheck.provider(ProvideLoginApiFactory.create(apiServiceCreatorProvider));
        this.loginRepositoryProvider = DoubleCheck.provider(ProvideLoginRepositoryFactory.create(loginApiProvider));
        // This API is built from the file Retrofit, not from apiServiceCreator, so its calls go to
        // fileBaseUrl.
        this.fileApiProvider = SingleCheck.provider(ProvideFileApiFactory.create(fileRetrofitProvider));
        this.registrationApiProvider = SingleCheck.provider(ProvideRegistrationApiFactory.create(apiServiceCreatorProvider));
        // This repository uses SingleCheck, so a racing first access can build and drop an extra
        // instance, unlike the DoubleCheck repositories around it.
        this.registrationRepositoryProvider = SingleCheck.provider(ProvideRegistrationRepositoryFactory.create(registrationApiProvider));
        this.passwordApiProvider = SingleCheck.provider(ProvidePasswordApiFactory.create(apiServiceCreatorProvider));
        this.passwordRepositoryProvider = SingleCheck.provider(ProvidePasswordRepositoryFactory.create(passwordApiProvider));
        this.userProfileApiProvider = SingleCheck.provider(ProvideUserProfileApiFactory.create(apiServiceCreatorProvider));
        this.userProfileRepositoryProvider = DoubleCheck.provider(ProvideUserProfileRepositoryFactory.create(userProfileApiProvider));
        this.userDocumentApiProvider = SingleCheck.provider(ProvideUserDocumentApiFactory.create(apiServiceCreatorProvider));
        this.userDocumentRepositoryProvider = DoubleCheck.provider(ProvideUserDocumentRepositoryFactory.create(userDocumentApiProvider));
        this.userSettingsApiProvider = SingleCheck.provider(ProvideUserSettingsApiFactory.create(apiServiceCreatorProvider));
        this.userSettingsRepositoryProvider = DoubleCheck.provider(ProvideUserSettingsRepositoryFactory.create(userSettingsApiProvider));
        this.newsBaseUrlProvider = InstanceFactory.create(newsBaseUrl);
        // This Retrofit uses the same client and Gson as the others. Only the base URL differs.
        this.newsRetrofitProvider = DoubleCheck.provider(ProvideNewsRetrofitFactory.create(okHttpClientProvider, gsonProvider, newsBaseUrlProvider));
        // The news API comes from newsRetrofit, not from apiServiceCreator, so its calls go to
        // newsBaseUrl.
        this.newsApiProvider = SingleCheck.provider(ProvideNewsApiFactory.create(newsRetrofitProvider));
        // This source is not memoized, so each get() makes a new one. It is read only by the
        // DoubleCheck news repository, so in practice one instance is created per component.
        this.newsRemoteSourceProvider = NewsRepository_RemoteSource_Factory.create(newsApiProvider);
        // The memory source factory is also unscoped. The cache lives only as long as the single
        // repository instance that owns it.
        this.newsRepositoryProvider = DoubleCheck.provider(NewsRepository_Factory.create(newsRemoteSourceProvider, NewsMemorySource_Factory.create()));
        this.notificationApiProvider = SingleCheck.provider(ProvideNotificationApiFactory.create(apiServiceCreatorProvider));
        // notificationApi is shared with the notification settings repository created further
        // down.
        this.notificationRepositoryProvider = SingleCheck.provider(NotificationRepository_Factory.create(notificationApiProvider));
        this.shiftMemorySourceProvider = DoubleCheck.provider(ShiftRepository_MemorySource_Factory.create());
        this.shiftApiProvider = SingleCheck.provider(ProvideShiftApiFactory.create(apiServiceCreatorProvider));
        // timesheetApi is shared by the shift, timesheet, status, list and draft-remote wiring,
        // and by timesheetSignatureRepository().
        this.timesheetApiProvider = SingleCheck.provider(ProvideTimesheetApiFactory.create(apiServiceCreatorProvider));
        // The shift repository reads from two APIs plus its own memoized memory source. The memory
        // source is a DoubleCheck provider of its own, so it outlives nothing but the component.
        this.shiftRepositoryProvider = DoubleCheck.provider(ShiftRepository_Factory.create(shiftMemorySourceProvider, shiftApiProvider, timesheetApiProvider));
        this.timesheetRepositoryProvider = DoubleCheck.provider(TimesheetRepository_Factory.create(timesheetApiProvider));
        this.timesheetStatusRepositoryProvider = SingleCheck.provider(TimesheetStatusRepository_Factory.create(timesheetApiProvider));
        this.timesheetListMemorySourceProvider = DoubleCheck.provider(TimesheetListRepository_MemorySource_Factory.create());
        this.timesheetListRepositoryProvider = DoubleCheck.provider(TimesheetListRepository_Factory.create(timesheetListMemorySourceProvider, timesheetApiProvider));
        // The database is passed in by the caller, not created here. This component only hands it
        // out through the draft sources.
        this.appDatabaseProvider = InstanceFactory.create(appDatabase);
        this.timesheetDraftLocalSourceProvider = DoubleCheck.provider(TimesheetDraftRepository_LocalSource_Factory.create(appDatabaseProvider));
        // This source is unscoped and takes both the timesheet API and the database. It is read
        // only by the DoubleCheck draft repository, so one instance is created per component.
        this.timesheetDraftRemoteSourceProvider = TimesheetDraftRepository_RemoteSource_Factory.create(timesheetApiProvider, appDatabaseProvider);
        this.timesheetDraftRepositoryProvider = DoubleCheck.provider(TimesheetDraftRepository_Factory.create(timesheetDraftLocalSourceProvider, timesheetDraftRemoteSourceProvider));
        this.notificationSettingsRepositoryProvider = SingleCheck.provider(NotificationSettingsRepository_Factory.create(notificationApiProvider));
        this.userApiProvider = SingleCheck.provider(ProvideUserApiFactory.create(apiServiceCreatorProvider));
        // userApi is shared by this repository, CurrentUserRepository and UserSessionRepository,
        // and userApi() returns the same instance.
        this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(userApiProvider));
        this.offerMemorySourceProvider = DoubleCheck.provider(OfferRepository_MemorySource_Factory.create());
        this.offerApiProvider = SingleCheck.provider(ProvideOfferApiFactory.create(apiServiceCreatorProvider));
        this.offerRemoteSourceProvider = OfferRepository_RemoteSource_Factory.create(offerApiProvider);
        this.offerRepositoryProvider = DoubleCheck.provider(OfferRepository_Factory.create(offerMemorySourceProvider, offerRemoteSourceProvider));
        // documentLookup reuses the same userDocumentApi as the user document repository.
        this.documentLookupRepositoryProvider = SingleCheck.provider(DocumentLookupRepository_Factory.create(userDocumentApiProvider));
        this.userLookupApiProvider = SingleCheck.provider(ProvideUserLookupApiFactory.create(apiServiceCreatorProvider));
        this.countryApiProvider = SingleCheck.provider(ProvideCountryApiFactory.create(apiServiceCreatorProvider));
        this.countryRepositoryProvider = DoubleCheck.provider(CountryRepository_Factory.create(CountryMemoryCache_Factory.create(), countryApiProvider));
        this.currentUserRepositoryProvider = DoubleCheck.provider(CurrentUserRepository_Factory.create(userApiProvider, eventTrackerProvider));
        // The session repository and the auth interceptor both read the same preference store
        // instance.
        this.userSessionRepositoryProvider = DoubleCheck.provider(UserSessionRepository_Factory.create(userApiProvider, preferenceStoreProvider, eventTrackerProvider));
        // UserManager combines the two user repositories above with the preference store. All
        // three are DoubleCheck, so it always sees the same instances.
        this.userManagerProvider = DoubleCheck.provider(UserManager_Factory.create(currentUserRepositoryProvider, userSessionRepositoryProvider, preferenceStoreProvider));
        this.consentApiProvider = SingleCheck.provider(ProvideConsentApiFactory.create(apiServiceCreatorProvider));
        this.consentRepositoryProvider = DoubleCheck.provider(ProvideConsentRepositoryFactory.create(consentApiProvider));
        this.verificationApiProvider = SingleCheck.provider(ProvideVerificationApiFactory.create(apiServiceCreatorProvider));
        this.termsApiProvider = SingleCheck.provider(ProvideTermsApiFactory.create(apiServiceCreatorProvider));
        this.skillApiProvider = SingleCheck.provider(ProvideSkillApiFactory.create(apiServiceCreatorProvider));
        this.skillMemorySourceProvider = DoubleCheck.provider(SkillRepository_MemorySource_Factory.create());
        this.skillRepositoryProvider = DoubleCheck.provider(SkillRepository_Factory.create(skillApiProvider, skillMemorySourceProvider));
        this.certificateApiProvider = SingleCheck.provider(ProvideCertificateApiFactory.create(apiServiceCreatorProvider));
        this.certificateRepositoryProvider = SingleCheck.provider(CertificateRepository_Factory.create(certificateApiProvider));
        this.experienceApiProvider = SingleCheck.provider(ProvideExperienceApiFactory.create(apiServiceCreatorProvider));
        this.experienceRepositoryProvider = SingleCheck.provider(ExperienceRepository_Factory.create(experienceApiProvider));
        this.directoryApiProvider = SingleCheck.provider(ProvideDirectoryApiFactory.create(apiServiceCreatorProvider));
        // The directory memory source is unscoped and created only when this SingleCheck
        // repository is first built.
        this.directoryRepositoryProvider = SingleCheck.provider(DirectoryRepository_Factory.create(directoryApiProvider, DirectoryMemorySource_Factory.create()));
        this.chatChannelApiProvider = SingleCheck.provider(ProvideChatChannelApiFactory.create(apiServiceCreatorProvider));
        this.chatChannelRepositoryProvider = SingleCheck.provider(ChatChannelRepository_Factory.create(chatChannelApiProvider));
        this.availabilityApiProvider = SingleCheck.provider(ProvideAvailabilityApiFactory.create(apiServiceCreatorProvider));
        this.availabilityRepositoryProvider = SingleCheck.provider(AvailabilityRepository_Factory.create(availabilityApiProvider));
        this.chatMemorySourceProvider = DoubleCheck.provider(ChatRepository_MemorySource_Factory.create());
        this.chatApiProvider = SingleCheck.provider(ProvideChatApiFactory.create(apiServiceCreatorProvider));
        // This source is unscoped, like the news and offer remote sources. It is read only by the
        // DoubleCheck chat repository.
        this.chatRemoteSourceProvider = ChatRepository_RemoteSource_Factory.create(chatApiProvider);
        this.chatRepositoryProvider = DoubleCheck.provider(ChatRepository_Factory.create(chatMemorySourceProvider, chatRemoteSourceProvider));
        // ChatManager wraps the single chat repository, so chatManager() and anything using that
        // repository share one chat state.
        this.chatManagerProvider = DoubleCheck.provider(ProvideChatManagerFactory.create(chatRepositoryProvider));
        this.authenticationApiProvider = SingleCheck.provider(ProvideAuthenticationApiFactory.create(apiServiceCreatorProvider));
        this.deviceApiProvider = SingleCheck.provider(ProvideDeviceApiFactory.create(apiServiceCreatorProvider));
        this.supportApiProvider = SingleCheck.provider(ProvideSupportApiFactory.create(apiServiceCreatorProvider));
        this.mediaApiProvider = SingleCheck.provider(ProvideMediaApiFactory.create(apiServiceCreatorProvider));
        this.referenceApiProvider = SingleCheck.provider(ProvideReferenceApiFactory.create(apiServiceCreatorProvider));
        this.configApiProvider = SingleCheck.provider(ProvideConfigApiFactory.create(apiServiceCreatorProvider));
    }

    @Override
    public TimesheetDraftRepository timesheetDraftRepository() {
        return timesheetDraftRepositoryProvider.get();
    }

    @Override
    public SkillApi skillApi() {
        return skillApiProvider.get();
    }

    @Override
    public LoginRepository loginRepository() {
        return loginRepositoryProvider.get();
    }

    @Override
    public TimesheetListRepository timesheetListRepository() {
        return timesheetListRepositoryProvider.get();
    }

    @Override
    public LoadProfileUseCase loadProfileUseCase() {
        // A new use case is built on every call. Its three dependencies are still the memoized
        // instances, so callers share state through those instances, not through the use case.
        return new LoadProfileUseCase(userManagerProvider.get(), consentRepositoryProvider.get(), certificateRepositoryProvider.get());
    }

    @Override
    public ExperienceRepository experienceRepository() {
        return experienceRepositoryProvider.get();
    }

    @Override
    public Context context() {
        // This returns the stored field directly. It is the same object that contextProvider
        // wraps.
        return context;
    }

    @Override
    public Gson gson() {
        return gsonProvider.get();
    }

    @Override
    public NewsApi newsApi() {
        return newsApiProvider.get();
    }

    @Override
    public PasswordRepository passwordRepository() {
        return passwordRepositoryProvider.get();
    }

    @Override
    public GetTermsUseCase getTermsUseCase() {
        // getTermsUseCase, acceptTermsUseCase and declineTermsUseCase each build a new object per
        // call around one shared termsApi.
        return new GetTermsUseCase(termsApiProvider.get());
    }

    @Override
    public FileRepository fileRepository() {
        // No instance is held here. Each call runs the provider method again with the memoized
        // file API.
        return ProvideFileRepositoryFactory.provideFileRepository(fileApiProvider.get());
    }

    @Override
    public EventLogger eventLogger() {
        // A new logger is built per call. All loggers share the one event tracker.
        return new EventLogger(eventTrackerProvider.get());
    }

    @Override
    public ChatManager chatManager() {
        return chatManagerProvider.get();
    }

    @Override
    public DirectoryRepository directoryRepository() {
        return directoryRepositoryProvider.get();
    }

    @Override
    public ReferenceApi referenceApi() {
        return referenceApiProvider.get();
    }

    @Override
    public TimesheetRepository timesheetRepository() {
        return timesheetRepositoryProvider.get();
    }

    @Override
    public ShiftApi shiftApi() {
        return shiftApiProvider.get();
    }

    @Override
    public CountryRepository countryRepository() {
        return countryRepositoryProvider.get();
    }

    @Override
    public UserProfileRepository userProfileRepository() {
        return userProfileRepositoryProvider.get();
    }

    @Override
    public MediaApi mediaApi() {
        return mediaApiProvider.get();
    }

    @Override
    public NotificationSettingsRepository notificationSettingsRepository() {
        return notificationSettingsRepositoryProvider.get();
    }

    @Override
    public AuthenticationApi authenticationApi() {
        return authenticationApiProvider.get();
    }

    @Override
    public UserApi userApi() {
        return userApiProvider.get();
    }

    @Override
    public SupportApi supportApi() {
        return supportApiProvider.get();
    }

    @Override
    public UserLookupRepository userLookupRepository() {
        // A new repository is built on every call, while userLookupApi() returns one cached API.
        // Any state kept in the repository is not shared between callers.
        return new UserLookupRepository(userLookupApiProvider.get());
    }

    @Override
    public SessionManager sessionManager() {
        return sessionManagerProvider.get();
    }

    @Override
    public DocumentLookupRepository documentLookupRepository() {
        return documentLookupRepositoryProvider.get();
    }

    @Override
    public SkillRepository skillRepository() {
        return skillRepositoryProvider.get();
    }

    @Override
    public UserSessionRepository userSessionRepository() {
        return userSessionRepositoryProvider.get();
    }

    @Override
    public NotificationRepository notificationRepository() {
        return notificationRepositoryProvider.get();
    }

    @Override
    public TimesheetStatusRepository timesheetStatusRepository() {
        return timesheetStatusRepositoryProvider.get();
    }

    @Override
    public RegistrationRepository registrationRepository() {
        return registrationRepositoryProvider.get();
    }

    @Override
    public UserManager userManager() {
        return userManagerProvider.get();
    }

    @Override
    public OfferRepository offerRepository() {
        return offerRepositoryProvider.get();
    }

    @Override
    public AcceptTermsUseCase acceptTermsUseCase() {
        return new AcceptTermsUseCase(termsApiProvider.get());
    }

    @Override
    public UserLookupApi userLookupApi() {
        return userLookupApiProvider.get();
    }

    @Override
    public VerifyCodeUseCase verifyCodeUseCase() {
        // verifyCodeUseCase and sendCodeUseCase each build a new object per call around the same
        // verification API.
        return new VerifyCodeUseCase(verificationApiProvider.get());
    }

    @Override
    public DeviceApi deviceApi() {
        return deviceApiProvider.get();
    }

    @Override
    public ShiftRepository shiftRepository() {
        return shiftRepositoryProvider.get();
    }

    @Override
    public UserRepository userRepository() {
        return userRepositoryProvider.get();
    }

    @Override
    public CurrentUserRepository currentUserRepository() {
        return currentUserRepositoryProvider.get();
    }

    @Override
    public UserSettingsRepository userSettingsRepository() {
        return userSettingsRepositoryProvider.get();
    }

    @Override
    public EventDispatcher<?, ?> eventDispatcher() {
        // The wildcard type means callers get the dispatcher without its type arguments. Anything
        // they pass in must be cast at the call site.
        return eventDispatcherProvider.get();
    }

    @Override
    public ApiServiceCreator apiServiceCreator() {
        return apiServiceCreatorProvider.get();
    }

    @Override
    public SendCodeUseCase sendCodeUseCase() {
        return new SendCodeUseCase(verificationApiProvider.get());
    }

    @Override
    public LoginUseCase loginUseCase() {
        return new LoginUseCase(loginRepositoryProvider.get());
    }

    @Override
    public ConfigApi configApi() {
        return configApiProvider.get();
    }

    @Override
    public DeclineTermsUseCase declineTermsUseCase() {
        return new DeclineTermsUseCase(termsApiProvider.get());
    }

    @Override
    public ConsentUseCase consentUseCase() {
        return new ConsentUseCase(consentRepositoryProvider.get());
    }

    @Override
    public AvailabilityRepository availabilityRepository() {
        return availabilityRepositoryProvider.get();
    }

    @Override
    public TimesheetSignatureRepository timesheetSignatureRepository() {
        // A new signature repository is built per call, around the shared timesheet API.
        return new TimesheetSignatureRepository(timesheetApiProvider.get());
    }

    @Override
    public ChatApi chatApi() {
        return chatApiProvider.get();
    }

    @Override
    public PreferenceStore preferenceStore() {
        return preferenceStoreProvider.get();
    }

    @Override
    public NewsRepository newsRepository() {
        return newsRepositoryProvider.get();
    }

    /**
     * This Factory is the only place the component is built. It checks all five arguments and then
     * hands them to the private constructor.
     */
    private static final class Factory implements AppComponent.Factory {
        @Override
        public AppComponent create(Context context, AppDatabase appDatabase, String mainBaseUrl, String newsBaseUrl, String fileBaseUrl) {
            // Each argument is checked here so a null fails at creation with a
            // NullPointerException, not later on the first get() that needs it. Empty strings pass
            // these checks.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(appDatabase);
            Preconditions.checkNotNull(mainBaseUrl);
            Preconditions.checkNotNull(newsBaseUrl);
            Preconditions.checkNotNull(fileBaseUrl);
            return new DaggerAppComponent(context, appDatabase, mainBaseUrl, newsBaseUrl, fileBaseUrl);
        }
    }
}
