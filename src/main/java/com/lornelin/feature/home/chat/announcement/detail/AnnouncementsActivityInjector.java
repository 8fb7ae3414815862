/*
 * Static setters that fill five fields of an AnnouncementsActivity by direct assignment: the
 * analytics tracker, event bus, dispatcher provider, user preferences and a
 * ViewModelProvider.Factory.
 */
package com.lornelin.feature.home.chat.announcement.detail;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.EventBus;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.locale.UserPreferences;

public final class AnnouncementsActivityInjector {
  public static void injectAnalyticsManager(AnnouncementsActivity instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectBus(AnnouncementsActivity instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectDispatchers(AnnouncementsActivity instance, DispatcherProvider dispatchers) {
    instance.dispatchers = dispatchers;
  }

  public static void injectSession(AnnouncementsActivity instance,
      UserPreferences sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  /**
   * Unlike the builder passed for new announcements, this is a ready ViewModelProvider.Factory, so
   * the activity gets no per-user builder and needs no createFactory call.
   */
  public static void injectViewModelFactory(AnnouncementsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
