/*
 * Dagger factory for the directory API. It holds a provider of the service manager. Each get
 * fetches the manager and hands it to ServiceModule.provideDirectoryApi through the static
 * provideDirectoryApi, which throws a NullPointerException if the module yields null.
 */
package com.lornelin.di.providers;

import com.lornelin.locale.ServiceManager;
import com.lornelin.core.networking.feature.home.directory.DirectoryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DirectoryApiFactory implements Factory<DirectoryApi> {
    private final Provider<ServiceManager> dependencyProvider;

    public DirectoryApiFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static DirectoryApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new DirectoryApiFactory(serviceManagerProvider);
    }

    public static DirectoryApi provideDirectoryApi(ServiceManager serviceManager) {
        DirectoryApi provideDirectoryApi = ServiceModule.provideDirectoryApi(serviceManager);
        Preconditions.checkNotNull(provideDirectoryApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideDirectoryApi;
    }

    @Override
    public DirectoryApi get() {
        // Nothing is cached here, so every call goes through the service manager provider and the
        // module again.
        return provideDirectoryApi(this.dependencyProvider.get());
    }
}
