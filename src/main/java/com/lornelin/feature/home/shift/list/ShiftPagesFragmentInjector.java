/*
 * Populates five fields of a ShiftPagesFragment by direct assignment, one field per static setter.
 * setPagesHelper stores the AnalyticsTracker, setPagesManager stores the AppShortcutManager in
 * utilityManager, setPagesResources stores the EventBus in bus, setPagesRepository stores the
 * UserPreferences, and setViewModelFactory stores the factory. No setter reads any field, so the
 * calls can run in any order.
 */
package com.lornelin.feature.home.shift.list;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.EventBus;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.managers.AppShortcutManager;

public final class ShiftPagesFragmentInjector {
  public static void setPagesHelper(ShiftPagesFragment instance, AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void setPagesManager(ShiftPagesFragment instance,
      AppShortcutManager utilityManager) {
    instance.utilityManager = utilityManager;
  }

  public static void setPagesResources(ShiftPagesFragment instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void setPagesRepository(ShiftPagesFragment instance,
      UserPreferences sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void setViewModelFactory(ShiftPagesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
