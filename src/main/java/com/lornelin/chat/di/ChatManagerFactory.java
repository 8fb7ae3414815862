/*
 * Supplies a ChatService by calling ChatProviders.provideMessageCache and rejecting a null result;
 * create always returns the one stateless INSTANCE, and get and the static provideChatManager
 * yield the same result.
 */
package com.lornelin.chat.di;

import com.lornelin.chat.ChatService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatManagerFactory implements Factory<ChatService> {
  private static final ChatManagerFactory INSTANCE = new ChatManagerFactory();

  @Override
  public ChatService get() {
    return provideChatManager();
  }

  public static ChatManagerFactory create() {
    return INSTANCE;
  }

  public static ChatService provideChatManager() {
    ChatService chatService = ChatProviders.provideMessageCache();
    Preconditions.checkNotNull(chatService, "Cannot return null from a non-@Nullable @Provides method");
    return chatService;
  }
}
