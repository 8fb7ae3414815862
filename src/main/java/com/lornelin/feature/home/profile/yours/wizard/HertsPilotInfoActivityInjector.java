/*
 * Sets two dependencies on a HertsPilotInfoActivity by direct field writes. setPilotInfoHelper
 * stores an AnalyticsTracker in analyticsManager, and setPilotInfoRepository stores a
 * UserPreferences in sharedPreferencesManager. Neither call reads the other's field.
 */
package com.lornelin.feature.home.profile.yours.wizard;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.locale.UserPreferences;

public final class HertsPilotInfoActivityInjector {
  public static void setPilotInfoHelper(HertsPilotInfoActivity instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void setPilotInfoRepository(HertsPilotInfoActivity instance,
      UserPreferences sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
