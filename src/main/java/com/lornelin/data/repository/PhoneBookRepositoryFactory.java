/*
 * Dagger factory that builds a PhoneBookRepository over the PhoneBookApi supplied by its provider.
 */
package com.lornelin.data.repository;

import com.lornelin.data.api.phonebook.PhoneBookApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhoneBookRepositoryFactory implements Factory<PhoneBookRepository> {
    private final Provider<PhoneBookApi> provider;

    public PhoneBookRepositoryFactory(Provider<PhoneBookApi> phoneBookApiProvider) {
        provider = phoneBookApiProvider;
    }

    public static PhoneBookRepositoryFactory create(Provider<PhoneBookApi> phoneBookApiProvider) {
        return new PhoneBookRepositoryFactory(phoneBookApiProvider);
    }

    @Override
    public PhoneBookRepository get() {
        // Fetches the API from the provider again on each call and returns a new repository, so
        // nothing is kept between calls.
        return new PhoneBookRepository(provider.get());
    }
}
