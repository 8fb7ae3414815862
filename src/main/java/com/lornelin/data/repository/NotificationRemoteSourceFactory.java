/*
 * Dagger factory that builds a NotificationRemoteSource over the NotificationApi taken from the
 * injected provider.
 */
package com.lornelin.data.repository;

import com.lornelin.data.api.services.NotificationApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationRemoteSourceFactory implements Factory<NotificationRepository.NotificationRemoteSource> {
    private final Provider<NotificationApi> provider;

    public NotificationRemoteSourceFactory(Provider<NotificationApi> notificationApiProvider) {
        provider = notificationApiProvider;
    }

    public static NotificationRemoteSourceFactory create(Provider<NotificationApi> notificationApiProvider) {
        return new NotificationRemoteSourceFactory(notificationApiProvider);
    }

    @Override
    public NotificationRepository.NotificationRemoteSource get() {
        // The provider is read on each call, so each source gets whichever NotificationApi the
        // provider returns at that moment. The factory caches neither the API nor the source.
        return new NotificationRepository.NotificationRemoteSource(provider.get());
    }
}
