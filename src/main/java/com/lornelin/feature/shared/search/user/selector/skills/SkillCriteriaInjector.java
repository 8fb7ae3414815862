/*
 * Writes the given SkillFactory into the skill selector activity's builder field so the activity
 * can create its factory.
 */
package com.lornelin.feature.shared.search.user.selector.skills;

public final class SkillCriteriaInjector {
  public static void bind(SkillSearchCriteriaSelectorActivity skillSearchCriteriaSelectorActivity,
      SkillFactory viewModel) {
    skillSearchCriteriaSelectorActivity.skillSearchCriteriaSelectorViewModelFactoryBuilder = viewModel;
  }
}
