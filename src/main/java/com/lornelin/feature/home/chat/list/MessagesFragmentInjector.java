/*
 * Provides static setters that each place one collaborator into a field of a MessagesFragment; a
 * caller must run them on the instance before the fragment reads those fields.
 */
package com.lornelin.feature.home.chat.list;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.chat.pubnub.PnConversationState;
import com.lornelin.component.EventBus;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.TimeFormatter;
import com.lornelin.util.resources.StringProvider;

public final class MessagesFragmentInjector {
  public static void injectBus(MessagesFragment instance, EventBus eventBus) {
    // The EventBus is stored in the field named bus.
    instance.bus = eventBus;
  }

  public static void injectDateHandler(MessagesFragment instance, TimeFormatter timeFormatter) {
    // The TimeFormatter goes into the field named dateHandler.
    instance.dateHandler = timeFormatter;
  }

  public static void injectPnPushGuard(MessagesFragment instance, PnConversationState pnConversationState) {
    // The PnConversationState goes into the field named pnPushGuard.
    instance.pnPushGuard = pnConversationState;
  }

  public static void injectSharedPreferencesManager(MessagesFragment instance, UserPreferences userPreferences) {
    // The UserPreferences goes into sharedPreferencesManager.
    instance.sharedPreferencesManager = userPreferences;
  }

  public static void injectStringProvider(MessagesFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectViewModelFactory(MessagesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
