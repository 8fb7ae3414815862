/*
 * Builds view model factories for the country selector in two steps. The outer factory holds a
 * LocaleManager and an AnalyticsTracker, and withCountries adds the country list and the selected
 * country string to make a CountrySignUpSelectorCreator. Its create passes these four values to a
 * new CountrySignUpSelectorViewModel.
 */
package com.lornelin.feature.authentication.signup.contractor.list.country;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.profile.Country;
import com.lornelin.locale.LocaleManager;

import java.util.List;

public final class CountrySignUpSelectorFactory {

    private final LocaleManager contractorRepository;

    private final AnalyticsTracker sharedFactory;

    public CountrySignUpSelectorFactory(LocaleManager contractorRepository, AnalyticsTracker sharedFactory) {
        this.contractorRepository = contractorRepository;
        this.sharedFactory = sharedFactory;
    }

    /**
     * Each call gives a fresh creator. The countries list is kept by reference, and
     * selectedCountry is passed on as given, with no check that it is non-null or appears in the
     * list.
     */
    public CountrySignUpSelectorFactory.CountrySignUpSelectorCreator withCountries(List<Country> countries, String selectedCountry) {
        return new CountrySignUpSelectorFactory.CountrySignUpSelectorCreator(countries, selectedCountry, this.contractorRepository, this.sharedFactory);
    }

    public static final class CountrySignUpSelectorCreator implements ViewModelProvider.Factory {

        private List<Country> countries;

        private String selectedCountry;

        private LocaleManager contractorRepository;

        private AnalyticsTracker sharedFactory;

        /**
         * modelClass is not checked and the cast to T is unchecked, so a request for another type
         * fails only where the result is used.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new CountrySignUpSelectorViewModel(countries, selectedCountry, contractorRepository, sharedFactory);
        }

        private CountrySignUpSelectorCreator(List<Country> countries, String selectedCountry, LocaleManager contractorRepository, AnalyticsTracker sharedFactory) {
            this.countries = countries;
            this.selectedCountry = selectedCountry;
            this.contractorRepository = contractorRepository;
            this.sharedFactory = sharedFactory;
        }
    }
}
