/*
 * Static setters that place an AnalyticsTracker and a UserSearchViewModelFactory into fields of a
 * UserSearchFragment, one plain assignment each, with no null checks.
 */
package com.lornelin.feature.home.discover.shared.preferences;

import com.lornelin.analytics.AnalyticsTracker;

public final class UserSearchFragmentInjector {

  public static void injectRepository(UserSearchFragment instance,
      AnalyticsTracker dependencyProvider) {
    instance.analyticsTracker = dependencyProvider;
  }

  public static void injectViewModelFactory(UserSearchFragment instance,
      UserSearchViewModelFactory viewModelFactoryBuilder) {
    instance.userSearchviewModelFactoryBuilder = viewModelFactoryBuilder;
  }
}
