/*
 * Builds and holds the application's object graph from five inputs: a context, a date provider and
 * three base URLs. A factory checks these for null. The constructor stores the context and then
 * wires every provider field in one pass, and the public methods hand out objects from those
 * providers. Objects behind DoubleCheck are made once on first get() and reused for the life of
 * this component, while objects built with new inside an accessor are fresh on every call.
 * Requests go from one Gson and one OkHttpClient into three Retrofit instances, one per base URL,
 * and most API interfaces come from a ServiceManager bound to the main one.
 */
package com.lornelin.di.component;

import android.content.Context;

import com.google.gson.Gson;
import com.lornelin.analytics.AnalyticsEventBus;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.analytics.BaseAnalyticsTracker;
import com.lornelin.contractor.discovery.BankAdminSession;
import com.lornelin.contractor.discovery.BankAdminSessionFactory;
import com.lornelin.contractor.discovery.UserCacheFactory;
import com.lornelin.contractor.discovery.FavoriteRepositoryFactory;
import com.lornelin.contractor.discovery.FavoriteMemorySourceFactory;
import com.lornelin.contractor.discovery.DiscoverMemorySourceFactory;
import com.lornelin.contractor.discovery.ContractorSessionFactory;
import com.lornelin.contractor.discovery.CurrentUserRouterFactory;
import com.lornelin.contractor.discovery.DiscoverRepositoryFactory;
import com.lornelin.contractor.discovery.ContractorSession;
import com.lornelin.contractor.discovery.CountryCache;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.contractor.discovery.DiscoverRepository;
import com.lornelin.contractor.discovery.FavoriteRepository;
import com.lornelin.contractor.discovery.HospitalCache;
import com.lornelin.contractor.discovery.MembershipCache;
import com.lornelin.contractor.discovery.RoleCache;
import com.lornelin.contractor.discovery.TrustAreaCache;
import com.lornelin.contractor.discovery.TrustCache;
import com.lornelin.contractor.discovery.UserCache;
import com.lornelin.contractor.discovery.profile.ProfileCache;
import com.lornelin.contractor.discovery.profile.ProfileUpdateRepository;
import com.lornelin.contractor.profile.CompetencyApi;
import com.lornelin.contractor.profile.MembershipApi;
import com.lornelin.contractor.profile.UserApi;
import com.lornelin.contractor.profile.UserUpdateService;
import com.lornelin.contractor.profile.WardApi;
import com.lornelin.contractor.search.ShiftApi;
import com.lornelin.core.data.repository.news.ArticleRepository;
import com.lornelin.core.data.repository.news.ArticleRemoteSourceFactory;
import com.lornelin.core.data.repository.news.ArticleRepositoryFactory;
import com.lornelin.core.data.repository.news.ArticleMemorySourceFactory;
import com.lornelin.core.networking.common.error.ApiErrorConverterFactory;
import com.lornelin.core.networking.common.error.ServerErrorInterceptor;
import com.lornelin.core.networking.common.error.ServerErrorInterceptorFactory;
import com.lornelin.core.networking.feature.authentication.ResetPasswordApi;
import com.lornelin.core.networking.feature.authentication.response.AuthApi;
import com.lornelin.core.networking.feature.authentication.signup.CountryApi;
import com.lornelin.core.networking.feature.authentication.signup.PositionApi;
import com.lornelin.core.networking.feature.authentication.signup.SignUpApi;
import com.lornelin.core.networking.feature.authentication.signup.TrustApi;
import com.lornelin.core.networking.feature.authentication.sso.SsoService;
import com.lornelin.core.networking.feature.home.chat.ChatService;
import com.lornelin.core.networking.feature.home.chat.announcement.AnnouncementService;
import com.lornelin.core.networking.feature.home.directory.DirectoryApi;
import com.lornelin.data.api.SurveyApi;
import com.lornelin.data.api.phonebook.DiscoveryApi;
import com.lornelin.data.api.phonebook.PhoneBookApi;
import com.lornelin.data.api.phonebook.PhoneBookReportApi;
import com.lornelin.data.api.services.HospitalApi;
import com.lornelin.data.api.services.NotificationApi;
import com.lornelin.data.api.services.NurseFavoriteApi;
import com.lornelin.data.api.services.PostApi;
import com.lornelin.data.api.services.VoiceTokenApi;
import com.lornelin.data.headers.HeaderInterceptor;
import com.lornelin.data.repository.NotificationCacheFactory;
import com.lornelin.data.repository.ChatManagerFactory;
import com.lornelin.data.repository.ChatManagerOptionsFactory;
import com.lornelin.data.repository.ChatManagerSinkFactory;
import com.lornelin.data.repository.ChatRepository;
import com.lornelin.data.repository.ChatRepositoryImpl;
import com.lornelin.data.repository.NotificationRepositoryFactory;
import com.lornelin.data.repository.NotificationRemoteSourceFactory;
import com.lornelin.data.repository.NotificationRepository;
import com.lornelin.data.repository.PhoneBookRepository;
import com.lornelin.data.repository.PlaceRepository;
import com.lornelin.data.repository.ShiftChatFactory;
import com.lornelin.data.repository.ShiftMemorySourceFactory;
import com.lornelin.data.repository.PlaceRepositoryFactory;
import com.lornelin.data.repository.ShiftRepository;
import com.lornelin.data.repository.PhoneBookRepositoryFactory;
import com.lornelin.data.repository.SupportRepository;
import com.lornelin.di.factory.directory.DirectoryRepositoryFactory;
import com.lornelin.di.factory.directory.DirectoryMemorySourceFactory;
import com.lornelin.di.factory.directory.DirectoryRepository;
import com.lornelin.di.factory.profile.CancelOptionsRepository;
import com.lornelin.di.factory.profile.OfferListRepository;
import com.lornelin.di.factory.profile.OfferReplyRepository;
import com.lornelin.di.factory.profile.OfferRepository;
import com.lornelin.di.factory.profile.OfferStatusCache;
import com.lornelin.di.factory.profile.OfferStatusCacheFactory;
import com.lornelin.di.factory.profile.OfferRepositoryFactory;
import com.lornelin.di.factory.profile.CancelOptionsRepositoryFactory;
import com.lornelin.di.factory.profile.OfferMemorySourceFactory;
import com.lornelin.di.factory.profile.OfferListRepositoryFactory;
import com.lornelin.di.factory.profile.OfferListMemorySourceFactory;
import com.lornelin.di.factory.profile.OfferRemoteSourceFactory;
import com.lornelin.di.factory.search.UserFilterRepositoryFactory;
import com.lornelin.di.factory.search.UserFilterRepository;
import com.lornelin.di.factory.settings.TimesheetRepositoryFactory;
import com.lornelin.di.factory.settings.TimesheetStatusCacheFactory;
import com.lornelin.di.factory.settings.TimesheetRepository;
import com.lornelin.di.factory.settings.TimesheetStatusCache;
import com.lornelin.di.providers.AccountRetrofitFactory;
import com.lornelin.di.providers.EventStreamProviderFactory;
import com.lornelin.di.providers.WardApiFactory;
import com.lornelin.di.providers.ApiGuardFactory;
import com.lornelin.di.providers.ServiceManagerFactory;
import com.lornelin.di.providers.CountryApiFactory;
import com.lornelin.di.providers.SsoServiceFactory;
import com.lornelin.di.providers.RoleCacheFactory;
import com.lornelin.di.providers.CountryCacheFactory;
import com.lornelin.di.providers.AuthServiceFactory;
import com.lornelin.di.providers.SignUpApiFactory;
import com.lornelin.di.providers.TrustApiFactory;
import com.lornelin.di.providers.PositionApiFactory;
import com.lornelin.di.providers.DiscoveryServiceApiFactory;
import com.lornelin.di.providers.ChatApiFactory;
import com.lornelin.di.providers.DiscoveryApiFactory;
import com.lornelin.di.providers.AnnouncementServiceFactory;
import com.lornelin.di.providers.UserApiFactory;
import com.lornelin.di.providers.ChatRetrofitFactory;
import com.lornelin.di.providers.BaseAnalyticsTrackerFactory;
import com.lornelin.di.providers.MembershipCacheFactory;
import com.lornelin.di.providers.CompetencyApiFactory;
import com.lornelin.di.providers.NurseFavoriteApiFactory;
import com.lornelin.di.providers.AnalyticsEventBusFactory;
import com.lornelin.di.providers.VoiceTokenApiFactory;
import com.lornelin.di.providers.ContractorShiftApiFactory;
import com.lornelin.di.providers.GsonFactory;
import com.lornelin.di.providers.LocaleManagerFactory;
import com.lornelin.di.providers.MainRetrofitFactory;
import com.lornelin.di.providers.PhoneBookApiFactory;
import com.lornelin.di.providers.HospitalApiFactory;
import com.lornelin.di.providers.UserUpdateServiceFactory;
import com.lornelin.di.providers.OkHttpClientFactory;
import com.lornelin.di.providers.UserPreferencesFactory;
import com.lornelin.di.providers.UserPropertyStreamProviderFactory;
import com.lornelin.di.providers.HospitalCacheFactory;
import com.lornelin.di.providers.PhoneBookReportApiFactory;
import com.lornelin.di.providers.SupportRepositoryFactory;
import com.lornelin.di.providers.PostApiFactory;
import com.lornelin.di.providers.ServiceMarkerFactory;
import com.lornelin.di.providers.SurveyApiFactory;
import com.lornelin.di.providers.MembershipApiFactory;
import com.lornelin.di.providers.OfferApiFactory;
import com.lornelin.di.providers.TimesheetApiFactory;
import com.lornelin.di.providers.ShiftApiFactory;
import com.lornelin.di.providers.TrustAreaCacheFactory;
import com.lornelin.di.providers.ResetPasswordApiFactory;
import com.lornelin.di.providers.TrustCacheFactory;
import com.lornelin.di.providers.NotificationApiFactory;
import com.lornelin.locale.LocaleManager;
import com.lornelin.locale.ServiceManager;
import com.lornelin.locale.UserPreferences;
import com.lornelin.lookup.CountryRoleLoader;
import com.lornelin.lookup.TrustHospitalLoader;
import com.lornelin.lookup.UserHospitalsLoader;
import com.lornelin.offer.OfferApi;
import com.lornelin.service.base.ServiceMarker;
import com.lornelin.signup.interactor.SignUpEmailRepository;
import com.lornelin.signup.interactor.SignUpRepository;
import com.lornelin.timesheet.service.TimesheetApi;
import com.lornelin.usecase.sso.CompleteSsoLoginUseCase;
import com.lornelin.usecase.sso.GetHospitalsForSsoAuthenticationUseCase;
import com.lornelin.usecase.sso.UpdateSsoLoginUseCase;
import com.lornelin.util2.DateProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each accessor below either returns a provider's get() or constructs a new object from provider
 * results, except applicationContext(), which returns a stored field.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * One memoized Gson reaches the preferences, the error interceptor and all three Retrofit
     * builders, and gson() returns that same instance.
     */
    private Provider<Gson> gsonProvider;

    private Provider<Context> contextProvider;

    /**
     * Holds a Provider wrapping the DateProvider given to the factory, not a DateProvider itself.
     * Inside initialize a parameter has the same name, so the field there must be written
     * this.dateProvider.
     */
    private Provider<DateProvider> dateProvider;

    /**
     * The memoized user preferences go to the header interceptor, the locale manager, the
     * contractor session and the current-user router, and userPreferences() returns the same
     * instance.
     */
    private Provider<UserPreferences> preferenceStoreProvider;

    private Provider<HeaderInterceptor> headerInterceptorProvider;

    /**
     * Read only by the OkHttp client provider; no accessor exposes it.
     */
    private Provider<ServerErrorInterceptor> errorInterceptorProvider;

    /**
     * The one client handed to all three Retrofit builders; none of them is given a separately
     * configured client.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * The three base-URL fields are all Provider<String>, so passing the wrong one would still
     * compile. The Retrofit lines in initialize are the only place that pairs each URL with its
     * Retrofit.
     */
    private Provider<String> mainBaseUrlProvider;

    /**
     * Retrofit bound to mainBaseUrl; it is the one the ServiceManager wraps.
     */
    private Provider<Retrofit> mainRetrofitProvider;

    private Provider<ServiceManager> serviceManagerProvider;

    private Provider<LocaleManager> localeManagerProvider;

    private Provider<String> newsBaseUrlProvider;

    /**
     * Retrofit bound to newsBaseUrl; only the post API reads it.
     */
    private Provider<Retrofit> newsRetrofitProvider;

    private Provider<String> fileBaseUrlProvider;

    /**
     * Retrofit bound to fileBaseUrl; only the support service reads it.
     */
    private Provider<Retrofit> fileRetrofitProvider;

    private Provider<AnalyticsEventBus> analyticsEventBusProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<BaseAnalyticsTracker<?, ?>> baseAnalyticsTrackerProvider;

    private Provider<SsoService> ssoServiceProvider;

    private Provider<AuthApi> authApiProvider;

    private Provider<DiscoveryApi> discoveryApiProvider;

    private Provider<ShiftApi> contractorShiftApiProvider;

    /**
     * Written with its full package because the imported ShiftApi is the contractor search type.
     * shiftApi() returns this one and contractorShiftApi() returns the imported one.
     */
    private Provider<com.lornelin.core.networking.feature.home.shift.ShiftApi> shiftApiProvider;

    private Provider<UserApi> userApiProvider;

    private Provider<BankAdminSession> bankAdminSessionProvider;

    private Provider<ContractorSession> contractorSessionProvider;

    private Provider<CurrentUserRouter> currentUserRouterProvider;

    private Provider<MembershipApi> membershipApiProvider;

    private Provider<MembershipCache> membershipCacheProvider;

    private Provider<TrustApi> trustApiProvider;

    private Provider<TrustCache> trustCacheProvider;

    private Provider<AnnouncementService> announcementServiceProvider;

    private Provider<PositionApi> positionApiProvider;

    private Provider<RoleCache> roleCacheProvider;

    private Provider<CountryApi> countryApiProvider;

    private Provider<CountryCache> countryCacheProvider;

    /**
     * Fully qualified to keep it apart from the imported phone-book DiscoveryApi. This one feeds
     * only the user filter repository and has no accessor.
     */
    private Provider<com.lornelin.discovery.service.DiscoveryApi> discoveryServiceApiProvider;

    private Provider<UserFilterRepository> userFilterRepositoryProvider;

    private Provider<TimesheetApi> timesheetApiProvider;

    private Provider<TimesheetStatusCache> timesheetStatusCacheProvider;

    private Provider<OfferApi> offerApiProvider;

    private Provider<OfferStatusCache> offerStatusCacheProvider;

    private Provider<UserUpdateService> userUpdateServiceProvider;

    private Provider<CompetencyApi> competencyApiProvider;

    private Provider<ProfileCache> profileCacheProvider;

    private Provider<ProfileUpdateRepository> profileUpdateRepositoryProvider;

    private Provider<SurveyApi> surveyApiProvider;

    /**
     * Nested types of OfferRepository. Both sources feed only the offer repository provider.
     */
    private Provider<OfferRepository.OfferMemorySource> offerMemorySourceProvider;

    private Provider<OfferRepository.OfferRemoteSource> offerRemoteSourceProvider;

    private Provider<OfferRepository> offerRepositoryProvider;

    private Provider<OfferListRepository> offerListRepositoryProvider;

    private Provider<CancelOptionsRepository> cancelOptionsRepositoryProvider;

    private Provider<OfferReplyRepository> offerReplyRepositoryProvider;

    private Provider<TimesheetRepository> timesheetRepositoryProvider;

    private Provider<SignUpApi> signUpApiProvider;

    private Provider<ResetPasswordApi> resetPasswordApiProvider;

    private Provider<DiscoverRepository> discoverRepositoryProvider;

    private Provider<NurseFavoriteApi> nurseFavoriteApiProvider;

    private Provider<FavoriteRepository> favoriteRepositoryProvider;

    private Provider<DirectoryApi> directoryApiProvider;

    private Provider<DirectoryRepository> directoryRepositoryProvider;

    private Provider<ServiceMarker> supportServiceProvider;

    private Provider<SupportRepository> supportRepositoryProvider;

    private Provider<ChatService> chatServiceProvider;

    /**
     * The concrete chat repository. It has no accessor and is reached only through the wrapper
     * held in chatRepositoryProvider.
     */
    private Provider<ChatRepositoryImpl> chatRepositoryImplProvider;

    private Provider<ChatRepository> chatRepositoryProvider;

    private Provider<PostApi> postApiProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<NotificationApi> notificationApiProvider;

    private Provider<NotificationRepository> notificationRepositoryProvider;

    private Provider<VoiceTokenApi> voiceTokenApiProvider;

    private Provider<WardApi> wardApiProvider;

    private Provider<TrustAreaCache> trustAreaCacheProvider;

    private Provider<PhoneBookReportApi> phoneBookReportApiProvider;

    private Provider<PlaceRepository> placeRepositoryProvider;

    private Provider<ShiftRepository> shiftRepositoryProvider;

    private Provider<UserCache> userCacheProvider;

    private Provider<HospitalApi> hospitalApiProvider;

    private Provider<HospitalCache> hospitalCacheProvider;

    private Provider<PhoneBookApi> phoneBookApiProvider;

    private Provider<PhoneBookRepository> phoneBookRepositoryProvider;

    /**
     * Refers to the same object as contextProvider, since both come from the factory argument.
     * applicationContext() returns this field directly.
     */
    private final Context context;

    /**
     * Private, so the only way in is Factory.create, which has already rejected null arguments.
     * initialize works from its own parameters and does not read the context field.
     */
    private DaggerAppComponent(Context context, DateProvider dateProvider, String mainBaseUrl, String newsBaseUrl, String fileBaseUrl) {
        this.context = context;
        initialize(context, dateProvider, mainBaseUrl, newsBaseUrl, fileBaseUrl);
    }

    /**
     * Each call returns a new stateless Factory. Every component it creates has its own provider
     * fields, so two components never share a DoubleCheck instance.
     */
    public static AppComponent.AppComponentFactory factory() {
        return new Factory();
    }

    /**
     * Assignments run top to bottom. Most of them pass already assigned provider fields into a
     * factory as arguments, so a field must be set before the line that passes it on; moving a
     * line above its dependencies would pass a null field. The lambda providers read fields only
     * when get() runs, so they do not depend on this order. DoubleCheck only wraps here; each
     * memoized object is created on its first get().
     */
    private void initialize(Context context, DateProvider dateProvider, String mainBaseUrl, String newsBaseUrl, String fileBaseUrl) {
        // Gson is assigned first because the preferences and the error interceptor below take its
        // provider.
        this.gsonProvider = DoubleCheck.provider(GsonFactory.create());
        // InstanceFactory hands back the given object on every get(); nothing is created or
        // cached.
        this.contextProvider = InstanceFactory.create(context);
        this.dateProvider = InstanceFactory.create(dateProvider);
        // Needs the context and Gson providers, both assigned just above.
        this.preferenceStoreProvider = DoubleCheck.provider(UserPreferencesFactory.create(contextProvider, gsonProvider));
        // DoubleCheck keeps one HeaderInterceptor per component. The same instance goes into the
        // OkHttp client and into the ServiceManager, so both see the same token and language.
        this.headerInterceptorProvider = DoubleCheck.provider((Provider<HeaderInterceptor>) () -> new HeaderInterceptor(preferenceStoreProvider.get()));
        this.errorInterceptorProvider = DoubleCheck.provider(ServerErrorInterceptorFactory.create(gsonProvider, ApiErrorConverterFactory.create()));
        // The client takes both interceptor providers, and the three Retrofit providers below all
        // receive this one memoized client.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(headerInterceptorProvider, errorInterceptorProvider));
        this.mainBaseUrlProvider = InstanceFactory.create(mainBaseUrl);
        // The main Retrofit combines AccountRetrofitFactory with mainBaseUrl, the shared client
        // and Gson. Every API later obtained through the ServiceManager is tied to this Retrofit.
        this.mainRetrofitProvider = DoubleCheck.provider(AccountRetrofitFactory.create(okHttpClientProvider, gsonProvider, mainBaseUrlProvider));
        // Most APIs below are created through this service manager, which is bound to the main
        // Retrofit. The news and Salesforce APIs are built from their own Retrofit instances and
        // so talk to the other two base URLs.
        this.serviceManagerProvider = DoubleCheck.provider(ServiceManagerFactory.create(mainRetrofitProvider, headerInterceptorProvider));
        // Assigned after the ServiceManager and the preferences because it passes both providers
        // on.
        this.localeManagerProvider = DoubleCheck.provider(LocaleManagerFactory.create(contextProvider, serviceManagerProvider, preferenceStoreProvider));
        this.newsBaseUrlProvider = InstanceFactory.create(newsBaseUrl);
        // Pairs the shared client and Gson with newsBaseUrl through ChatRetrofitFactory; postApi
        // is the only consumer.
        this.newsRetrofitProvider = DoubleCheck.provider(ChatRetrofitFactory.create(okHttpClientProvider, gsonProvider, newsBaseUrlProvider));
        this.fileBaseUrlProvider = InstanceFactory.create(fileBaseUrl);
        // Pairs the same client and Gson with fileBaseUrl through MainRetrofitFactory; the support
        // service is the only consumer.
        this.fileRetrofitProvider = DoubleCheck.provider(MainRetrofitFactory.create(okHttpClientProvider, gsonProvider, fileBaseUrlProvider));
        // A single bus feeds the tracker, the user sessions and every AnalyticsTracker call.
        this.analyticsEventBusProvider = DoubleCheck.provider(AnalyticsEventBusFactory.create());
        // The lambda reads the bus field at first get(). Both trackers and both user sessions end
        // up with the same memoized bus.
        this.analyticsTrackerProvider = DoubleCheck.provider((Provider<AnalyticsTracker>) () -> new AnalyticsTracker(analyticsEventBusProvider.get()));
        // The base tracker does not take the bus directly. It gets an event stream and a
        // user-property stream, each made from the bus provider by an unscoped factory.
        this.baseAnalyticsTrackerProvider = DoubleCheck.provider(BaseAnalyticsTrackerFactory.create(contextProvider, EventStreamProviderFactory.create(analyticsEventBusProvider), UserPropertyStreamProviderFactory.create(analyticsEventBusProvider)));
        // SingleCheck caches the first result without locking. If two threads race on the first
        // get(), more than one instance can be created and only one is kept. DoubleCheck, used for
        // the repositories and caches, locks and guarantees exactly one.
        this.ssoServiceProvider = SingleCheck.provider(SsoServiceFactory.create(serviceManagerProvider));
        this.authApiProvider = SingleCheck.provider(AuthServiceFactory.create(serviceManagerProvider));
        this.discoveryApiProvider = SingleCheck.provider(DiscoveryApiFactory.create(serviceManagerProvider));
        this.contractorShiftApiProvider = SingleCheck.provider(ContractorShiftApiFactory.create(serviceManagerProvider));
        // A separate SingleCheck provider of a different ShiftApi type. Like
        // contractorShiftApiProvider above, it comes from the ServiceManager.
        this.shiftApiProvider = SingleCheck.provider(ShiftApiFactory.create(serviceManagerProvider));
        this.userApiProvider = SingleCheck.provider(UserApiFactory.create(serviceManagerProvider));
        // userApi is shared by both sessions and the user cache, and userApi() returns the same
        // instance.
        this.bankAdminSessionProvider = DoubleCheck.provider(BankAdminSessionFactory.create(userApiProvider, analyticsEventBusProvider));
        // Unlike the bank admin session, the contractor session also takes the preference store.
        this.contractorSessionProvider = DoubleCheck.provider(ContractorSessionFactory.create(userApiProvider, preferenceStoreProvider, analyticsEventBusProvider));
        // The router combines the two sessions above with the preference store. All three are
        // DoubleCheck, so it always sees the same instances.
        this.currentUserRouterProvider = DoubleCheck.provider(CurrentUserRouterFactory.create(bankAdminSessionProvider, contractorSessionProvider, preferenceStoreProvider));
        this.membershipApiProvider = SingleCheck.provider(MembershipApiFactory.create(serviceManagerProvider));
        // The caches from here on pair a DoubleCheck cache with a SingleCheck API: membership,
        // trust, role and country.
        this.membershipCacheProvider = DoubleCheck.provider(MembershipCacheFactory.create(membershipApiProvider));
        this.trustApiProvider = SingleCheck.provider(TrustApiFactory.create(serviceManagerProvider));
        this.trustCacheProvider = DoubleCheck.provider(TrustCacheFactory.create(trustApiProvider));
        this.announcementServiceProvider = SingleCheck.provider(AnnouncementServiceFactory.create(serviceManagerProvider));
        this.positionApiProvider = SingleCheck.provider(PositionApiFactory.create(serviceManagerProvider));
        // RoleCache is built from the position API. countryRoleLoader() later wraps this cache.
        this.roleCacheProvider = DoubleCheck.provider(RoleCacheFactory.create(positionApiProvider));
        this.countryApiProvider = SingleCheck.provider(CountryApiFactory.create(serviceManagerProvider));
        this.countryCacheProvider = DoubleCheck.provider(CountryCacheFactory.create(countryApiProvider));
        this.discoveryServiceApiProvider = SingleCheck.provider(DiscoveryServiceApiFactory.create(serviceManagerProvider));
        // Reads the fully qualified discovery service API, not the phone-book DiscoveryApi that
        // the discover repository uses.
        this.userFilterRepositoryProvider = DoubleCheck.provider(UserFilterRepositoryFactory.create(discoveryServiceApiProvider));
        // timesheetApi is shared by the timesheet repository and the status cache.
        this.timesheetApiProvider = SingleCheck.provider(TimesheetApiFactory.create(serviceManagerProvider));
        this.timesheetStatusCacheProvider = DoubleCheck.provider(TimesheetStatusCacheFactory.create(timesheetApiProvider));
        this.offerApiProvider = SingleCheck.provider(OfferApiFactory.create(serviceManagerProvider));
        // offerApi has six readers here: this status cache, the remote source, the list,
        // cancel-options and reply repositories, and the shift repository.
        this.offerStatusCacheProvider = DoubleCheck.provider(OfferStatusCacheFactory.create(offerApiProvider));
        this.userUpdateServiceProvider = SingleCheck.provider(UserUpdateServiceFactory.create(serviceManagerProvider));
        this.competencyApiProvider = SingleCheck.provider(CompetencyApiFactory.create(serviceManagerProvider));
        // Lambda providers like this one call the constructor directly and read
        // competencyApiProvider only when first called.
        this.profileCacheProvider = DoubleCheck.provider((Provider<ProfileCache>) () -> new ProfileCache(competencyApiProvider.get()));
        this.profileUpdateRepositoryProvider = DoubleCheck.provider((Provider<ProfileUpdateRepository>) () -> new ProfileUpdateRepository(userUpdateServiceProvider.get()));
        this.surveyApiProvider = SingleCheck.provider(SurveyApiFactory.create(serviceManagerProvider));
        // Both offer sources take this.dateProvider, the field. The bare name would refer to the
        // initialize parameter, a DateProvider rather than a Provider, and would not type-check as
        // an argument here.
        this.offerMemorySourceProvider = DoubleCheck.provider(OfferMemorySourceFactory.create(this.dateProvider));
        // This source is not memoized, so each get() makes a new one. It is read only by the
        // DoubleCheck offer repository, so in practice one instance is created per component.
        this.offerRemoteSourceProvider = OfferRemoteSourceFactory.create(offerApiProvider, this.dateProvider);
        // The offer repository receives one memoized memory source and, when it is first built,
        // one remote source.
        this.offerRepositoryProvider = DoubleCheck.provider(OfferRepositoryFactory.create(offerMemorySourceProvider, offerRemoteSourceProvider));
        // The list repository's memory source comes from an unscoped factory, so that cache
        // belongs to this repository alone.
        this.offerListRepositoryProvider = DoubleCheck.provider(OfferListRepositoryFactory.create(OfferListMemorySourceFactory.create(), offerApiProvider));
        this.cancelOptionsRepositoryProvider = DoubleCheck.provider(CancelOptionsRepositoryFactory.create(offerApiProvider));
        this.offerReplyRepositoryProvider = DoubleCheck.provider((Provider<OfferReplyRepository>) () -> new OfferReplyRepository(offerApiProvider.get()));
        this.timesheetRepositoryProvider = DoubleCheck.provider(TimesheetRepositoryFactory.create(timesheetApiProvider));
        this.signUpApiProvider = SingleCheck.provider(SignUpApiFactory.create(serviceManagerProvider));
        this.resetPasswordApiProvider = SingleCheck.provider(ResetPasswordApiFactory.create(serviceManagerProvider));
        // The memory source factory is unscoped. The cache lives only as long as the single
        // repository instance that owns it.
        this.discoverRepositoryProvider = DoubleCheck.provider(DiscoverRepositoryFactory.create(discoveryApiProvider, DiscoverMemorySourceFactory.create()));
        this.nurseFavoriteApiProvider = SingleCheck.provider(NurseFavoriteApiFactory.create(serviceManagerProvider));
        // Follows the same pattern as the discover repository: an unscoped memory source owned by
        // one memoized repository, plus the favorite API.
        this.favoriteRepositoryProvider = DoubleCheck.provider(FavoriteRepositoryFactory.create(FavoriteMemorySourceFactory.create(), nurseFavoriteApiProvider));
        this.directoryApiProvider = SingleCheck.provider(com.lornelin.di.providers.DirectoryApiFactory.create(serviceManagerProvider));
        // The directory memory source is unscoped and created only when this DoubleCheck
        // repository is first built.
        this.directoryRepositoryProvider = DoubleCheck.provider(DirectoryRepositoryFactory.create(directoryApiProvider, DirectoryMemorySourceFactory.create()));
        // The support form goes to the Salesforce base URL through its own Retrofit.
        this.supportServiceProvider = SingleCheck.provider(ServiceMarkerFactory.create(fileRetrofitProvider));
        // Built with a constructor call instead of a static create method; DoubleCheck still
        // memoizes the result.
        this.supportRepositoryProvider = DoubleCheck.provider(new SupportRepositoryFactory(supportServiceProvider));
        // The chat API comes from the ServiceManager and so uses the main Retrofit.
        this.chatServiceProvider = SingleCheck.provider(ChatApiFactory.create(serviceManagerProvider));
        // The key cache is unscoped, like the news and offer remote sources. It is read only by the
        // DoubleCheck chat repository.
        this.chatRepositoryImplProvider = DoubleCheck.provider(ChatManagerFactory.create(ChatManagerOptionsFactory.create(), ChatManagerSinkFactory.create(chatServiceProvider)));
        // ApiGuardFactory wraps the memoized implementation, so the wrapper and the implementation
        // are each created once per component.
        this.chatRepositoryProvider = DoubleCheck.provider(ApiGuardFactory.create(chatRepositoryImplProvider));
        // The news API comes from newsRetrofit, not from the service manager, so its calls go to
        // newsBaseUrl.
        this.postApiProvider = SingleCheck.provider(PostApiFactory.create(newsRetrofitProvider));
        // The remote source wraps the post API, which targets the news base URL. The memory source
        // comes from an unscoped factory, and both are created when the repository is first built.
        this.articleRepositoryProvider = DoubleCheck.provider(ArticleRepositoryFactory.create(ArticleRemoteSourceFactory.create(postApiProvider), ArticleMemorySourceFactory.create()));
        this.notificationApiProvider = SingleCheck.provider(NotificationApiFactory.create(serviceManagerProvider));
        // Same shape as the article repository: an unscoped cache and a remote source over the
        // notification API, owned by one memoized repository.
        this.notificationRepositoryProvider = DoubleCheck.provider(NotificationRepositoryFactory.create(NotificationCacheFactory.create(), NotificationRemoteSourceFactory.create(notificationApiProvider)));
        this.voiceTokenApiProvider = SingleCheck.provider(VoiceTokenApiFactory.create(serviceManagerProvider));
        this.wardApiProvider = SingleCheck.provider(WardApiFactory.create(serviceManagerProvider));
        // The trust area cache is fed by the ward API.
        this.trustAreaCacheProvider = DoubleCheck.provider(TrustAreaCacheFactory.create(wardApiProvider));
        this.phoneBookReportApiProvider = SingleCheck.provider(PhoneBookReportApiFactory.create(serviceManagerProvider));
        // The place repository reads the phone-book report API.
        this.placeRepositoryProvider = DoubleCheck.provider(PlaceRepositoryFactory.create(phoneBookReportApiProvider));
        // The shift repository reads from two APIs plus its own memory source.
        this.shiftRepositoryProvider = DoubleCheck.provider(ShiftChatFactory.create(ShiftMemorySourceFactory.create(), shiftApiProvider, offerApiProvider));
        this.userCacheProvider = DoubleCheck.provider(UserCacheFactory.create(userApiProvider));
        this.hospitalApiProvider = SingleCheck.provider(HospitalApiFactory.create(serviceManagerProvider));
        // This one memoized hospital cache serves both hospital loaders at the end of this class.
        this.hospitalCacheProvider = DoubleCheck.provider(HospitalCacheFactory.create(hospitalApiProvider));
        this.phoneBookApiProvider = SingleCheck.provider(PhoneBookApiFactory.create(serviceManagerProvider));
        // The phone-book repository is also handed to userHospitalsLoader() along with the router
        // and the hospital cache.
        this.phoneBookRepositoryProvider = DoubleCheck.provider(PhoneBookRepositoryFactory.create(phoneBookApiProvider));
    }

    @Override
    public LocaleManager localeManager() {
        // Returns the same LocaleManager for the life of this component.
        return localeManagerProvider.get();
    }

    @Override
    public UserPreferences userPreferences() {
        return preferenceStoreProvider.get();
    }

    @Override
    public ServiceManager serviceManager() {
        return serviceManagerProvider.get();
    }

    @Override
    public Context applicationContext() {
        // Skips contextProvider and returns the stored field, which is the same object.
        return context;
    }

    @Override
    public Gson gson() {
        return gsonProvider.get();
    }

    @Override
    public AnalyticsTracker analyticsTracker() {
        // analyticsTracker() wraps the bus directly, while baseAnalyticsTracker() below works from
        // streams derived from that bus.
        return analyticsTrackerProvider.get();
    }

    @Override
    public BaseAnalyticsTracker<?, ?> baseAnalyticsTracker() {
        return baseAnalyticsTrackerProvider.get();
    }

    @Override
    public CompleteSsoLoginUseCase completeSsoLoginUseCase() {
        // The three SSO use cases each build a new object per call around one shared SSO service.
        return new CompleteSsoLoginUseCase(ssoServiceProvider.get());
    }

    @Override
    public GetHospitalsForSsoAuthenticationUseCase getHospitalsForSsoAuthenticationUseCase() {
        return new GetHospitalsForSsoAuthenticationUseCase(ssoServiceProvider.get());
    }

    @Override
    public UpdateSsoLoginUseCase updateSsoLoginUseCase() {
        return new UpdateSsoLoginUseCase(ssoServiceProvider.get());
    }

    @Override
    public AuthApi authApi() {
        return authApiProvider.get();
    }

    @Override
    public DiscoveryApi discoveryApi() {
        return discoveryApiProvider.get();
    }

    @Override
    public ShiftApi contractorShiftApi() {
        // Returns the contractor search ShiftApi; shiftApi() below returns the home shift type.
        return contractorShiftApiProvider.get();
    }

    @Override
    public com.lornelin.core.networking.feature.home.shift.ShiftApi shiftApi() {
        return shiftApiProvider.get();
    }

    @Override
    public CurrentUserRouter currentUserRouter() {
        // The router holds the memoized sessions, so callers of currentUserRouter(),
        // contractorSession() and bankAdminSession() see the same session objects.
        return currentUserRouterProvider.get();
    }

    @Override
    public ContractorSession contractorSession() {
        return contractorSessionProvider.get();
    }

    @Override
    public MembershipCache membershipCache() {
        return membershipCacheProvider.get();
    }

    @Override
    public BankAdminSession bankAdminSession() {
        return bankAdminSessionProvider.get();
    }

    @Override
    public TrustCache trustCache() {
        return trustCacheProvider.get();
    }

    @Override
    public AnnouncementService announcementService() {
        return announcementServiceProvider.get();
    }

    @Override
    public RoleCache roleCache() {
        return roleCacheProvider.get();
    }

    @Override
    public CountryCache countryCache() {
        return countryCacheProvider.get();
    }

    @Override
    public UserFilterRepository userFilterRepository() {
        return userFilterRepositoryProvider.get();
    }

    @Override
    public UserApi userApi() {
        return userApiProvider.get();
    }

    @Override
    public TimesheetStatusCache timesheetStatusCache() {
        return timesheetStatusCacheProvider.get();
    }

    @Override
    public OfferStatusCache offerStatusCache() {
        return offerStatusCacheProvider.get();
    }

    @Override
    public UserUpdateService userUpdateService() {
        return userUpdateServiceProvider.get();
    }

    @Override
    public ProfileCache profileCache() {
        return profileCacheProvider.get();
    }

    @Override
    public ProfileUpdateRepository profileUpdateRepository() {
        return profileUpdateRepositoryProvider.get();
    }

    @Override
    public SurveyApi surveyApi() {
        return surveyApiProvider.get();
    }

    @Override
    public OfferRepository offerRepository() {
        // Every caller receives the same repository, so data held in its memory source is visible
        // to all callers of this component.
        return offerRepositoryProvider.get();
    }

    @Override
    public OfferListRepository offerListRepository() {
        return offerListRepositoryProvider.get();
    }

    @Override
    public CancelOptionsRepository cancelOptionsRepository() {
        return cancelOptionsRepositoryProvider.get();
    }

    @Override
    public OfferReplyRepository offerReplyRepository() {
        return offerReplyRepositoryProvider.get();
    }

    @Override
    public TimesheetRepository timesheetRepository() {
        return timesheetRepositoryProvider.get();
    }

    @Override
    public SignUpRepository signUpRepository() {
        // signUpRepository and signUpEmailRepository each build a new object per call around the
        // same sign-up API.
        return new SignUpRepository(signUpApiProvider.get());
    }

    @Override
    public SignUpEmailRepository signUpEmailRepository() {
        // A new repository on each call, wrapping the same cached sign-up API as
        // signUpRepository().
        return new SignUpEmailRepository(signUpApiProvider.get());
    }

    @Override
    public ResetPasswordApi resetPasswordApi() {
        return resetPasswordApiProvider.get();
    }

    @Override
    public DiscoverRepository discoverRepository() {
        return discoverRepositoryProvider.get();
    }

    @Override
    public FavoriteRepository favoriteRepository() {
        return favoriteRepositoryProvider.get();
    }

    @Override
    public DirectoryRepository directoryRepository() {
        return directoryRepositoryProvider.get();
    }

    @Override
    public SupportRepository supportRepository() {
        return supportRepositoryProvider.get();
    }

    @Override
    public ChatService chatService() {
        return chatServiceProvider.get();
    }

    @Override
    public ChatRepository chatRepository() {
        // Callers get the object ApiGuardFactory built around the implementation; no accessor
        // exposes ChatRepositoryImpl itself.
        return chatRepositoryProvider.get();
    }

    @Override
    public PostApi postApi() {
        // Exposes the same news-URL API that the article repository reads.
        return postApiProvider.get();
    }

    @Override
    public ArticleRepository articleRepository() {
        return articleRepositoryProvider.get();
    }

    @Override
    public NotificationRepository notificationRepository() {
        return notificationRepositoryProvider.get();
    }

    @Override
    public VoiceTokenApi voiceTokenApi() {
        return voiceTokenApiProvider.get();
    }

    @Override
    public TrustAreaCache trustAreaCache() {
        return trustAreaCacheProvider.get();
    }

    @Override
    public PlaceRepository placeRepository() {
        return placeRepositoryProvider.get();
    }

    @Override
    public ShiftRepository shiftRepository() {
        return shiftRepositoryProvider.get();
    }

    @Override
    public CountryRoleLoader countryRoleLoader() {
        // The three loaders are built per call around the memoized caches, so callers share state
        // through those caches, not through the loader.
        return new CountryRoleLoader(roleCacheProvider.get());
    }

    @Override
    public UserCache userCache() {
        return userCacheProvider.get();
    }

    @Override
    public UserHospitalsLoader userHospitalsLoader() {
        // Arguments are evaluated left to right, so on a first call the router is obtained before
        // the hospital cache and the phone-book repository.
        return new UserHospitalsLoader(currentUserRouterProvider.get(), hospitalCacheProvider.get(), phoneBookRepositoryProvider.get());
    }

    @Override
    public TrustHospitalLoader trustHospitalLoader() {
        // Shares its hospital cache with userHospitalsLoader(), so both loaders read the same
        // cached data.
        return new TrustHospitalLoader(hospitalCacheProvider.get());
    }

    /**
     * Stateless, so one Factory can create any number of independent components.
     */
    private static final class Factory implements AppComponent.AppComponentFactory {
        @Override
        public AppComponent create(Context context, DateProvider dateProvider, String mainBaseUrl, String newsBaseUrl, String fileBaseUrl) {
            // Each checkNotNull throws NullPointerException on a null argument. For example,
            // create(ctx, dates, url, null, url) fails at the newsBaseUrl check, before any
            // provider is wired.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(dateProvider);
            Preconditions.checkNotNull(mainBaseUrl);
            Preconditions.checkNotNull(newsBaseUrl);
            Preconditions.checkNotNull(fileBaseUrl);
            // Reached only after all five checks pass.
            return new DaggerAppComponent(context, dateProvider, mainBaseUrl, newsBaseUrl, fileBaseUrl);
        }
    }
}
