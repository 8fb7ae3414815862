/*
 * Supplies the ChatService binding: get() fetches a ServiceManager from its provider on each call
 * and passes it to the static provideChatApi, which lets ServiceModule.provideChatService derive
 * the service and throws NullPointerException if that returns null. Because provideChatApi is
 * public and static, it can also be called directly with a ServiceManager already in hand.
 */
package com.lornelin.di.providers;

import com.lornelin.locale.ServiceManager;
import com.lornelin.core.networking.feature.home.chat.ChatService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatApiFactory implements Factory<ChatService> {
  private final Provider<ServiceManager> apiProvider;

  public ChatApiFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static ChatApiFactory create(Provider<ServiceManager> apiProvider) {
    return new ChatApiFactory(apiProvider);
  }

  public static ChatService provideChatApi(ServiceManager serviceManager) {
    return (ChatService)Preconditions.checkNotNull(ServiceModule.provideChatService(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatService get() {
    return provideChatApi(this.apiProvider.get());
  }
}
