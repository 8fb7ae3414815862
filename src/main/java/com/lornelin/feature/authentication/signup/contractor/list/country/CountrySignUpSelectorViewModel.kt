/*
 * Holds the country list and the current selection for the selector screen. The starting selection
 * is looked up by code once, at construction. Each later pick updates the LiveData, sets and
 * switches the locale manager's country, then records an analytics event.
 */
package com.lornelin.feature.authentication.signup.contractor.list.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.profile.Country
import com.lornelin.locale.LocaleManager
import com.lornelin.feature.ScopedViewModel
import com.lornelin.util.extensions.initialize

class CountrySignUpSelectorViewModel(
    val dataSet: List<Country>,
    val initialSelectedCountry: String,
    private val localeManager: LocaleManager,
    private val analyticsManager: AnalyticsTracker
) : ScopedViewModel() {
    private val _selectedCountry = MutableLiveData<Country?>()
    val selectedCountry = _selectedCountry as LiveData<Country?>

    init {
        // Stays null when no country's code equals initialSelectedCountry.
        _selectedCountry.initialize(dataSet.firstOrNull { it.code == initialSelectedCountry })
    }

    fun selectCountry(country: Country) {
        // The LiveData is updated before the locale calls, so observers such as the Done button
        // see the new country first.
        _selectedCountry.value = country
        localeManager.setUserCountry(country.code)
        localeManager.switchCountry(country.code)
        analyticsManager.trackSignupCountryChanged()
    }
}
