/*
 * Supplies a TrustApi for dependency injection. get() resolves a ServiceManager and the static
 * method turns it into a TrustApi through ServiceModule.provideTrustApi, throwing if that yields
 * null.
 */
package com.lornelin.di.providers;

import com.lornelin.locale.ServiceManager;
import com.lornelin.core.networking.feature.authentication.signup.TrustApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a TrustApi from a ServiceManager. TrustApi is also the input that TrustCacheFactory
 * takes.
 */
public final class TrustApiFactory implements Factory<TrustApi> {
    /**
     * Final and assigned once. It is read on every get().
     */
    private final Provider<ServiceManager> dependencyProvider;

    public TrustApiFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    /**
     * Same as the constructor.
     */
    public static TrustApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new TrustApiFactory(serviceManagerProvider);
    }

    public static TrustApi provideTrustApi(ServiceManager serviceManager) {
        TrustApi provideTrustApi = ServiceModule.provideTrustApi(serviceManager);
        // A null result from provideTrustApi throws NullPointerException here.
        Preconditions.checkNotNull(provideTrustApi, "Cannot return null from a non-@Nullable @Provides method");
        // Returned unchanged after the check. Through TrustCacheFactory this value can in turn
        // become a TrustCache.
        return provideTrustApi;
    }

    @Override
    public TrustApi get() {
        return provideTrustApi(this.dependencyProvider.get());
    }
}
