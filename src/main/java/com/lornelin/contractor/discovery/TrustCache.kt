/*
 * Caches trust lists in memory per country code. The first request for a country calls TrustApi,
 * passing the code as both arguments. Only a successful result is stored, so a failed country is
 * requested again on the next call.
 */
package com.lornelin.contractor.discovery

import com.lornelin.core.data.model.user.Trust
import com.lornelin.core.networking.feature.authentication.signup.TrustApi
import io.reactivex.Single
import io.reactivex.functions.Consumer

public class TrustCache constructor(private val trustService: TrustApi) {
  private var trustsByCountry: MutableMap<String, List<Trust>> = LinkedHashMap()

  fun getTrusts(countryCode: String): Single<List<Trust>> {
    val countryTrusts = trustsByCountry[countryCode]
    return if (countryTrusts != null) {
      Single.just(countryTrusts)
    } else trustService.getTrusts(countryCode, countryCode).doOnSuccess(Consumer { trusts -> trustsByCountry[countryCode] = trusts })
  }
}
