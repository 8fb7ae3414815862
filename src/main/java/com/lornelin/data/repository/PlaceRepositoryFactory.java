package com.lornelin.data.repository;

import com.lornelin.data.api.phonebook.PhoneBookReportApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShiftDataFactory implements Factory<PlaceRepository> {
    private final Provider<PhoneBookReportApi> provider;

    public ShiftDataFactory(Provider<PhoneBookReportApi> reportApiProvider) {
        provider = reportApiProvider;
    }

    public static ShiftDataFactory create(Provider<PhoneBookReportApi> reportApiProvider) {
        return new ShiftDataFactory(reportApiProvider);
    }

    @Override
    public PlaceRepository get() {
        return new PlaceRepository(provider.get());
    }
}
