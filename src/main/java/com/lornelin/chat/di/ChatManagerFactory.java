package com.lornelin.chat.di;

import com.lornelin.chat.ChatService;

import f.a.g_2;

/**
 * Supplies the ChatService from ChatProviders.provideMessageCache and takes no dependencies at
 * all.
 */
public final class ChatManagerFactory implements f.a.c_2<ChatService> {
  public static ChatService provideChatManager() {
    ChatService chatService = ChatProviders.provideMessageCache();
    // The message passed here says a non-@Nullable @Provides method cannot return null.
    g_2.c(chatService, "Cannot return null from a non-@Nullable @Provides method");
    return chatService;
  }
}
