/*
 * Wraps a ChatService in a new PubNubRemote each time get is called. The service is fetched from
 * its provider at that point, not when the factory is built.
 */
package com.lornelin.data.repository;

import com.lornelin.core.networking.feature.home.chat.ChatService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatManagerSinkFactory implements Factory<ChatRepositoryImpl.PubNubRemote> {
    private final Provider<ChatService> provider;

    public ChatManagerSinkFactory(Provider<ChatService> chatServiceProvider) {
        provider = chatServiceProvider;
    }

    public static ChatManagerSinkFactory create(Provider<ChatService> chatServiceProvider) {
        return new ChatManagerSinkFactory(chatServiceProvider);
    }

    @Override
    public ChatRepositoryImpl.PubNubRemote get() {
        // Whether the ChatService is shared depends on how its provider is scoped.
        return new ChatRepositoryImpl.PubNubRemote(provider.get());
    }
}
