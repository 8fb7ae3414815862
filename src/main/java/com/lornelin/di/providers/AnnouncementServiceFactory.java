/*
 * Binds AnnouncementService for injection. get() resolves a ServiceManager from the stored
 * provider and hands it to the static provideAnnouncementService, which delegates to the module
 * and rejects a null result. Code that already holds a ServiceManager can call that static method
 * without a factory instance.
 */
package com.lornelin.di.providers;

import com.lornelin.locale.ServiceManager;
import com.lornelin.core.networking.feature.home.chat.announcement.AnnouncementService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an AnnouncementService, built by ServiceModule.provideChatServiceGateway from a
 * ServiceManager. No result is kept between get() calls.
 */
public final class AnnouncementServiceFactory implements Factory<AnnouncementService> {
    /**
     * The provider is stored unresolved. get() is the only method that reads it.
     */
    private final Provider<ServiceManager> dependencyProvider;

    public AnnouncementServiceFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static AnnouncementServiceFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new AnnouncementServiceFactory(serviceManagerProvider);
    }

    public static AnnouncementService provideAnnouncementService(ServiceManager serviceManager) {
        AnnouncementService provideChatServiceGateway = ServiceModule.provideChatServiceGateway(serviceManager);
        // A null service throws NullPointerException with this message.
        Preconditions.checkNotNull(provideChatServiceGateway, "Cannot return null from a non-@Nullable @Provides method");
        return provideChatServiceGateway;
    }

    @Override
    public AnnouncementService get() {
        // The ServiceManager is resolved before the module runs, so a failure in that provider
        // surfaces on this get() call and the module is never reached.
        return provideAnnouncementService(this.dependencyProvider.get());
    }
}
