/*
 * Static setters that store a UserPreferences and a ViewModelProvider.Factory in a
 * ChatContactsPickerActivity. The factory is the ready-made kind, not a builder that needs
 * createFactory.
 */
package com.lornelin.feature.home.chat.contacts;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.locale.UserPreferences;

public final class ChatContactsPickerActivityInjector {
  public static void injectSession(ChatContactsPickerActivity instance,
      UserPreferences sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectViewModelFactory(ChatContactsPickerActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
