/*
 * Fills two fields of a ShiftFilterResultActivity. setFilterHelper stores an EventBus in bus, and
 * setFilterRepository stores a UserPreferences in sharedPreferencesManager, each by plain
 * assignment.
 */
package com.lornelin.feature.home.shift.list;

import com.lornelin.component.EventBus;
import com.lornelin.locale.UserPreferences;

public final class ShiftFilterResultActivityInjector {
  public static void setFilterHelper(ShiftFilterResultActivity instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void setFilterRepository(ShiftFilterResultActivity instance,
      UserPreferences sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
