package com.lornelin.di.providers;

import com.lornelin.locale.ServiceManager;
import com.lornelin.core.networking.feature.authentication.signup.CountryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a CountryApi, built by ServiceModule.provideAuthenticationService from a
 * ServiceManager. No result is cached.
 */
public final class AuthApiFactory implements Factory<CountryApi> {
    private final Provider<ServiceManager> dependencyProvider;

    public AuthApiFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static AuthApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new AuthApiFactory(serviceManagerProvider);
    }

    public static CountryApi provideAuthApi(ServiceManager serviceManager) {
        CountryApi provideAuthenticationService = ServiceModule.provideAuthenticationService(serviceManager);
        // A null CountryApi throws NullPointerException.
        Preconditions.checkNotNull(provideAuthenticationService, "Cannot return null from a non-@Nullable @Provides method");
        return provideAuthenticationService;
    }

    @Override
    public CountryApi get() {
        return provideAuthApi(this.dependencyProvider.get());
    }
}
