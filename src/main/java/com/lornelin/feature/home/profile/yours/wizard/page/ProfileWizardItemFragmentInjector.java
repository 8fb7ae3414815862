/*
 * Hands a ProfileWizardItemFactoryProvider to a ProfileWizardItemFragment by assigning the
 * fragment's viewModelFactoryBuilder field directly.
 */
package com.lornelin.feature.home.profile.yours.wizard.page;

public final class ProfileWizardItemFragmentInjector {
  public static void setItemFactoryProvider(ProfileWizardItemFragment instance,
      ProfileWizardItemFactoryProvider viewModelFactoryBuilder) {
    instance.viewModelFactoryBuilder = viewModelFactoryBuilder;
  }
}
