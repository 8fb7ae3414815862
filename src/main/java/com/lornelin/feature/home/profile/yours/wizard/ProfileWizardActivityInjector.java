/*
 * Writes two dependencies into a ProfileWizardActivity's fields. setWizardHelper stores the
 * AnalyticsTracker as analyticsManager, and setViewModelFactory stores the factory. The two
 * setters are independent of each other.
 */
package com.lornelin.feature.home.profile.yours.wizard;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.analytics.AnalyticsTracker;

public final class ProfileWizardActivityInjector {
  public static void setWizardHelper(ProfileWizardActivity instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void setViewModelFactory(ProfileWizardActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
