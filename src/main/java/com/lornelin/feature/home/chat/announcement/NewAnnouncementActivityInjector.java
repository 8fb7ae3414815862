/*
 * Static setters that place a UserPreferences and a NewAnnouncementViewModelFactory into fields of
 * a NewAnnouncementActivity, assigning each field directly with no checks.
 */
package com.lornelin.feature.home.chat.announcement;

import com.lornelin.locale.UserPreferences;

public final class NewAnnouncementActivityInjector {
  public static void injectSession(NewAnnouncementActivity instance, UserPreferences session) {
    instance.sharedPreferencesManager = session;
  }

  public static void injectViewModelFactory(NewAnnouncementActivity instance,
      NewAnnouncementViewModelFactory viewModelFactory) {
    instance.viewModelFactoryBuilder = viewModelFactory;
  }
}
