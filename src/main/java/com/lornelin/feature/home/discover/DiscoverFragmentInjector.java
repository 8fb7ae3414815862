/*
 * Static helpers that set DiscoverFragment's injected fields one at a time, with no required order
 * between them. Several method names differ from the fields they write.
 */
package com.lornelin.feature.home.discover;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.conversation.ChatManager;

public final class DiscoverFragmentInjector {
    public static void injectStore(DiscoverFragment instance, AnalyticsTracker result) {
      instance.analyticsManager = result;
    }

    public static void injectContractorFactory(DiscoverFragment instance,
        ContractorViewModelFactory result) {
      // The ContractorViewModelFactory lands in discoverEmptyStateViewModelFactoryBuilder, a field
      // separate from the generic factory set by injectViewModelFactory.
      instance.discoverEmptyStateViewModelFactoryBuilder = result;
    }

    public static void injectNavigator(DiscoverFragment instance,
        DispatcherProvider result) {
      instance.coroutineDispatchers = result;
    }

    public static void injectPreferences(DiscoverFragment instance, ChatManager result) {
      instance.chatManager = result;
    }

    public static void injectViewModelFactory(DiscoverFragment instance,
        ViewModelProvider.Factory result) {
      // Any ViewModelProvider.Factory is accepted; its concrete type is chosen by the caller.
      instance.viewModelFactory = result;
    }
}
