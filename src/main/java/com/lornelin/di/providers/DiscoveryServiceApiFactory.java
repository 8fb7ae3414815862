/*
 * Makes the com.lornelin.discovery.service DiscoveryApi injectable. get() resolves a
 * ServiceManager, and the static provideDiscoveryServiceApi passes it to
 * ServiceModule.provideDiscoveryServiceApi and rejects a null. The static method can be called
 * directly when a ServiceManager is at hand.
 */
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
public final class DiscoveryServiceApiFactory implements Factory<DiscoveryApi> {
    /**
     * Stored unresolved and read only in get().
     */
    private final Provider<ServiceManager> dependencyProvider;

    public DiscoveryServiceApiFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static DiscoveryServiceApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new DiscoveryServiceApiFactory(serviceManagerProvider);
    }

    public static DiscoveryApi provideDiscoveryServiceApi(ServiceManager serviceManager) {
        // The module method called here is provideDiscoveryServiceApi. The local variable's name
        // does not match that method.
        DiscoveryApi provideDiscoveryApi = ServiceModule.provideDiscoveryServiceApi(serviceManager);
        // A null result throws NullPointerException with this message.
        Preconditions.checkNotNull(provideDiscoveryApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideDiscoveryApi;
    }

    @Override
    public DiscoveryApi get() {
        // Each call looks up the ServiceManager again before the module runs, so a failing
        // provider stops the call there.
        return provideDiscoveryServiceApi(this.dependencyProvider.get());
    }
}
