package com.lornelin.data.repository;

import com.lornelin.data.api.services.NotificationApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatStoreFactory implements Factory<NotificationRepository.NotificationRemoteSource> {
    private final Provider<NotificationApi> provider;

    public ChatStoreFactory(Provider<NotificationApi> notificationApiProvider) {
        provider = notificationApiProvider;
    }

    public static ChatStoreFactory create(Provider<NotificationApi> notificationApiProvider) {
        return new ChatStoreFactory(notificationApiProvider);
    }

    @Override
    public NotificationRepository.NotificationRemoteSource get() {
        return new NotificationRepository.NotificationRemoteSource(provider.get());
    }
}
