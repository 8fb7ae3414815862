/*
 * Puts the given LanguageFactory into the language selector activity's builder field for the
 * activity to use later.
 */
package com.lornelin.feature.shared.search.user.selector.language;

public final class LanguageCriteriaInjector {
  public static void bind(LanguageSearchCriteriaSelectorActivity languageSearchCriteriaSelectorActivity,
      LanguageFactory viewModel) {
    languageSearchCriteriaSelectorActivity.languageSearchCriteriaSelectorViewModelFactoryBuilder = viewModel;
  }
}
