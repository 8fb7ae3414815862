/*
 * Builds a UserApi from a ServiceManager through ServiceModule.provideUserApi. get() resolves the
 * ServiceManager provider and calls the static provideUserApi, which direct callers can also use.
 */
package com.lornelin.di.providers;

import com.lornelin.contractor.profile.UserApi;
import com.lornelin.locale.ServiceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserApiFactory implements Factory<UserApi> {
    private final Provider<ServiceManager> dependencyProvider;

    public UserApiFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static UserApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new UserApiFactory(serviceManagerProvider);
    }

    public static UserApi provideUserApi(ServiceManager serviceManager) {
        UserApi provideUserApi = ServiceModule.provideUserApi(serviceManager);
        // A null from the module fails here with a NullPointerException and this message.
        Preconditions.checkNotNull(provideUserApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideUserApi;
    }

    @Override
    public UserApi get() {
        // Each call resolves the provider again, and nothing is cached.
        return provideUserApi(this.dependencyProvider.get());
    }
}
