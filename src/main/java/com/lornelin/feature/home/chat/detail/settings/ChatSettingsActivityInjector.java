/*
 * Static setters that assign a ChatManager and a settings view-model factory to a
 * ChatSettingsActivity's fields, with the factory going into chatSettingsViewModelFactoryBuilder.
 */
package com.lornelin.feature.home.chat.detail.settings;

import com.lornelin.component.conversation.ChatManager;

public final class ChatSettingsActivityInjector {
  public static void setChatManager(ChatSettingsActivity target, ChatManager chatManager) {
    target.chatManager = chatManager;
  }

  public static void setViewModelFactory(ChatSettingsActivity target,
                                  ChatSettingsViewModelFactory viewModelFactory) {
    target.chatSettingsViewModelFactoryBuilder = viewModelFactory;
  }

}
