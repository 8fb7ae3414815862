/*
 * Writes three dependencies into a ShiftListFragment's fields. setListHelper sets the
 * AnalyticsTracker, setListResources puts the EventBus into the field bus, and
 * setItemFactoryProvider sets the ShiftItemFactoryProvider as viewModelFactoryBuilder. Each setter
 * touches only one field.
 */
package com.lornelin.feature.home.shift.list;

import com.lornelin.component.EventBus;
import com.lornelin.analytics.AnalyticsTracker;

public final class ShiftListFragmentInjector {
  public static void setListHelper(ShiftListFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setListResources(ShiftListFragment instance, EventBus eventBus) {
    instance.bus = eventBus;
  }

  public static void setItemFactoryProvider(ShiftListFragment instance,
      ShiftItemFactoryProvider viewModelFactoryBuilder) {
    instance.viewModelFactoryBuilder = viewModelFactoryBuilder;
  }
}
