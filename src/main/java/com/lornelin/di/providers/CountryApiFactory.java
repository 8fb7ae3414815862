/*
 * Makes CountryApi injectable. get() resolves a ServiceManager, and the static provideCountryApi
 * asks the module for the api and refuses null. Callers that already hold a ServiceManager can use
 * the static method directly.
 */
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
public final class CountryApiFactory implements Factory<CountryApi> {
    /**
     * Read only inside get(), so the ServiceManager is looked up once per call.
     */
    private final Provider<ServiceManager> dependencyProvider;

    public CountryApiFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static CountryApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new CountryApiFactory(serviceManagerProvider);
    }

    public static CountryApi provideCountryApi(ServiceManager serviceManager) {
        // ServiceModule.provideAuthenticationService produces the CountryApi from this
        // ServiceManager. This method adds nothing but the null check.
        CountryApi provideAuthenticationService = ServiceModule.provideAuthenticationService(serviceManager);
        // A null CountryApi throws NullPointerException.
        Preconditions.checkNotNull(provideAuthenticationService, "Cannot return null from a non-@Nullable @Provides method");
        return provideAuthenticationService;
    }

    @Override
    public CountryApi get() {
        // If the ServiceManager provider throws, the module method is never called.
        return provideCountryApi(this.dependencyProvider.get());
    }
}
