package com.lornelin.di.providers;

import com.lornelin.discovery.service.DiscoveryApi;
import com.lornelin.locale.ServiceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a DiscoveryApi from a ServiceManager. Nothing is cached, so each get() calls
 * ServiceModule.provideDiscoveryApi again.
 */
public final class CacheStoreFactory implements Factory<DiscoveryApi> {
    private final Provider<ServiceManager> dependencyProvider;

    public CacheStoreFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static CacheStoreFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new CacheStoreFactory(serviceManagerProvider);
    }

    public static DiscoveryApi provideCacheStore(ServiceManager serviceManager) {
        DiscoveryApi provideDiscoveryApi = ServiceModule.provideDiscoveryServiceApi(serviceManager);
        // A null result throws NullPointerException with this message.
        Preconditions.checkNotNull(provideDiscoveryApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideDiscoveryApi;
    }

    @Override
    public DiscoveryApi get() {
        return provideCacheStore(this.dependencyProvider.get());
    }
}
