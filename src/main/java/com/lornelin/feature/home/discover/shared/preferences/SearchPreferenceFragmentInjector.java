/*
 * Static setters that each store one given dependency into a package-visible field of a
 * SearchPreferenceFragment, with no null checks and no required call order.
 */
package com.lornelin.feature.home.discover.shared.preferences;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.locale.UserPreferences;

public final class SearchPreferenceFragmentInjector {

  /**
   * Stores the AnalyticsTracker in analyticsManager, whatever the method name says.
   */
  public static void injectRepository(SearchPreferenceFragment instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPreferenceStore(SearchPreferenceFragment instance,
      UserPreferences repository) {
    instance.repository = repository;
  }

  public static void injectViewModelFactory(SearchPreferenceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
