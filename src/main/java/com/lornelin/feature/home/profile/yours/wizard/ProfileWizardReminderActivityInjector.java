/*
 * Stores a UserPreferences instance in a ProfileWizardReminderActivity's sharedPreferencesManager
 * field by plain assignment, replacing any earlier value.
 */
package com.lornelin.feature.home.profile.yours.wizard;

import com.lornelin.locale.UserPreferences;

public final class ProfileWizardReminderActivityInjector {
  public static void setReminderRepository(ProfileWizardReminderActivity instance,
      UserPreferences sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
