/*
 * Static setters for a ChatContactsFragment that store an event bus, a
 * ChatContactsViewModelFactory builder and a ready ViewModelProvider.Factory. The fragment
 * therefore receives both factory styles, each in its own field.
 */
package com.lornelin.feature.home.chat.contacts.picker;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.EventBus;

public final class ChatContactsFragmentInjector {
  public static void injectBus(ChatContactsFragment instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectContactsFactory(ChatContactsFragment instance,
      ChatContactsViewModelFactory chatContactsViewModelFactoryBuilder) {
    instance.chatContactsViewModelFactoryBuilder = chatContactsViewModelFactoryBuilder;
  }

  public static void injectViewModelProviderFactory(ChatContactsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
