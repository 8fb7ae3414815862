/*
 * Caches the country list after the first successful fetch; while the cache is empty, including
 * after an empty server reply, each call sends a new request.
 */
package com.lornelin.contractor.discovery

import com.lornelin.core.networking.feature.authentication.signup.CountryApi
import com.lornelin.profile.Country
import com.lornelin.util.extensions2.replace
import io.reactivex.Single
import javax.inject.Inject

class CountryCache @Inject constructor(private val countryService: CountryApi) {

    private val countries: MutableList<Country> = mutableListOf()

    fun loadCountries(): Single<List<Country>> {
        if (countries.isEmpty()) {
            return countryService.getCountries().doOnSuccess { countries.replace(it) }
        }
        // Returns the cached list object itself, not a copy.
        return Single.just(countries)
    }
}
