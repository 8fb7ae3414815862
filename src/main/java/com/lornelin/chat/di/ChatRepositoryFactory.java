package com.lornelin.chat.di;

import com.lornelin.chat.ChatStorage;
import com.lornelin.locale.UserPreferences;

import f.a.g_2;

public final class ChatRepositoryFactory implements f.a.c_2<ChatStorage> {
  /**
   * The ChatStorage depends only on UserPreferences, which is handed unchanged to
   * providePendingMessageStore.
   */
  public static ChatStorage provideChatRepository(UserPreferences userPreferences) {
    ChatStorage chatStorage = ChatProviders.providePendingMessageStore(userPreferences);
    g_2.c(chatStorage, "Cannot return null from a non-@Nullable @Provides method");
    return chatStorage;
  }
}
