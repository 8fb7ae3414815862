/*
 * Declares the app-wide dependency graph as a plain interface in which each parameterless method
 * returns one dependency: preferences, the service manager, Gson, analytics, the SSO use cases,
 * and the Retrofit APIs, caches and repositories used by feature code. Instances come from the
 * nested AppComponentFactory, which takes the Android context, a DateProvider and three base URLs.
 * Their names match the parameters of NetworkModule's three Retrofit providers. The methods above
 * discoveryApi() return non-null types, while every method from discoveryApi() down returns a
 * nullable type.
 */
package com.lornelin.di.component

import android.content.Context
import com.google.gson.Gson
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.analytics.BaseAnalyticsTracker
import com.lornelin.lookup.CountryRoleLoader
import com.lornelin.lookup.TrustHospitalLoader
import com.lornelin.lookup.UserHospitalsLoader
import com.lornelin.di.factory.directory.DirectoryRepository
import com.lornelin.contractor.discovery.BankAdminSession
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.CountryCache
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.DiscoverRepository
import com.lornelin.contractor.discovery.FavoriteRepository
import com.lornelin.contractor.discovery.MembershipCache
import com.lornelin.contractor.discovery.RoleCache
import com.lornelin.contractor.discovery.TrustAreaCache
import com.lornelin.contractor.discovery.TrustCache
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.contractor.discovery.profile.ProfileCache
import com.lornelin.contractor.discovery.profile.ProfileUpdateRepository
import com.lornelin.di.factory.search.UserFilterRepository
import com.lornelin.data.repository.ChatRepository
import com.lornelin.data.repository.NotificationRepository
import com.lornelin.data.repository.PlaceRepository
import com.lornelin.data.repository.ShiftRepository
import com.lornelin.data.repository.SupportRepository
import com.lornelin.di.factory.profile.CancelOptionsRepository
import com.lornelin.di.factory.profile.OfferListRepository
import com.lornelin.di.factory.profile.OfferReplyRepository
import com.lornelin.di.factory.profile.OfferRepository
import com.lornelin.di.factory.profile.OfferStatusCache
import com.lornelin.di.factory.settings.TimesheetRepository
import com.lornelin.di.factory.settings.TimesheetStatusCache
import com.lornelin.locale.LocaleManager
import com.lornelin.locale.ServiceManager
import com.lornelin.locale.UserPreferences
import com.lornelin.data.api.SurveyApi
import com.lornelin.data.api.services.PostApi
import com.lornelin.data.api.services.VoiceTokenApi
import com.lornelin.data.api.phonebook.DiscoveryApi
import com.lornelin.contractor.search.ShiftApi as ContractorShiftApi
import com.lornelin.contractor.profile.UserApi
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.signup.interactor.SignUpEmailRepository
import com.lornelin.signup.interactor.SignUpRepository
import com.lornelin.usecase.sso.CompleteSsoLoginUseCase
import com.lornelin.usecase.sso.GetHospitalsForSsoAuthenticationUseCase
import com.lornelin.usecase.sso.UpdateSsoLoginUseCase
import com.lornelin.util2.DateProvider
import com.lornelin.core.data.repository.news.ArticleRepository
import com.lornelin.core.networking.feature.authentication.ResetPasswordApi
import com.lornelin.core.networking.feature.authentication.response.AuthApi
import com.lornelin.core.networking.feature.home.chat.ChatService
import com.lornelin.core.networking.feature.home.chat.announcement.AnnouncementService
import com.lornelin.core.networking.feature.home.shift.ShiftApi

/**
 * Callers read dependencies through these accessors instead of constructing them. The non-null
 * group can be used directly. For the nullable group the type gives no guarantee that a value is
 * present, and a plain !! throws NullPointerException whenever null comes back.
 */
interface AppComponent {


    //region Preferences
    fun localeManager(): LocaleManager

    /**
     * Exposes the UserPreferences contract. SharedPreferencesModule builds it as
     * SharedPreferencesUserPreferences over the context and Gson, and the same type is a
     * constructor input of LocaleManager.
     */
    fun userPreferences(): UserPreferences
    //endregion

