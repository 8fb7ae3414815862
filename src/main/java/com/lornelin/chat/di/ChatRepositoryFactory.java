/*
 * Builds a ChatStorage from UserPreferences through ChatProviders.providePendingMessageStore and
 * fails on a null result; create makes a new factory per call, and that factory holds only the
 * preferences provider.
 */
package com.lornelin.chat.di;

import com.lornelin.chat.ChatStorage;
import com.lornelin.locale.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatRepositoryFactory implements Factory<ChatStorage> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ChatRepositoryFactory(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ChatStorage get() {
    // The preferences provider is asked on every get, so each ChatStorage is built from whatever
    // UserPreferences that provider returns at that moment.
    return provideChatRepository(userPreferencesProvider.get());
  }

  public static ChatRepositoryFactory create(Provider<UserPreferences> userPreferencesProvider) {
    return new ChatRepositoryFactory(userPreferencesProvider);
  }

  public static ChatStorage provideChatRepository(UserPreferences userPreferences) {
    ChatStorage chatStorage = ChatProviders.providePendingMessageStore(userPreferences);
    // A null from the provider becomes a NullPointerException carrying this message.
    Preconditions.checkNotNull(chatStorage, "Cannot return null from a non-@Nullable @Provides method");
    return chatStorage;
  }
}
