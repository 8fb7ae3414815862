/*
 * Top-level factory functions, compiled into a Java class named ProvidersKt, that each take one
 * API or service object and return a cache or repository built around it. None of them holds
 * state, so each call builds a fresh wrapper, except providePnChat, which returns the instance it
 * was given. The caller must supply the API objects first; each function only wires one dependency
 * into one consumer.
 */
@file:JvmName("ProvidersKt")

package com.lornelin.di.providers

import com.lornelin.core.networking.feature.authentication.signup.CountryApi
import com.lornelin.core.networking.feature.authentication.signup.PositionApi
import com.lornelin.core.networking.feature.authentication.signup.TrustApi
import com.lornelin.data.repository.ChatRepository
import com.lornelin.data.repository.ChatRepositoryImpl
import com.lornelin.data.repository.SupportRepository
import com.lornelin.contractor.discovery.CountryCache
import com.lornelin.contractor.discovery.HospitalCache
import com.lornelin.contractor.discovery.MembershipCache
import com.lornelin.contractor.discovery.ProfileLists
import com.lornelin.contractor.discovery.RoleCache
import com.lornelin.contractor.discovery.TrustAreaCache
import com.lornelin.contractor.discovery.TrustCache
import com.lornelin.data.api.services.HospitalApi
import com.lornelin.contractor.profile.CompetencyApi
import com.lornelin.contractor.profile.MembershipApi
import com.lornelin.contractor.profile.WardApi
import com.lornelin.service.base.ServiceMarker

/**
 * No new object is made here: the implementation passed in is returned unchanged, so callers see
 * only the ChatRepository type.
 */
internal fun providePnChat(pnChatRepository: ChatRepositoryImpl): ChatRepository =
  pnChatRepository

internal fun provideAreaOfWork(
  areaOfWorkService: WardApi
): TrustAreaCache = TrustAreaCache(areaOfWorkService)

internal fun provideDataSet(dataSetService: CompetencyApi): ProfileLists =
  ProfileLists(dataSetService)

internal fun provideCountry(countryService: CountryApi): CountryCache =
  CountryCache(countryService)

internal fun provideHospital(
  hospitalService: HospitalApi
): HospitalCache = HospitalCache(hospitalService)

internal fun provideMembership(
  membershipService: MembershipApi
): MembershipCache = MembershipCache(membershipService)

internal fun provideRole(
  roleService: PositionApi
): RoleCache = RoleCache(roleService)

internal fun provideSupport(
  supportService: ServiceMarker
): SupportRepository = SupportRepository(supportService)

internal fun provideTrust(
  trustService: TrustApi
): TrustCache = TrustCache(trustService)
