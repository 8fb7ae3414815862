/*
 * Static helpers that assign dependencies straight into DirectoryFragment's fields, each
 * independent of the others: injectNavigator fills bus, injectViewModelFactory fills
 * viewModelFactoryBuilder and injectPreferences fills chatManager.
 */
package com.lornelin.feature.home.directory;

import com.lornelin.component.EventBus;
import com.lornelin.component.conversation.ChatManager;

public final class DirectoryFragmentInjector {
    public static void injectNavigator(DirectoryFragment instance, EventBus result) {
      instance.bus = result;
    }

    public static void injectViewModelFactory(DirectoryFragment instance,
        DirectoryViewModelFactory result) {
      instance.viewModelFactoryBuilder = result;
    }

    public static void injectPreferences(DirectoryFragment instance, ChatManager result) {
      instance.chatManager = result;
    }
}
