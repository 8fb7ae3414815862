/*
 * Dagger factory for WardApi. create or the constructor keeps the graph's
 * Provider<ServiceManager>, and get() resolves it and passes the result to the static
 * provideWardApi. That method calls ServiceModule and turns a null into an exception rather than
 * an injected value.
 */
package com.lornelin.di.providers;

import com.lornelin.contractor.profile.WardApi;
import com.lornelin.locale.ServiceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a WardApi from a ServiceManager through ServiceModule.provideWardApi. Nothing is cached
 * here.
 */
public final class WardApiFactory implements Factory<WardApi> {
    /**
     * Not resolved until get() is called.
     */
    private final Provider<ServiceManager> dependencyProvider;

    public WardApiFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static WardApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new WardApiFactory(serviceManagerProvider);
    }

    /**
     * Callable without a factory instance by code that already holds a ServiceManager.
     */
    public static WardApi provideWardApi(ServiceManager serviceManager) {
        WardApi provideWardApi = ServiceModule.provideWardApi(serviceManager);
        // A null WardApi throws NullPointerException.
        Preconditions.checkNotNull(provideWardApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideWardApi;
    }

    @Override
    public WardApi get() {
        return provideWardApi(this.dependencyProvider.get());
    }
}
