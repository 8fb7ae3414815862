/*
 * Sets a UserPreferences object on a SkillSelectorViewModel after it is built.
 * SkillViewModelFactory.get calls this right after create.
 */
package com.lornelin.feature.shared.selector.skill;

import com.lornelin.locale.UserPreferences;

public final class SkillMembersInjector {
  public static void injectDataSource(SkillSelectorViewModel instance,
      UserPreferences sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
