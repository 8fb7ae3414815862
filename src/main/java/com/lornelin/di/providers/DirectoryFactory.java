package com.lornelin.di.providers;

import com.lornelin.locale.ServiceManager;
import com.lornelin.core.networking.feature.home.directory.DirectoryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a DirectoryApi from a ServiceManager. The static method works without a Provider when a
 * ServiceManager is already at hand.
 */
public final class DirectoryFactory implements Factory<DirectoryApi> {
    private final Provider<ServiceManager> dependencyProvider;

    public DirectoryFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static DirectoryFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new DirectoryFactory(serviceManagerProvider);
    }

    public static DirectoryApi provideDirectory(ServiceManager serviceManager) {
        DirectoryApi provideDirectoryApi = ServiceModule.provideDirectoryApi(serviceManager);
        // A null DirectoryApi throws NullPointerException.
        Preconditions.checkNotNull(provideDirectoryApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideDirectoryApi;
    }

    @Override
    public DirectoryApi get() {
        return provideDirectory(this.dependencyProvider.get());
    }
}
