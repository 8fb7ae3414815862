/*
 * Static helpers that put an analytics tracker, event bus, time formatter and user preferences
 * into an OfferDailyActivity, one field per method. injectNavigator stores the tracker and
 * injectDailyFactory stores the preferences, so go by the parameter type rather than the method
 * name.
 */
package com.lornelin.feature.home.offer.daily;

import com.lornelin.component.EventBus;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.TimeFormatter;

public final class OfferDailyActivityInjector {
  public static void injectNavigator(OfferDailyActivity instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectComponent(OfferDailyActivity instance, EventBus component) {
    instance.bus = component;
  }

  public static void injectUtils(OfferDailyActivity instance, TimeFormatter dateHandler) {
    instance.dateHandler = dateHandler;
  }

  public static void injectDailyFactory(OfferDailyActivity instance,
      UserPreferences sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
