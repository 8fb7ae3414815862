/*
 * Supplies the Retrofit service interfaces, one provider per interface. Every provider except
 * provideArticleService and provideSupportRetrofitService goes through
 * ServiceManager.createService, so the ServiceManager built in NetworkModule decides how those
 * services are made. The two exceptions call Retrofit.create on whichever Retrofit they receive.
 * Two pairs of interfaces share a simple name, DiscoveryApi and ShiftApi, so one of each is
 * imported under an alias and the other is written fully qualified. Several method names differ
 * from the type they return, and the return type is what each provider yields.
 */
package com.lornelin.di.providers

import com.lornelin.locale.ServiceManager
import com.lornelin.data.api.SurveyApi
import com.lornelin.discovery.service.DiscoveryApi as DiscoveryServiceApi
import com.lornelin.data.api.services.HospitalApi
import com.lornelin.data.api.services.NotificationApi
import com.lornelin.data.api.services.NurseFavoriteApi
import com.lornelin.data.api.services.PostApi
import com.lornelin.data.api.services.VoiceTokenApi
import com.lornelin.offer.OfferApi
import com.lornelin.data.api.phonebook.PhoneBookApi
import com.lornelin.data.api.phonebook.PhoneBookReportApi
import com.lornelin.contractor.search.ShiftApi as ContractorShiftApi
import com.lornelin.contractor.profile.CompetencyApi
import com.lornelin.contractor.profile.MembershipApi
import com.lornelin.contractor.profile.UserApi
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.contractor.profile.WardApi
import com.lornelin.timesheet.service.TimesheetApi
import com.lornelin.service.base.ServiceMarker
import com.lornelin.core.networking.feature.authentication.ResetPasswordApi
import com.lornelin.core.networking.feature.authentication.signup.CountryApi
import com.lornelin.core.networking.feature.authentication.signup.PositionApi
import com.lornelin.core.networking.feature.authentication.signup.SignUpApi
import com.lornelin.core.networking.feature.authentication.signup.TrustApi
import com.lornelin.core.networking.feature.authentication.response.AuthApi
import com.lornelin.core.networking.feature.authentication.sso.SsoService
import com.lornelin.core.networking.feature.home.chat.ChatService
import com.lornelin.core.networking.feature.home.chat.ModifyParticipantsService
import com.lornelin.core.networking.feature.home.chat.announcement.AnnouncementService
import com.lornelin.core.networking.feature.home.directory.DirectoryApi
import retrofit2.Retrofit

/**
 * Module for Retrofit services.
 */
object ServiceModule {

    @JvmStatic fun provideVoiceTokenApi(serviceManager: ServiceManager): VoiceTokenApi {
        return serviceManager.createService(VoiceTokenApi::class.java)
    }

    @JvmStatic fun provideWardApi(serviceManager: ServiceManager): WardApi {
        return serviceManager.createService(WardApi::class.java)
    }

    @JvmStatic fun provideModifyParticipantsService(serviceManager: ServiceManager): ModifyParticipantsService {
        return serviceManager.createService(ModifyParticipantsService::class.java)
    }

    @JvmStatic fun provideDirectoryApi(serviceManager: ServiceManager): DirectoryApi {
        return serviceManager.createService(DirectoryApi::class.java)
    }

    @JvmStatic fun provideChatService(serviceManager: ServiceManager): ChatService {
        return serviceManager.createService(ChatService::class.java)
    }

    /**
     * Returns the AnnouncementService, the type AppComponent exposes through
     * announcementService().
     */
    @JvmStatic fun provideChatServiceGateway(serviceManager: ServiceManager): AnnouncementService {
        return serviceManager.createService(AnnouncementService::class.java)
    }

    /**
     * Retrofit.create gives a new proxy on each call. It checks a service method's annotations on
     * that method's first invocation, since no builder in NetworkModule enables validateEagerly.
     * The base URL used depends on the Retrofit passed in.
     */
    @JvmStatic fun provideArticleService(retrofit: Retrofit): PostApi {
        return retrofit.create(PostApi::class.java)
    }

    /**
     * Yields the signup CountryApi, so callers find this provider by its return type, not its
     * name.
     */
    @JvmStatic fun provideAuthenticationService(serviceManager: ServiceManager): CountryApi {
        return serviceManager.createService(CountryApi::class.java)
    }

    /**
     * Yields the profile CompetencyApi, as the return type shows.
     */
    @JvmStatic fun provideSupportService(serviceManager: ServiceManager): CompetencyApi {
        return serviceManager.createService(CompetencyApi::class.java)
    }

