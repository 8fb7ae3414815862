package com.lornelin.data.repository;

import com.lornelin.data.api.phonebook.PhoneBookApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShiftScheduleFactory implements Factory<PhoneBookRepository> {
    private final Provider<PhoneBookApi> provider;

    public ShiftScheduleFactory(Provider<PhoneBookApi> phoneBookApiProvider) {
        provider = phoneBookApiProvider;
    }

    public static ShiftScheduleFactory create(Provider<PhoneBookApi> phoneBookApiProvider) {
        return new ShiftScheduleFactory(phoneBookApiProvider);
    }

    @Override
    public PhoneBookRepository get() {
        return new PhoneBookRepository(provider.get());
    }
}
