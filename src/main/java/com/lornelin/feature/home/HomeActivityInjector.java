/*
 * Static setters place each of the home activity's dependencies into its matching field, one
 * method per field. Each method writes a single field by plain assignment, so the methods do not
 * depend on each other and can run in any order. A field stays unset if its method is never
 * called.
 */
package com.lornelin.feature.home;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.component.DispatcherProvider;
import com.lornelin.feature.home.news.NewsBadgeManager;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.managers.AppShortcutManager;
import com.lornelin.util.managers.DeepLinkManager;
import com.lornelin.util.managers.SessionManager;

public final class HomeActivityInjector {
  /**
   * Writes the analytics tracker into analyticsManager.
   */
  public static void injectAppComponent(HomeActivity instance, AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Writes the shortcut manager into appShortcutManager.
   */
  public static void injectPreferences(HomeActivity instance,
      AppShortcutManager appShortcutManager) {
    instance.appShortcutManager = appShortcutManager;
  }

  /**
   * Writes the dispatcher provider into coroutineDispatchers.
   */
  public static void injectHomeComponent(HomeActivity instance,
      DispatcherProvider coroutineDispatchers) {
    instance.coroutineDispatchers = coroutineDispatchers;
  }

  public static void injectDeepLinkManager(HomeActivity instance, DeepLinkManager deepLinkManager) {
    instance.deepLinkManager = deepLinkManager;
  }

  /**
   * Writes the news badge manager into newsFeedUpdater.
   */
  public static void injectNewsViewModel(HomeActivity instance, NewsBadgeManager newsFeedUpdater) {
    instance.newsFeedUpdater = newsFeedUpdater;
  }

  /**
   * Writes the session manager into sessionManager.
   */
  public static void injectManagerViewModel(HomeActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Writes the user preferences into sharedPreferencesManager.
   */
  public static void injectRepository(HomeActivity instance,
      UserPreferences sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectViewModelFactory(HomeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