    /**
     * Fully qualified because DiscoveryApi in this file is the alias for the discovery.service
     * interface. This phonebook variant is the type AppComponent.discoveryApi() returns.
     */
    @JvmStatic fun provideDiscoveryApi(serviceManager: ServiceManager): com.lornelin.data.api.phonebook.DiscoveryApi {
        return serviceManager.createService(com.lornelin.data.api.phonebook.DiscoveryApi::class.java)
    }

    @JvmStatic fun provideNurseFavoriteApi(serviceManager: ServiceManager): NurseFavoriteApi {
        return serviceManager.createService(NurseFavoriteApi::class.java)
    }

    @JvmStatic fun provideHospitalApi(serviceManager: ServiceManager): HospitalApi {
        return serviceManager.createService(HospitalApi::class.java)
    }

    @JvmStatic fun provideAuthApi(serviceManager: ServiceManager): AuthApi {
        return serviceManager.createService(AuthApi::class.java)
    }

    @JvmStatic fun provideMembershipApi(serviceManager: ServiceManager): MembershipApi {
        return serviceManager.createService(MembershipApi::class.java)
    }

    @JvmStatic fun provideNotificationApi(serviceManager: ServiceManager): NotificationApi {
        return serviceManager.createService(NotificationApi::class.java)
    }

    @JvmStatic fun provideOfferApi(serviceManager: ServiceManager): OfferApi {
        return serviceManager.createService(OfferApi::class.java)
    }

    @JvmStatic fun providePhoneBookApi(serviceManager: ServiceManager): PhoneBookApi {
        return serviceManager.createService(PhoneBookApi::class.java)
    }

    @JvmStatic fun providePhoneBookReportApi(serviceManager: ServiceManager): PhoneBookReportApi {
        return serviceManager.createService(PhoneBookReportApi::class.java)
    }

    /**
     * UserUpdateService here and UserApi below are the profile types AppComponent returns from
     * userUpdateService() and userApi().
     */
    @JvmStatic fun provideUserUpdateService(serviceManager: ServiceManager): UserUpdateService {
        return serviceManager.createService(UserUpdateService::class.java)
    }

    @JvmStatic fun provideResetPasswordApi(serviceManager: ServiceManager): ResetPasswordApi {
        return serviceManager.createService(ResetPasswordApi::class.java)
    }

    @JvmStatic fun providePositionApi(serviceManager: ServiceManager): PositionApi {
        return serviceManager.createService(PositionApi::class.java)
    }

    /**
     * The contractor search ShiftApi, imported under the alias ContractorShiftApi. AppComponent
     * exposes it as contractorShiftApi().
     */
    @JvmStatic fun provideContractorShiftApi(serviceManager: ServiceManager): ContractorShiftApi {
        return serviceManager.createService(ContractorShiftApi::class.java)
    }

    /**
     * The core networking ShiftApi, written fully qualified to keep it apart from the alias above.
     * AppComponent's shiftApi() returns this type.
     */
    @JvmStatic fun provideShiftApi(serviceManager: ServiceManager): com.lornelin.core.networking.feature.home.shift.ShiftApi {
        return serviceManager.createService(com.lornelin.core.networking.feature.home.shift.ShiftApi::class.java)
    }

    @JvmStatic fun provideSignUpApi(serviceManager: ServiceManager): SignUpApi {
        return serviceManager.createService(SignUpApi::class.java)
    }

    @JvmStatic fun provideSsoService(serviceManager: ServiceManager): SsoService {
        return serviceManager.createService(SsoService::class.java)
    }

    /**
     * Like provideArticleService, this bypasses ServiceManager and creates ServiceMarker straight
     * from the given Retrofit. Retrofit.create throws IllegalArgumentException if ServiceMarker is
     * not an interface.
     */
    @JvmStatic fun provideSupportRetrofitService(retrofit: Retrofit): ServiceMarker {
        return retrofit.create(ServiceMarker::class.java)
    }

    @JvmStatic fun provideSurveyApi(serviceManager: ServiceManager): SurveyApi {
        return serviceManager.createService(SurveyApi::class.java)
    }

    @JvmStatic fun provideTimesheetApi(serviceManager: ServiceManager): TimesheetApi {
        return serviceManager.createService(TimesheetApi::class.java)
    }

    @JvmStatic fun provideTrustApi(serviceManager: ServiceManager): TrustApi {
        return serviceManager.createService(TrustApi::class.java)
    }

    /**
     * Supplies the discovery.service DiscoveryApi through its alias, separate from the phonebook
     * DiscoveryApi made in provideDiscoveryApi.
     */
    @JvmStatic fun provideDiscoveryServiceApi(serviceManager: ServiceManager): DiscoveryServiceApi {
        return serviceManager.createService(DiscoveryServiceApi::class.java)
    }

    @JvmStatic fun provideUserApi(serviceManager: ServiceManager): UserApi {
        return serviceManager.createService(UserApi::class.java)
    }
}
