package com.lornelin.di.providers;

import com.lornelin.locale.ServiceManager;
import com.lornelin.core.networking.feature.authentication.signup.TrustApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a TrustApi from a ServiceManager. TrustApi is also the input that UserRepositoryFactory
 * takes.
 */
public final class AuthSessionFactory implements Factory<TrustApi> {
    private final Provider<ServiceManager> dependencyProvider;

    public AuthSessionFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static AuthSessionFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new AuthSessionFactory(serviceManagerProvider);
    }

    public static TrustApi provideAuthSession(ServiceManager serviceManager) {
        TrustApi provideTrustApi = ServiceModule.provideTrustApi(serviceManager);
        // A null result from provideTrustApi throws NullPointerException here.
        Preconditions.checkNotNull(provideTrustApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideTrustApi;
    }

    @Override
    public TrustApi get() {
        return provideAuthSession(this.dependencyProvider.get());
    }
}
