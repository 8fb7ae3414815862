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
public final class AnalyticsApiFactory implements Factory<WardApi> {
    private final Provider<ServiceManager> dependencyProvider;

    public AnalyticsApiFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static AnalyticsApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new AnalyticsApiFactory(serviceManagerProvider);
    }

    public static WardApi provideAnalyticsApi(ServiceManager serviceManager) {
        WardApi provideWardApi = ServiceModule.provideWardApi(serviceManager);
        // A null WardApi throws NullPointerException.
        Preconditions.checkNotNull(provideWardApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideWardApi;
    }

    @Override
    public WardApi get() {
        return provideAnalyticsApi(this.dependencyProvider.get());
    }
}