    //region Services
    fun serviceManager(): ServiceManager
    //endregion

    //region Networking
    fun applicationContext(): Context

    /**
     * NetworkModule.provideGson registers deserializers for AuthenticatedUser, Shift and
     * DirectoryResult. A plain Gson() lacks them, so code parsing those types needs a configured
     * instance rather than a new one.
     */
    fun gson(): Gson
    //endregion

    //region Analytics
    fun analyticsTracker(): AnalyticsTracker

    /**
     * The tracker is star-projected, so its two type arguments are unknown here. Members that take
     * a type parameter as input cannot be given a real value through this reference; only members
     * that produce or ignore them can be used. AnalyticsModule supplies a FirebaseAnalyticsTracker
     * for this type.
     */
    fun baseAnalyticsTracker(): BaseAnalyticsTracker<*, *>
    //endregion

    //region SSO
    fun completeSsoLoginUseCase(): CompleteSsoLoginUseCase

    fun getHospitalsForSsoAuthenticationUseCase(): GetHospitalsForSsoAuthenticationUseCase

    fun updateSsoLoginUseCase(): UpdateSsoLoginUseCase
    //endregion

    //region Auth
    fun authApi(): AuthApi

    //endregion

    //region Discovery
    fun discoveryApi(): DiscoveryApi?

    fun contractorShiftApi(): ContractorShiftApi?

    fun shiftApi(): ShiftApi?
    //endregion

    //region Authenticated User
    fun currentUserRouter(): CurrentUserRouter?

    fun contractorSession(): ContractorSession?

    fun membershipCache(): MembershipCache?

    fun bankAdminSession(): BankAdminSession?

    fun trustCache(): TrustCache?

    fun announcementService(): AnnouncementService?

    fun roleCache(): RoleCache?

    fun countryCache(): CountryCache?
    //endregion

    //region Filter
    fun userFilterRepository(): UserFilterRepository?
    //endregion

    //region Profile
    fun userApi(): UserApi?

    fun timesheetStatusCache(): TimesheetStatusCache?

    fun offerStatusCache(): OfferStatusCache?

    fun userUpdateService(): UserUpdateService?

    fun profileCache(): ProfileCache?

    fun profileUpdateRepository(): ProfileUpdateRepository?

    fun surveyApi(): SurveyApi?
    //endregion

    //region Offer
    fun offerRepository(): OfferRepository?

    fun offerListRepository(): OfferListRepository?

    fun cancelOptionsRepository(): CancelOptionsRepository?

    fun offerReplyRepository(): OfferReplyRepository?
    //endregion

    //region Timesheet
    fun timesheetRepository(): TimesheetRepository?
    //endregion

    fun signUpRepository(): SignUpRepository?

    fun signUpEmailRepository(): SignUpEmailRepository?

    fun resetPasswordApi(): ResetPasswordApi?

    fun discoverRepository(): DiscoverRepository?

    fun favoriteRepository(): FavoriteRepository?

    fun directoryRepository(): DirectoryRepository?

    fun supportRepository(): SupportRepository?

    fun chatService(): ChatService?

    fun chatRepository(): ChatRepository?

    fun postApi(): PostApi?

    fun articleRepository(): ArticleRepository?

    fun notificationRepository(): NotificationRepository?

    fun voiceTokenApi(): VoiceTokenApi?

    fun trustAreaCache(): TrustAreaCache?

    fun placeRepository(): PlaceRepository?

    fun shiftRepository(): ShiftRepository?

    fun countryRoleLoader(): CountryRoleLoader?

    fun userCache(): UserCache?

    fun userHospitalsLoader(): UserHospitalsLoader?

    fun trustHospitalLoader(): TrustHospitalLoader?


    interface AppComponentFactory {

        // Takes the runtime values the graph cannot build itself: the application context, a
        // DateProvider, and three base URLs whose names match the baseUrl, newsFeedBaseUrl and
        // salesforceBaseUrl parameters in NetworkModule.
        fun create(
                applicationContext: Context, dateProvider: DateProvider,
                baseUrl: String,
                newsFeedBaseUrl: String,
                salesforceBaseUrl: String
        ): AppComponent
    }
}
