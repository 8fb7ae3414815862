/*
 * Dagger factory that builds a PlaceRepository over a PhoneBookReportApi; the constructor's
 * reportApiProvider is stored in the field provider.
 */
package com.lornelin.data.repository;

import com.lornelin.data.api.phonebook.PhoneBookReportApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaceRepositoryFactory implements Factory<PlaceRepository> {
    private final Provider<PhoneBookReportApi> provider;

    public PlaceRepositoryFactory(Provider<PhoneBookReportApi> reportApiProvider) {
        provider = reportApiProvider;
    }

    public static PlaceRepositoryFactory create(Provider<PhoneBookReportApi> reportApiProvider) {
        return new PlaceRepositoryFactory(reportApiProvider);
    }

    @Override
    public PlaceRepository get() {
        // Reads the report API from the provider on each call and wraps it in a new
        // PlaceRepository.
        return new PlaceRepository(provider.get());
    }
}
