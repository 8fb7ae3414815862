/*
 * Two static setters store a UserPreferences and a ViewModelProvider.Factory into fields of a
 * ConversationSearchActivity; both must run before the activity reads those fields.
 */
package com.lornelin.feature.home.chat.list.search;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.locale.UserPreferences;

public final class ConversationSearchActivityInjector {
  public static void injectSharedPrefManager(ConversationSearchActivity instance,
      UserPreferences sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }

  public static void injectViewModelFactory(ConversationSearchActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
