/*
 * Gives a ProfilePictureWizardFragment its AnalyticsTracker by writing the analyticsManager field
 * directly; setPictureHelper does nothing else.
 */
package com.lornelin.feature.home.profile.yours.wizard.picture;

import com.lornelin.analytics.AnalyticsTracker;

public final class ProfilePictureWizardFragmentInjector {
  public static void setPictureHelper(ProfilePictureWizardFragment instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
